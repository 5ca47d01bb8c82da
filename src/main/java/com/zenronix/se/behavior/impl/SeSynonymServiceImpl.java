/*
 * Manages synonym records through SeSynonymMapper: single, list and paged lookups, insert, update,
 * save and delete, plus bulk import of text in which each non-blank line becomes one record.
 * Lookups copy the request's properties into a PO that acts as the query condition, then copy each
 * result PO into a BO. Update and delete first look up by id and require exactly one match. Both
 * import entry points (a URL under the configured file server, or uploaded files) read the whole
 * text into one string and pass it to importTxt, which splits it into lines and hands them to
 * recursion, which inserts them in batches of at most 500. Success responses carry code "0";
 * failures throw business exceptions.
 */
package com.zenronix.se.behavior.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;
import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.behavior.ability.SeSynonymService;
import com.zenronix.se.behavior.ability.bo.SeSynonymBO;
import com.zenronix.se.behavior.ability.bo.SeSynonymListRspBO;
import com.zenronix.se.behavior.ability.bo.SeSynonymReqBO;
import com.zenronix.se.behavior.ability.bo.SeSynonymRspBO;
import com.zenronix.se.behavior.dao.SeSynonymMapper;
import com.zenronix.se.behavior.po.SeSynonymPO;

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

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StreamUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * 同义词服务
 *
 */
@Service("seSynonymService")
public class SeSynonymServiceImpl implements SeSynonymService {

    /**
     * Sole database access for every method here; fileServerUrl below is read only by importUrl's
     * prefix check.
     */
    @Autowired
    SeSynonymMapper seSynonymMapper;

    /**
     * 文件服务器地址：只从此地址下导入
     */
    @Value("${se.fileUrl}")
    private String fileServerUrl;

    /**
     * 查询列表数据(单个)
     *
     * @param seSynonymReqBO
     * @return
     */
    @Override
    public SeSynonymRspBO querySeSynonymSingle(SeSynonymReqBO seSynonymReqBO) {
        SeSynonymRspBO rspBO = new SeSynonymRspBO();
        SeSynonymPO selectSeSynonymPO = new SeSynonymPO();
        // BeanUtils.copyProperties copies every same-named readable property, so each request
        // field that matches a PO property becomes part of the condition.
        BeanUtils.copyProperties(seSynonymReqBO,selectSeSynonymPO);
        List<SeSynonymPO> seSynonymList = seSynonymMapper.selectByCondition(selectSeSynonymPO);

        // Exactly one match is required: zero or several matches throw SeBusinessException rather
        // than returning an empty or arbitrary result.
        if (seSynonymList.size() == 1) {

            SeSynonymBO seSynonymBO = new SeSynonymBO();
            BeanUtils.copyProperties(seSynonymList.get(0), seSynonymBO);
            rspBO.setData(seSynonymBO);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
            return rspBO;

        } else if (seSynonymList.size() > 1) {

            throw new SeBusinessException("查询信息（单个）失败：存在多条对应的信息");
        } else {

            throw new SeBusinessException("查询信息（单个）失败：不存在对应的信息");
        }

    }

    /**
     * 查询列表数据
     *
     * @param seSynonymReqBO
     * @return
     */
    @Override
    public SeSynonymListRspBO querySeSynonymList(SeSynonymReqBO seSynonymReqBO) {
        SeSynonymListRspBO rspBO = new SeSynonymListRspBO();

        SeSynonymPO selectSeSynonymPO = new SeSynonymPO();
        BeanUtils.copyProperties(seSynonymReqBO,selectSeSynonymPO);
        // Unlike the single lookup, zero matches is not an error here and yields an empty data
        // list.
        List<SeSynonymPO> seSynonymPOList = seSynonymMapper.selectByCondition(selectSeSynonymPO);
        List<SeSynonymBO> seSynonymBOList = new ArrayList<>();
        for (SeSynonymPO seSynonymPO : seSynonymPOList) {
            SeSynonymBO seSynonymBO = new SeSynonymBO();
            BeanUtils.copyProperties(seSynonymPO, seSynonymBO);
            seSynonymBOList.add(seSynonymBO);
        }
        rspBO.setData(seSynonymBOList);
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;

    }

