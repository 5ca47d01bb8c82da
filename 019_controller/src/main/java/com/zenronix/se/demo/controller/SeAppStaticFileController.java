/*
 * Serves two byte payloads over HTTP GET. Each handler fetches the data from an injected service,
 * resets the response, picks the Content-Disposition header from the isOnLine flag, and writes the
 * bytes to the servlet output stream. The word endpoint also requires response code "0000" and
 * adds time-based caching headers. An IOException is rethrown as ZTBusinessException.
 */
package com.zenronix.se.demo.controller;

import cn.hutool.crypto.digest.MD5;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.app.ability.SeAppWordService;
import com.zenronix.se.app.ability.SeSynonymAndCorrectionService;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymRspBo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/seAppStatic")
public class SeAppStaticFileController {

  @Autowired
  private SeSynonymAndCorrectionService seSynonymAndCorrectionService;


  @Autowired
  private SeAppWordService seWordService;

  /**
   * Only the last segment of this path is used, as the download name; the file itself is never
   * read here.
   */
  private final String filePath = System.getProperty("user.dir") + "/config/synonyms.txt";

  @GetMapping("config/synonymFile")
  public void synonymFile(boolean isOnLine, HttpServletResponse response) {
    SeRemoteSynonymRspBo seRemoteSynonymRspBo = seSynonymAndCorrectionService.synonymFile();
    try {
      String fileName = "";
      // Reset clears any headers and buffered output, so it must come before the headers are set.
      response.reset();
      if (StringUtils.isBlank(fileName)) {
        try {
          // When the path holds no slash, lastIndexOf gives -1, so the start index is 0 and the
          // whole path becomes the name. With a slash, "<user.dir>/config/synonyms.txt" yields
          // "synonyms.txt".
          fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        } catch (Exception e) {
          fileName = UUID.randomUUID().toString().replaceAll("-", "");
        }
      }
      // True asks the browser to show the content inline. False marks it as a download attachment.
      // The name is URL-encoded to keep the header value in ASCII.
      if (isOnLine) {
        response.setHeader("Content-Disposition",
          "inline; filename=" + URLEncoder.encode(fileName, "UTF-8"));
      } else {
        response.setContentType("application/x-msdownload");
        response.setHeader("Content-Disposition",
          "attachment; filename=" + URLEncoder.encode(fileName, "UTF-8"));
      }
      OutputStream outputStream = response.getOutputStream();
      outputStream.write(seRemoteSynonymRspBo.getData());
    } catch (IOException e) {
      throw new ZTBusinessException(e.getMessage());
    }
  }

  @GetMapping("config/wordFile")
  public void wordFile(boolean isOnLine, HttpServletResponse response) {
    SeRemoteSynonymRspBo seRemoteSynonymRspBo = seWordService.synonymFile();
    // Any other code skips writing and throws with the service's description.
    if ("0000".equals(seRemoteSynonymRspBo.getRespCode())) {
      // Builds the HTTP date format. Locale.US and the GMT zone keep day and month names and the
      // offset in header syntax.
      SimpleDateFormat simpleDateFormat =
        new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
      simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
      try {
        String filename = seRemoteSynonymRspBo.getFilename();
        response.reset();
        if (isOnLine) {
          response.setHeader("Content-Disposition",
            "inline; filename=" + URLEncoder.encode(filename, "UTF-8"));
        } else {
          response.setContentType("application/x-msdownload");
          response.setHeader("Content-Disposition",
            "attachment; filename=" + URLEncoder.encode(filename, "UTF-8"));
        }
        String time = simpleDateFormat.format(new Date());
        response.setHeader("Last-Modified",time);
        // The ETag is the MD5 hex of the formatted time, so requests within the same second get
        // the same tag.
        response.setHeader("ETag", MD5.create().digestHex(time));
        OutputStream outputStream = response.getOutputStream();
        outputStream.write(seRemoteSynonymRspBo.getData());
      } catch (IOException e) {
        throw new ZTBusinessException(seRemoteSynonymRspBo.getRespDesc() + e.getMessage());
      }
    } else {
      throw new ZTBusinessException(seRemoteSynonymRspBo.getRespDesc());
    }
  }
}
