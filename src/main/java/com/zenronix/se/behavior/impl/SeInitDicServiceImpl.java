/*
 * Manages dictionary records through SeInitDicMapper: single, list and paged queries, add, update,
 * save and delete, plus bulk import of text files in which each non-blank line becomes one record.
 * Request BOs are copied field by field into a PO that the mapper uses as its condition, and the
 * rows it returns are copied back into BOs. An import starts in importUrl or importFile, which
 * read the text and take the file's base name. importTxt then checks that the text has content,
 * and recursion inserts the lines in batches of 500, deriving each record's type from the base
 * name.
 */
package com.zenronix.se.behavior.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;
import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.base.ability.bo.RspUccPageBo;
import com.zenronix.se.behavior.ability.SeInitDicService;
import com.zenronix.se.behavior.ability.bo.SeInitDicBO;
import com.zenronix.se.behavior.ability.bo.SeInitDicListRspBO;
import com.zenronix.se.behavior.ability.bo.SeInitDicReqBO;
import com.zenronix.se.behavior.ability.bo.SeInitDicRspBO;
import com.zenronix.se.behavior.dao.SeInitDicMapper;
import com.zenronix.se.behavior.po.SeInitDicPO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StreamUtils;
import org.springframework.web.multipart.MultipartFile;

@Service("seInitDicService")
public class SeInitDicServiceImpl implements SeInitDicService {

    @Autowired
    SeInitDicMapper seInitDicMapper;

    /**
     * Literal comma list, not a property lookup, kept parallel by index to dictionaryType;
     * recursion maps the name at position j of dictionaryType to the abbreviation at position j
     * here, e.g. "color" at index 2 becomes "ncor".
     */
    @Value("nbd,ncg,ncor,nmd,nsz,nvd,ncl")
    private String dictionaryTypeAbbreviation;

    /**
     * Read from the property with this default list; querySeInitDicList splits it and returns it
     * as the response's type array.
     */
    @Value("${search.dictionaryTypeAbbreviation:nbd,ncg,ncor,nmd,nsz,nvd,ncl}")
    private String dicType;

    /**
     * File base names are compared against these entries to pick a type; order must match
     * dictionaryTypeAbbreviation.
     */
    @Value("brand,catalog,color,model,specs,vendor,name")
    private String dictionaryType;

    /**
     * 文件服务器地址：只从此地址下导入
     */
    @Value("${se.fileUrl}")
    private String fileServerUrl;

    @Override
    public SeInitDicRspBO querySeInitDicSingle(SeInitDicReqBO seInitDicReqBO){
        SeInitDicRspBO rspBO = new SeInitDicRspBO();
        SeInitDicPO selectSeInitDicPO = new SeInitDicPO();
        // Only properties with matching names and types are copied, so the PO holds the request's
        // filter values for selectByCondition.
        BeanUtils.copyProperties(seInitDicReqBO, selectSeInitDicPO);
        List<SeInitDicPO> seInitDicList = seInitDicMapper.selectByCondition(selectSeInitDicPO);
        // Exactly one match succeeds; more than one or none throws SeBusinessException, with a
        // different message for each case.
        if(seInitDicList.size() == 1) {
            SeInitDicBO seInitDicBO = new SeInitDicBO();
            BeanUtils.copyProperties(seInitDicList.get(0), seInitDicBO);
            rspBO.setData(seInitDicBO);
            rspBO.setRespDesc("成功");
            rspBO.setRespCode("0000");
            return rspBO;
        } else if(seInitDicList.size() > 1) {
            throw new SeBusinessException("查询信息（单个）失败：存在多条对应的信息");
        }
        throw new SeBusinessException("查询信息（单个）失败：不存在对应的信息");
    }

    @Override
    public SeInitDicListRspBO querySeInitDicList(SeInitDicReqBO seInitDicReqBO){
        SeInitDicListRspBO rspBO = new SeInitDicListRspBO();
        SeInitDicPO selectSeInitDicPO = new SeInitDicPO();
        BeanUtils.copyProperties(seInitDicReqBO, selectSeInitDicPO);
        // No paging here; an empty result gives empty data with the success code.
        List<SeInitDicPO> seInitDicPOList = seInitDicMapper.selectByCondition(selectSeInitDicPO);
        List<SeInitDicBO> seInitDicBOList = new ArrayList<>();
        for(SeInitDicPO seInitDicPO : seInitDicPOList) {
            SeInitDicBO seInitDicBO = new SeInitDicBO();
            BeanUtils.copyProperties(seInitDicPO, seInitDicBO);
            seInitDicBOList.add(seInitDicBO);
        }
        // With the default property this yields seven abbreviations.
        String[] split = dicType.split(",");
        rspBO.setType(split);
        rspBO.setData(seInitDicBOList);
        rspBO.setRespDesc("成功");
        rspBO.setRespCode("0000");
        return rspBO;
    }

