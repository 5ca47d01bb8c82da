/*
 * Declares the service contract for synonym records. It covers single, list and paged lookups,
 * adding, updating, saving and deleting, and importing synonyms from a URL, uploaded files or raw
 * text.
 */
package com.zenronix.se.behavior.ability;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.behavior.ability.bo.SeSynonymBO;
import com.zenronix.se.behavior.ability.bo.SeSynonymListRspBO;
import com.zenronix.se.behavior.ability.bo.SeSynonymReqBO;
import com.zenronix.se.behavior.ability.bo.SeSynonymRspBO;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

/**
 * The query and write methods all take the same SeSynonymReqBO. Lookups and writes differ only in
 * their return types: a single response, a list response, or a page of SeSynonymBO.
 */
public interface SeSynonymService {

    /**
     * 查询单条记录
     */

    SeSynonymRspBO querySeSynonymSingle(SeSynonymReqBO param);

    /**
     * 查询列表信息
     */

    SeSynonymListRspBO querySeSynonymList(SeSynonymReqBO param);


    /**
     * 分页查询列表信息
     */

    RspPage<SeSynonymBO> querySeSynonymListPage(SeSynonymReqBO param);

    /**
     * 新增信息
     */

    SeSynonymRspBO addSeSynonym(SeSynonymReqBO param);


    /**
     * 更新信息
     */

    SeSynonymRspBO updateSeSynonym(SeSynonymReqBO param);


    /**
     * 保存信息，判断是进行添加还是更新
     */
    SeSynonymRspBO saveSeSynonym(SeSynonymReqBO param);


    /**
     * 删除信息
     */

    SeSynonymRspBO deleteSeSynonym(SeSynonymReqBO param);

    /**
     * Takes an access URL together with the servlet response and returns a base response with no
     * typed payload.
     */
    RspBaseBO importUrl(@Param("accessUrl") String accessUrl, @Param("response") HttpServletResponse response);

    /**
     * Takes an array of multipart files, so one call can carry several uploads.
     */
    RspBaseBO importFile(@Param("files") MultipartFile[] files);

    /**
     * 按行拆分文本内容并入库
     */
    void importTxt(String str);

    /**
     * 分批递归入库
     */
    void recursion(List<String> strList);
}
