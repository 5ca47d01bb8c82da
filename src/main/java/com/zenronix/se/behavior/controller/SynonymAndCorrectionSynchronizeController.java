/*
 * Builds a synonym dictionary text file from stored synonym and correction records, uploads it to
 * the configured file store and returns its access URLs; it also exposes two import endpoints that
 * pass straight through to the synonym service. synchro queries both services, normalizes every
 * entry through parse and writes one CRLF-terminated line per record. It then wraps the UTF-8
 * bytes as a single file and hands it to upload. upload chooses how to build URLs from the
 * fileType property. The no-auth endpoint simply delegates to synchro.
 */
package com.zenronix.se.behavior.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.file.FileClient;
import com.ohaotian.plugin.file.fastdfs.FastdfsFileInfo;
import com.zenronix.se.base.JsonBusiResponseBody;
import com.zenronix.se.behavior.ability.SeSynonymService;
import com.zenronix.se.behavior.ability.bo.ComUocFileAppBO;
import com.zenronix.se.behavior.ability.bo.ComUocFileUploadAppReqBO;
import com.zenronix.se.behavior.ability.bo.ComUocFileUploadAppRspBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionListRspBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionReqBO;
import com.zenronix.se.behavior.ability.bo.SeSynonymBO;
import com.zenronix.se.behavior.ability.bo.SeSynonymListRspBO;
import com.zenronix.se.behavior.ability.bo.SeSynonymReqBO;
import com.zenronix.se.behavior.thesaurus.SeCorrectionService;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("synchronize")
public class SynonymAndCorrectionSynchronizeController {

	private static final Logger log = LoggerFactory.getLogger(SynonymAndCorrectionSynchronizeController.class);

	@Autowired
	private SeSynonymService seSynonymService;

	@Autowired
	private SeCorrectionService seCorrectionService;

	/**
	 * 文件上传
	 */
	@Autowired
	private FileClient fileClient;

	/**
	 * 上传文件路径
	 */
	private static final String PATH = "search-engine";

	/**
	 * 存储文件类型标志
	 */
	@Value("${plugin.file.type}")
	private String fileType;

	/**
	 * 返回客户端访问存储文件的服务路径，fileType=OSS时候存在
	 */
	@Value("${oss.fileUrl:}")
	private String ossFileUrl;

	/**
	 * Prefixed to the stored path to form the inner URL when fileType is OSS; the importUrl
	 * parameter of the same name is a separate value.
	 */
	@Value("${oss.accessUrl}")
	private String accessUrl;

	/**
	 * FastDFS tracker 的 HTTP 端口，fileType=FASTDFS时使用
	 */
	@Value("${fastdfs.httpTrackerHttpPort:}")
	private String fastdfsHttpTrackerHttpPort;

	/**
	 * FastDFS tracker 服务地址，fileType=FASTDFS时使用
	 */
	@Value("${fastdfs.trackerServers:}")
	private String fastdfsTrackerServers;

	/**
	 * Base of the external URL in FASTDFS mode, followed by the group name and file name.
	 */
	@Value("${fastdfs.downloadUrl}")
	private String fastdfsDownloadUrl;

	@PostMapping("importUrl")
	@JsonBusiResponseBody
	public RspBaseBO importUrl(String accessUrl, HttpServletResponse response) {
		return seSynonymService.importUrl(accessUrl, response);
	}

	@PostMapping("importFile")
	@BusiResponseBody
	public RspBaseBO importFile(MultipartFile[] files) {
		return seSynonymService.importFile(files);
	}

	@PostMapping("/noauth/synchro")
	@JsonBusiResponseBody
	public ComUocFileUploadAppRspBO synchroByNoauth(@RequestBody SeSynonymReqBO seSynonymReqBO,SeCorrectionReqBO seCorrectionReqBO) {
		return synchro(seSynonymReqBO,seCorrectionReqBO);
	}

