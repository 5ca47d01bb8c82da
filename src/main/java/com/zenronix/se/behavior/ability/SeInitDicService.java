/*
 * Declares the service contract for SeInitDic records: single, list and paged queries, add,
 * update, save and delete, plus two bulk imports. Its paged query returns RspUccPageBo instead of
 * RspPage, and both imports report through RspBaseBO.
 */
package com.zenronix.se.behavior.ability;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.zenronix.se.base.ability.bo.RspUccPageBo;
import com.zenronix.se.behavior.ability.bo.SeInitDicBO;
import com.zenronix.se.behavior.ability.bo.SeInitDicListRspBO;
import com.zenronix.se.behavior.ability.bo.SeInitDicReqBO;
import com.zenronix.se.behavior.ability.bo.SeInitDicRspBO;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

public interface SeInitDicService {


    //查询单个初始化词典
    SeInitDicRspBO querySeInitDicSingle(SeInitDicReqBO reqInfoBo);

    //查询初始化词典列表
    SeInitDicListRspBO querySeInitDicList(SeInitDicReqBO reqInfoBo);

    //查询初始化词典列表（分页）
    RspUccPageBo<SeInitDicBO> querySeInitDicListPage(SeInitDicReqBO reqInfoBo);


    //新增初始化词典
    SeInitDicRspBO addSeInitDic(SeInitDicReqBO reqInfoBo);

    //修改初始化词典
    SeInitDicRspBO updateSeInitDic(SeInitDicReqBO reqInfoBo);

    //新增或修改初始化词典
    SeInitDicRspBO saveSeInitDic(SeInitDicReqBO reqInfoBo);

    //删除初始化词典
    SeInitDicRspBO deleteSeInitDic(SeInitDicReqBO reqInfoBo);


    /**
     * Imports from the file found at accessUrl, with the servlet response passed in alongside it.
     */
    RspBaseBO importUrl(@Param("accessUrl") String accessUrl, @Param("response") HttpServletResponse response);

    /**
     * Imports from uploaded files, passed together as one array.
     */
    RspBaseBO importFile(@Param("files") MultipartFile[] files);


}