    @Override
    public RspUccPageBo<SeInitDicBO> querySeInitDicListPage(SeInitDicReqBO seInitDicReqBO){
        // Out-of-range paging values are corrected on the caller's request object itself: pageNo
        // below 1 becomes 1, pageSize below 1 becomes 10.
        if(seInitDicReqBO.getPageNo() < 1) {
            seInitDicReqBO.setPageNo(1);
        }
        if(seInitDicReqBO.getPageSize() < 1) {
            seInitDicReqBO.setPageSize(10);
        }

        SeInitDicPO selectSeInitDicPO = new SeInitDicPO();
        BeanUtils.copyProperties(seInitDicReqBO, selectSeInitDicPO);
        // startPage attaches paging to the query run inside the lambda, and the returned Page
        // carries that page's rows plus the overall counts.
        Page<SeInitDicPO> page = PageMethod.startPage(seInitDicReqBO.getPageNo(), seInitDicReqBO.getPageSize())
                .doSelectPage(() -> seInitDicMapper.selectByCondition(selectSeInitDicPO));
        List<SeInitDicBO> seInitDicBOList = new ArrayList<>();
        for(SeInitDicPO seInitDicPO : page.getResult()) {
            SeInitDicBO seInitDicBO = new SeInitDicBO();
            BeanUtils.copyProperties(seInitDicPO, seInitDicBO);
            seInitDicBOList.add(seInitDicBO);
        }

        RspUccPageBo<SeInitDicBO> rspPage = new RspUccPageBo<>();
        rspPage.setPageNo(page.getPageNum());
        rspPage.setRows(seInitDicBOList);
        // total receives the page count, while recordsTotal receives the row count; e.g. 23 rows
        // with page size 10 give total 3 and recordsTotal 23.
        rspPage.setTotal(page.getPages());
        rspPage.setRecordsTotal((int) page.getTotal());
        rspPage.setRespDesc("成功");
        rspPage.setRespCode("0000");
        return rspPage;
    }

    @Transactional
    @Override
    public SeInitDicRspBO addSeInitDic(SeInitDicReqBO seInitDicReqBO){
        SeInitDicRspBO rspBO = new SeInitDicRspBO();
        SeInitDicPO insertSeInitDicPO = new SeInitDicPO();
        BeanUtils.copyProperties(seInitDicReqBO, insertSeInitDicPO);
        // A fresh sequence id always replaces any id copied from the request.
        long id = Sequence.getInstance().nextId();
        insertSeInitDicPO.setId(id);
        int num = seInitDicMapper.insert(insertSeInitDicPO);
        // Any insert count other than 1 ends in SeBusinessException.
        if(num == 1) {
            SeInitDicBO SeInitDicBO1 = new SeInitDicBO();
            BeanUtils.copyProperties(insertSeInitDicPO, SeInitDicBO1);
            rspBO.setData(SeInitDicBO1);
            rspBO.setRespDesc("成功");
            rspBO.setRespCode("0000");
            return rspBO;
        }
        throw new SeBusinessException("新增信息失败：新增信息失败");
    }

    @Transactional
    @Override
    public SeInitDicRspBO updateSeInitDic(SeInitDicReqBO seInitDicReqBO){
        SeInitDicRspBO rspBO = new SeInitDicRspBO();
        SeInitDicPO selectSeInitDicPO = new SeInitDicPO();
        // The existence check filters by id alone, whatever else the request carries.
        selectSeInitDicPO.setId(seInitDicReqBO.getId());
        List<SeInitDicPO> seInitDicList = seInitDicMapper.selectByCondition(selectSeInitDicPO);
        if(seInitDicList.size() == 1) {
            SeInitDicPO updateSeInitDicPO = new SeInitDicPO();
            // The whole request is copied into the update PO, so the mapper receives every copied
            // field, not only the id.
            BeanUtils.copyProperties(seInitDicReqBO, updateSeInitDicPO);
            int num = seInitDicMapper.update(updateSeInitDicPO);
            if(num == 1) {
                SeInitDicBO seInitDicBO = new SeInitDicBO();
                BeanUtils.copyProperties(updateSeInitDicPO, seInitDicBO);
                rspBO.setData(seInitDicBO);
                rspBO.setRespDesc("成功");
                rspBO.setRespCode("0000");
                return rspBO;
            }
            throw new SeBusinessException("修改信息失败：修改信息失败");
        } else if(seInitDicList.size() > 1) {
            throw new SeBusinessException("修改信息失败：存在多条对应的信息");
        }
        throw new SeBusinessException("修改信息失败：不存在对应的信息");
    }

