package com.zenronix.se.behavior.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.behavior.ability.bo.SeSynonymBO;
import com.zenronix.se.behavior.ability.bo.SeSynonymListRspBO;
import com.zenronix.se.behavior.ability.bo.SeSynonymReqBO;
import com.zenronix.se.behavior.ability.bo.SeSynonymRspBO;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

/**
 * 同义词服务接口
 */
public interface SeSynonymService {

    //查询单个同义词
    SeSynonymRspBO querySeSynonymSingle(SeSynonymReqBO reqInfoBo);

    //查询同义词列表
    SeSynonymListRspBO querySeSynonymList(SeSynonymReqBO reqInfoBo);

    //查询同义词列表（分页）
    RspPage<SeSynonymBO> querySeSynonymListPage(SeSynonymReqBO reqInfoBo);


    //新增同义词
    SeSynonymRspBO addSeSynonym(SeSynonymReqBO reqInfoBo);

    //修改同义词
    SeSynonymRspBO updateSeSynonym(SeSynonymReqBO reqInfoBo);

    //新增或修改同义词
    SeSynonymRspBO saveSeSynonym(SeSynonymReqBO reqInfoBo);

    //删除同义词
    SeSynonymRspBO deleteSeSynonym(SeSynonymReqBO reqInfoBo);

    //通过url文件导入同义词
    String importUrl(@Param("accessUrl") String accessUrl, @Param("response") HttpServletResponse response);


    //通过文件上传导入同义词
    String importFile(@Param("files") MultipartFile[] files);

}