	@PostMapping("synchro")
	@JsonBusiResponseBody
	public ComUocFileUploadAppRspBO synchro(@RequestBody SeSynonymReqBO seSynonymReqBO,SeCorrectionReqBO seCorrectionReqBO) {
		// Each synonym record becomes one line, e.g. a stored list "a, b，c" is written as "a , b ,
		// c".
		SeSynonymListRspBO seSynonymListRspBO = seSynonymService.querySeSynonymList(seSynonymReqBO);
		List<SeSynonymBO> data = seSynonymListRspBO.getData();
		StringBuffer stringBuffer = new StringBuffer();
		List<String> synonyms = data.stream().map(SeSynonymBO::getSynonymList).collect(Collectors.toList());
		for (String synonym : synonyms) {
			synonym = parse(synonym);
			stringBuffer.append(synonym).append("\r\n");
		}
		// Correction records become lines of the form "x , y => z"; both lists below are mapped
		// from the same data in the same order, so index i pairs each record's synonyms with its
		// corrections.
		SeCorrectionListRspBO seCorrectionListRspBO = seCorrectionService.querySeCorrectionList(seCorrectionReqBO);
		List<SeCorrectionBO> correctionData = seCorrectionListRspBO.getData();
		List<String> correctionSynonyms = correctionData.stream().map(SeCorrectionBO::getSynonymList).collect(Collectors.toList());
		List<String> corrections = correctionData.stream().map(SeCorrectionBO::getCorrectionList).collect(Collectors.toList());
		for (int i = 0; i < correctionSynonyms.size(); i++) {
			String synonym = parse(correctionSynonyms.get(i));
			String correction = parse(corrections.get(i));
			stringBuffer.append(synonym).append(" => ").append(correction).append("\r\n");
		}
		List<ComUocFileAppBO> list = new ArrayList<>();
		ComUocFileAppBO comUocFileAppBO = new ComUocFileAppBO();
		comUocFileAppBO.setFileName("synonyms.txt");
		comUocFileAppBO.setFileType(".txt");
		// The whole dictionary is encoded as UTF-8, so full-width commas and non-ASCII terms
		// survive the upload.
		comUocFileAppBO.setFile(stringBuffer.toString().getBytes(StandardCharsets.UTF_8));
		list.add(comUocFileAppBO);
		ComUocFileUploadAppReqBO reqBO = new ComUocFileUploadAppReqBO();
		reqBO.setFiles(list);
		return upload(reqBO);
	}

	/**
	 * 同义词文件上传
	 */
	private ComUocFileUploadAppRspBO upload(ComUocFileUploadAppReqBO reqBO) {
		List<Map<String, String>> fileList = new ArrayList<>();
		for (ComUocFileAppBO file : reqBO.getFiles()) {
			InputStream inputStream = new ByteArrayInputStream(file.getFile());
			String fileName = file.getFileName();
			// The returned storage path is the suffix both URL branches append to their configured
			// bases.
			String path = fileClient.uploadFileByInputStream(PATH, fileName, inputStream);
			String fileUrl = null;
			String innerFileUrl = null;
			if ("OSS".equals(fileType)) {
				innerFileUrl = accessUrl + path;
				fileUrl = ossFileUrl + path;
			} else if ("FASTDFS".equals(fileType)) {
				FastdfsFileInfo fastdfsFileInfo = FastdfsFileInfo.toFastdfsFileInfo(path);
				innerFileUrl = "http://" + fastdfsTrackerServers.substring(0, fastdfsTrackerServers.indexOf(":") + 1)
						+ fastdfsHttpTrackerHttpPort + "/" + fastdfsFileInfo.getGroupName() + "/"
						+ fastdfsFileInfo.getFileName();
				fileUrl = fastdfsDownloadUrl + "/" + fastdfsFileInfo.getGroupName() + "/" + fastdfsFileInfo.getFileName();
			} else {
				// Any other fileType raises this error after the file has already been uploaded,
				// and no URLs are returned.
				throw new ZTBusinessException("暂不支持的文件服务器类型");
			}
			// Each entry gives the client the file name, the external url and the innerUrl used
			// inside the deployment.
			Map<String, String> map = new HashMap<>();
			map.put("name", file.getFileName());
			map.put("url", fileUrl);
			map.put("innerUrl", innerFileUrl);
			fileList.add(map);
		}
		ComUocFileUploadAppRspBO rspBO = new ComUocFileUploadAppRspBO();
		rspBO.setFileList(fileList);
		return rspBO;
	}

	/**
	 * Removes every ASCII space, then surrounds each ASCII or full-width comma with single spaces:
	 * "a, b，c" becomes "a,b，c" and then "a , b , c". The patterns contain no regex metacharacters,
	 * so replaceAll matches them literally. A null text throws NullPointerException.
	 */
	private String parse(String text) {
		text = text.replaceAll(" ", "");
		text = text.replaceAll(",", " , ");
		text = text.replaceAll("，", " , ");
		return text;
	}
}