    /**
     * 查询列表数据，分页
     *
     * @param seSynonymReqBO
     * @return
     */
    @Override
    public RspPage<SeSynonymBO> querySeSynonymListPage(SeSynonymReqBO seSynonymReqBO) {

        // Out-of-range paging values are replaced on the caller's own request object, e.g. pageNo
        // 0 and pageSize -5 become page 1 with 10 rows.
        if (seSynonymReqBO.getPageNo() < 1) {
            seSynonymReqBO.setPageNo(1);
        }
        if (seSynonymReqBO.getPageSize() < 1) {
            seSynonymReqBO.setPageSize(10);
        }
        SeSynonymPO selectSeSynonymPO = new SeSynonymPO();
        BeanUtils.copyProperties(seSynonymReqBO,selectSeSynonymPO);
        // PageHelper's startPage applies to the query run inside doSelectPage; the lambda returns
        // nothing because the Page object collects the rows and the total count itself.
        Page<SeSynonymPO> page = PageMethod.startPage(seSynonymReqBO.getPageNo(), seSynonymReqBO.getPageSize()).doSelectPage(
                () -> {
                    seSynonymMapper.selectByCondition(selectSeSynonymPO);
                }
        );
        List<SeSynonymBO> seSynonymBOList = new ArrayList<>();

        for (SeSynonymPO seSynonymPO : page.getResult()) {
            SeSynonymBO seSynonymBO = new SeSynonymBO();
            BeanUtils.copyProperties(seSynonymPO, seSynonymBO);
            seSynonymBOList.add(seSynonymBO);
        }

        RspPage<SeSynonymBO> rspPage = new RspPage();
        // total receives the page count and recordsTotal the row count, e.g. 23 matching rows at
        // size 10 give total 3 and recordsTotal 23; the long row count is narrowed to int.
        rspPage.setPageNo(page.getPageNum());
        rspPage.setRows(seSynonymBOList);
        rspPage.setTotal(page.getPages());
        rspPage.setRecordsTotal((int) page.getTotal());
        return rspPage;

    }

    /**
     * 新增信息
     *
     * @param seSynonymReqBO
     * @return
     */
    @Override
    @Transactional
    public SeSynonymRspBO addSeSynonym(SeSynonymReqBO seSynonymReqBO) {
        SeSynonymRspBO rspBO = new SeSynonymRspBO();

            SeSynonymPO insertSeSynonymPO = new SeSynonymPO();
            BeanUtils.copyProperties(seSynonymReqBO, insertSeSynonymPO);
            //生成id
            long id = Sequence.getInstance().nextId();
            // The generated id overwrites any id copied from the request, so the returned BO
            // carries the new id.
            insertSeSynonymPO.setId(id);
            int num = seSynonymMapper.insert(insertSeSynonymPO);

            // Exactly one inserted row counts as success; any other count throws.
            if (num == 1) {

                SeSynonymBO SeSynonymBO1 = new SeSynonymBO();
                BeanUtils.copyProperties(insertSeSynonymPO, SeSynonymBO1);
                rspBO.setData(SeSynonymBO1);
                rspBO.setMessage("成功");
                rspBO.setCode("0");
                return rspBO;

            } else {

                throw new SeBusinessException("新增信息失败：新增信息失败");
            }


    }

    /**
     * 修改信息
     *
     * @param seSynonymReqBO
     * @return
     */
    @Transactional
    public SeSynonymRspBO updateSeSynonym(SeSynonymReqBO seSynonymReqBO) {
        SeSynonymRspBO rspBO = new SeSynonymRspBO();

            SeSynonymPO selectSeSynonymPO = new SeSynonymPO();
            // The existence check filters on id alone, so the request's other fields do not narrow
            // it.
            selectSeSynonymPO.setId(seSynonymReqBO.getId());
            List<SeSynonymPO> seSynonymList = seSynonymMapper.selectByCondition(selectSeSynonymPO);

            if (seSynonymList.size() == 1) {

                SeSynonymPO updateSeSynonymPO = new SeSynonymPO();
                BeanUtils.copyProperties(seSynonymReqBO, updateSeSynonymPO);
                // The whole request copy goes to update; which columns are written depends on the
                // mapper's update statement.
                int num = seSynonymMapper.update(updateSeSynonymPO);

                if (num == 1) {
                    SeSynonymBO seSynonymBO = new SeSynonymBO();
                    // The returned BO is built from the request values, not re-read from the
                    // database.
                    BeanUtils.copyProperties(updateSeSynonymPO, seSynonymBO);
                    rspBO.setData(seSynonymBO);
                    rspBO.setMessage("成功");
                    rspBO.setCode("0");
                    return rspBO;

                } else {

                    throw new SeBusinessException("修改信息失败：修改信息失败");
                }

            } else if (seSynonymList.size() > 1) {

                throw new SeBusinessException("修改信息失败：存在多条对应的信息");
            } else {

                throw new SeBusinessException("修改信息失败：不存在对应的信息");
            }

    }