    @Transactional
    @Override
    public SeInitDicRspBO saveSeInitDic(SeInitDicReqBO seInitDicReqBO){
        // A null id routes to addSeInitDic, which generates the id; any other id routes to
        // updateSeInitDic, which needs exactly one existing row with that id.
        if(seInitDicReqBO.getId() == null) {
            return addSeInitDic(seInitDicReqBO);
        } else {
            return updateSeInitDic(seInitDicReqBO);
        }
    }

    @Transactional
    @Override
    public SeInitDicRspBO deleteSeInitDic(SeInitDicReqBO seInitDicReqBO){
        SeInitDicRspBO rspBO = new SeInitDicRspBO();
        SeInitDicPO selectSeInitDicPO = new SeInitDicPO();
        selectSeInitDicPO.setId(seInitDicReqBO.getId());
        List<SeInitDicPO> seInitDicList = seInitDicMapper.selectByCondition(selectSeInitDicPO);

        if(seInitDicList.size() == 1) {
            SeInitDicPO deleteSeInitDicPO = new SeInitDicPO();
            // The delete condition is the whole copied request, not only the id used in the check
            // above.
            BeanUtils.copyProperties(seInitDicReqBO, deleteSeInitDicPO);
            int num = seInitDicMapper.delete(deleteSeInitDicPO);
            if(num == 1) {
                rspBO.setRespDesc("成功");
                rspBO.setRespCode("0000");
                return rspBO;
            }
            throw new SeBusinessException("删除信息失败：删除信息失败");
        } else if(seInitDicList.size() > 1) {
            throw new SeBusinessException("删除信息失败：存在多条对应的信息");
        }
        throw new SeBusinessException("删除信息失败：不存在对应的信息");
    }


    @Override
    public RspBaseBO importUrl(String accessUrl, HttpServletResponse response) {
        // Blank addresses are rejected before any connection is made.
        if (StringUtils.isBlank(accessUrl)) {
            throw new ZTBusinessException("文件下载失败，下载地址不能为空");
        }
        // Only the string prefix is compared; the address is not otherwise parsed.
        if (!accessUrl.startsWith(fileServerUrl)) {
            throw new ZTBusinessException("文件下载失败，下载地址不是文件服务器地址");
        }
        try {
            // 建立链接
            URL url = new URL(accessUrl);
            URLConnection conn = url.openConnection();
            try (InputStream inputStream = conn.getInputStream()) {
            // reset clears headers and buffered content already on the response before the
            // disposition header is set.
            response.reset();
            // File name is the text after the last slash, e.g. "…/files/color.txt" gives
            // "color.txt", and below the base name "color".
            String filename = accessUrl.substring(accessUrl.lastIndexOf("/") + 1);
            response.setHeader("Content-Disposition", "inline; filename=" + URLEncoder.encode(filename, "UTF-8"));
            StringBuffer stringBuffer = new StringBuffer();
            String read;
            // No charset is given, so the platform default charset decodes the stream, whereas
            // importFile decodes as UTF-8.
            Reader reader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(reader);
            while ((read = bufferedReader.readLine()) != null) {
                // readLine strips line terminators, including "\r\n", so each line is re-ended
                // with "\n" for importTxt's split.
                stringBuffer.append(read + "\n");
            }
            String str = stringBuffer.toString();
            String name = filename.split("\\.")[0];
            inputStream.close();
            // 导入txt文件内容
            importTxt(str, name);
            }


        } catch (Exception e) {
            // Every exception here, including the empty-content error from importTxt, is replaced
            // by one general message.
            e.printStackTrace();
            throw new ZTBusinessException("文件加载异常，请联系管理员");
        }
        RspBaseBO rspBO = new RspBaseBO();
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;
    }

