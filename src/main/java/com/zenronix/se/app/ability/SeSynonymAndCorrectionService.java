package com.zenronix.se.app.ability;

import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.base.ability.bo.RspUccPageBo;
import com.zenronix.se.behavior.ability.bo.ComUocFileUploadAppRspBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionListRspBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionReqBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionRspBO;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymReqBo;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymRspBo;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 纠错同义词服务
 */
@TempServiceInfo(version = "1.0.0", group = "search-engine-group", invokeTypes = ServiceInvokeType.SpringCloud)
@FeignClient(value = "zenronix-se-service")
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeSynonymAndCorrectionService")
public interface SeSynonymAndCorrectionService {

    /**
     * 同步更新ES中纠错同义词文件
     */
    @PostMapping("synchro")
    ComUocFileUploadAppRspBO synchro(@RequestBody SeCorrectionReqBO seCorrectionReqBO);

    /**
     * 查询单个纠错同义词
     */
    @PostMapping("querySeCorrectionSingle")
    SeCorrectionRspBO querySeCorrectionSingle(@RequestBody SeCorrectionReqBO seCorrectionReqBO);

    /**
     * 查询纠错同义词列表
     */
    @PostMapping("querySeCorrectionList")
    SeCorrectionListRspBO querySeCorrectionList(@RequestBody SeCorrectionReqBO seCorrectionReqBO);

    /**
     * 分页查询纠错同义词列表
     */
    @PostMapping("querySeCorrectionListPage")
    RspUccPageBo<SeCorrectionBO> querySeCorrectionListPage(@RequestBody SeCorrectionReqBO seCorrectionReqBO);

    /**
     * 新增纠错同义词
     */
    @PostMapping("addSeCorrection")
    SeCorrectionRspBO addSeCorrection(@RequestBody SeCorrectionReqBO seCorrectionReqBO);

    /**
     * 更新纠错同义词
     */
    @PostMapping("updateSeCorrection")
    SeCorrectionRspBO updateSeCorrection(@RequestBody SeCorrectionReqBO seCorrectionReqBO);

    /**
     * 新增或更新纠错同义词
     */
    @PostMapping("saveSeCorrection")
    SeCorrectionRspBO saveSeCorrection(@RequestBody SeCorrectionReqBO seCorrectionReqBO);

    /**
     * 删除纠错同义词
     */
    @PostMapping("deleteSeCorrection")
    SeCorrectionRspBO deleteSeCorrection(@RequestBody SeCorrectionReqBO seCorrectionReqBO);

    /**
     * 推送ES服务的同义词文件至存储
     */
    @PostMapping("synonymFile")
    SeRemoteSynonymRspBo synonymFile();

    /**
     * 重写同义词文件
     */
    @PostMapping("rewriteFile")
    RspUccBo rewriteFile(@RequestBody SeRemoteSynonymReqBo seRemoteSynonymReqBo);
}