    /**
     * 保存信息
     *
     * @param seSynonymReqBO
     * @return
     */
    @Override
    @Transactional
    public SeSynonymRspBO saveSeSynonym(SeSynonymReqBO seSynonymReqBO) {
        SeSynonymRspBO rsp = null;

        // A null id means a new record with a generated id; otherwise the record with that id is
        // updated. The add and update calls are plain calls on this object, so they run inside
        // this method's transaction.
        if (seSynonymReqBO.getId() == null) {

            // 新增
            rsp = addSeSynonym(seSynonymReqBO);
        } else {

            // 修改
            rsp = updateSeSynonym(seSynonymReqBO);
        }


        return rsp;
    }

    /**
     * 删除信息
     *
     * @param seSynonymReqBO
     * @return
     */
    @Override
    @Transactional
    public SeSynonymRspBO deleteSeSynonym(SeSynonymReqBO seSynonymReqBO) {
        SeSynonymRspBO rspBO = new SeSynonymRspBO();

            SeSynonymPO selectSeSynonymPO = new SeSynonymPO();
            // Same id-only existence check as the update path.
            selectSeSynonymPO.setId(seSynonymReqBO.getId());
            List<SeSynonymPO> seSynonymList = seSynonymMapper.selectByCondition(selectSeSynonymPO);

            if (seSynonymList.size() == 1) {

                SeSynonymPO  deleteSeSynonymPO = new SeSynonymPO();
                BeanUtils.copyProperties(seSynonymReqBO, deleteSeSynonymPO);
                int num = seSynonymMapper.delete(deleteSeSynonymPO);

                if (num == 1) {
                    // No data is set on a successful delete; only code and message are returned.
                    rspBO.setMessage("成功");
                    rspBO.setCode("0");
                    return rspBO;

                } else {

                    throw new SeBusinessException("删除信息失败：删除信息失败");
                }

            } else if (seSynonymList.size() > 1) {

                throw new SeBusinessException("删除信息失败：存在多条对应的信息");
            } else {

                throw new SeBusinessException("删除信息失败：不存在对应的信息");
            }

    }


    /**
     * 获取url导入
     *
     * @param accessUrl
     * @param response
     * @return
     */
    @Override
    public RspBaseBO importUrl(String accessUrl, HttpServletResponse response) {
        // A blank address is rejected before the prefix check, which is a plain string comparison
        // against the configured file server address.
        if (StringUtils.isBlank(accessUrl)) {
            throw new ZTBusinessException("文件下载失败，下载地址不能为空");
        }
        if (!accessUrl.startsWith(fileServerUrl)) {
            throw new ZTBusinessException("文件下载失败，下载地址不是文件服务器地址");
        }
        try {
            // The response is reset and given an inline Content-Disposition header naming the last
            // path segment of the URL, URL-encoded as UTF-8; the downloaded text itself is never
            // written to the response body.
            URL url = new URL(accessUrl);
            //打开请求连接
            URLConnection conn = url.openConnection();
            //输入流
            try (InputStream inputStream = conn.getInputStream()) {
            //重置响应
            response.reset();
            //截取文件名称
            String filename = accessUrl.substring(accessUrl.lastIndexOf("/") + 1);
            //设置文件名称
            response.setHeader("Content-Disposition", "inline; filename=" + URLEncoder.encode(filename, "UTF-8"));
            StringBuffer stringBuffer = new StringBuffer();

            // No charset is given, so bytes are decoded with the platform default, unlike
            // importFile which uses UTF-8.
            Reader reader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(reader);
            String read;

            // readLine strips "\n", "\r\n" or "\r" endings, and each line is re-terminated with
            // "\n", so importTxt's split sees uniform line breaks.
            while ((read = bufferedReader.readLine()) != null) {
                stringBuffer.append(read + "\n");
            }
            String str = stringBuffer.toString();
            //读取完毕，关闭流
            inputStream.close();

            //入库
            importTxt(str);
            }

        } catch (Exception e) {
            // Every exception from the block, including importTxt's empty-content error, is
            // replaced by the same generic load error.
            e.printStackTrace();
            throw new ZTBusinessException("文件加载异常，请联系管理员");
        }


        RspBaseBO rspBO = new RspBaseBO();
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;
    }