    @Override
    public RspBaseBO importFile(MultipartFile[] files) {
        // A null or empty array is rejected before any file is read.
        if (files == null || files.length == 0) {
            throw new ZTBusinessException("上传文件为空");
        }
        for (MultipartFile file : files) {
            InputStream inputStream = null;
            try {
            inputStream = file.getInputStream();
            byte[] bytes = StreamUtils.copyToByteArray(inputStream);
            // Base name is the text before the first dot, e.g. "brand.list.txt" gives "brand"; a
            // null original filename throws here and is reported as an upload failure.
            String name = Objects.requireNonNull(file.getOriginalFilename()).split("\\.")[0];
            // 字节传字符串时的编码
            String str = new String(bytes, StandardCharsets.UTF_8);
            inputStream.close();
            // 导入txt文件内容
            importTxt(str, name);
            } catch (Exception e) {
                // The first failing file stops the loop, so later files in the array are not read.
                throw  new ZTBusinessException("文件上传失败");
            } finally {
                // Closes again on every path; errors from closing are ignored.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                        // 关闭流失败时忽略
                    }
                }
            }
        }
        RspBaseBO rspBO = new RspBaseBO();
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;
    }

    public void importTxt(String s, String name) {
        // String.split drops trailing empty strings, while blank lines in the middle stay in the
        // list and are skipped in recursion.
        List <String> asList = Arrays.asList(s.split("\n"));
        // At least one non-blank line is required; otherwise the file counts as empty and
        // ZTBusinessException is thrown.
        if (asList.stream().anyMatch(StringUtils::isNotBlank)) {
            // 调用递归函数，batch传500
            recursion(asList, name);
        } else {
            throw new ZTBusinessException("文件内容为空");
        }
    }

    /**
     * Inserts the first 500 lines (or fewer) with one addAll call, then recurses on the rest; e.g.
     * 1200 lines give batches of 500, 500 and 200, three addAll calls in three nested calls. Each
     * non-blank line gets a new sequence id, the current time, fixed source and status values, and
     * the line text unchanged as dic.
     */
    public void recursion(List<String> list, String name) {
        List<String> dictionaryTypeAbbreviationList = Arrays.asList(dictionaryTypeAbbreviation.split(","));
        List<String> dictionaryTypeList = Arrays.asList(dictionaryType.split(","));
        // Lists of 1 to 500 lines are finished in one batch; an empty list inserts nothing and
        // ends the recursion.
        if (list.size()<=500 && list.size()>0) {
            List<SeInitDicReqBO> seInitDicBOS = new ArrayList<>();
            for (int i = 0;i<list.size();i++) {
                if (StringUtils.isNotBlank(list.get(i))) {
                SeInitDicReqBO seInitDicReqBO = new SeInitDicReqBO();
                seInitDicReqBO.setId(Sequence.getInstance().nextId());
                seInitDicReqBO.setCreateTime(new Date());
                seInitDicReqBO.setSource("jd");
                seInitDicReqBO.setStatus("1");
                seInitDicReqBO.setDic(list.get(i));
                String type = null;
                // No break, so the last matching entry wins; when the name matches no entry, type
                // stays null.
                for (int j=0;j<dictionaryTypeList.size();j++) {
                    if (name.equals(dictionaryTypeList.get(j))) {
                        type = dictionaryTypeAbbreviationList.get(j);
                    }
                }
                seInitDicReqBO.setType(type);
                seInitDicBOS.add(seInitDicReqBO);
                }
            }
            seInitDicMapper.addAll(seInitDicBOS);
        }
        // Lists longer than 500 insert only their first 500 lines here.
        if(list.size() > 500) {
            List<SeInitDicReqBO> seInitDicBOS = new ArrayList<>();
            for (int i = 0;i<500 ;i++) {
                if (StringUtils.isNotBlank(list.get(i))) {
                SeInitDicReqBO seInitDicReqBO = new SeInitDicReqBO();
                seInitDicReqBO.setId(Sequence.getInstance().nextId());
                seInitDicReqBO.setCreateTime(new Date());
                seInitDicReqBO.setSource("jd");
                seInitDicReqBO.setStatus("1");
                seInitDicReqBO.setDic(list.get(i));
                String type = null;
                for (int j=0;j<dictionaryTypeList.size();j++) {
                    if (name.equals(dictionaryTypeList.get(j))) {
                        type = dictionaryTypeAbbreviationList.get(j);
                    }
                }
                seInitDicReqBO.setType(type);
                seInitDicBOS.add(seInitDicReqBO);
                }
            }
            seInitDicMapper.addAll(seInitDicBOS);
            // subList is a view over the same list, so no lines are copied between recursive
            // calls.
            List <String> nextList = list.subList(500, list.size());
            recursion(nextList, name);
        }
    }
}