    /**
     * 文件上传导入
     *
     * @param files
     * @return
     */
    @Override
    public RspBaseBO importFile(MultipartFile[] files) {
        // 逐个导入上传的文件
        if (files != null && files.length != 0) {
            // Files are imported one at a time, each in its own importTxt call; a failure on a
            // later file ends the loop after earlier files were already passed on.
            for (MultipartFile file : files) {
                //获取文件流
                InputStream inputStream = null;
                try {
                    inputStream = file.getInputStream();
                    //读取文件流
                    byte[] bytes = StreamUtils.copyToByteArray(inputStream);
                    // Uploaded content is always decoded as UTF-8.
                    String str = new String(bytes, StandardCharsets.UTF_8);

                    //关闭流
                    inputStream.close();
                    //入库
                    importTxt(str);
                } catch (Exception e) {
                    // Any failure, including importTxt rejecting empty content, is reported with
                    // the same upload error.
                    throw new ZTBusinessException("文件上传失败");
                } finally {
                    // The finally close covers the case where reading failed before the explicit
                    // close was reached.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            // ignore
                        }
                    }
                }
            }
        } else {
            // A null or zero-length array is rejected before anything is read.
            throw new ZTBusinessException("上传文件为空");
        }
        RspBaseBO rspBO = new RspBaseBO();
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;
    }

    /**
     * 按行拆分文本内容并入库
     *
     * @param str
     */
    @Override
    public void importTxt(String str) {
        // String.split drops trailing empty strings, e.g. "a,b\n\nc,d\n" gives ["a,b", "", "c,d"];
        // the inner blank line is kept here and skipped later in recursion.
        List<String> strList = Arrays.asList(str.split("\n"));

        //递归方法入库
        if (strList.stream().anyMatch(StringUtils::isNotBlank)) {
            recursion(strList);
        } else {
            throw new ZTBusinessException("文件内容为空");
        }
    }

    /**
     * Takes the first 500 list entries, turns each non-blank one into a request with a new id, the
     * current time, the line text as synonymList and status "1", inserts them with one addAll,
     * then recurses on the rest. Blank lines use up batch positions without being inserted, so a
     * batch can hold fewer than 500 rows. For example, 1203 lines give batches of 500, 500 and
     * 203, so three addAll calls. An empty list does nothing, and recursion depth grows by one per
     * 500 lines.
     */
    @Override
    public void recursion(List<String> strList) {

        //分批递归入库，每批最多500条
        if (strList.size() <= 500 && strList.size() > 0) {
            // This branch handles 1 to 500 entries; the branch below handles more than 500, so at
            // most one of them runs per call.
            List<SeSynonymReqBO> seSynonymReqBOS = new ArrayList<>();
            for (int i = 0; i < strList.size(); i++) {
                if (StringUtils.isNotBlank(strList.get(i))) {
                    SeSynonymReqBO seSynonymReqBO = new SeSynonymReqBO();
                    seSynonymReqBO.setId(Sequence.getInstance().nextId());
                    seSynonymReqBO.setCreateTime(new Date());
                    seSynonymReqBO.setSynonymList(strList.get(i));
                    seSynonymReqBO.setStatus("1");
                    seSynonymReqBOS.add(seSynonymReqBO);
                }
            }
            seSynonymMapper.addAll(seSynonymReqBOS);
        }

        if (strList.size() > 500) {
            List<SeSynonymReqBO> seSynonymReqBOS = new ArrayList<>();
            for (int i = 0; i < 500; i++) {
                if (StringUtils.isNotBlank(strList.get(i))) {
                    SeSynonymReqBO seSynonymReqBO = new SeSynonymReqBO();
                    seSynonymReqBO.setId(Sequence.getInstance().nextId());
                    seSynonymReqBO.setCreateTime(new Date());
                    seSynonymReqBO.setSynonymList(strList.get(i));
                    seSynonymReqBO.setStatus("1");
                    seSynonymReqBOS.add(seSynonymReqBO);
                }
            }
            seSynonymMapper.addAll(seSynonymReqBOS);

            // subList is a view over the same backing list, so no lines are copied between
            // recursion levels.
            List<String> strings = strList.subList(500, strList.size());
            recursion(strings);
        }
    }

}
