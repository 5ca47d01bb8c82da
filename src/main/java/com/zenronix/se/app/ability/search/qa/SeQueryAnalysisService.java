package com.zenronix.se.app.ability.search.qa;

import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisFileUploadReqBO;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisFilesListReqBO;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisSearchGoodsReqBO;
import com.zenronix.se.base.ability.search.qa.bo.rsp.QueryAnalysisFilesListRspBO;
import com.zenronix.se.base.ability.search.qa.bo.rsp.QueryAnalysisRspBO;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * @Description 查询解析接口
 */
@TempServiceInfo(invokeTypes = ServiceInvokeType.SpringCloud, group = "search-engine-group", version = "1.0.0")
@FeignClient(value = "zenronix-se-service")
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.search.qa.SeQueryAnalysisService")
public interface SeQueryAnalysisService {
    /**
     * 搜索商品查询解析
     */
    @PostMapping("singleAnalysis")
    QueryAnalysisRspBO singleAnalysis(@RequestBody QueryAnalysisSearchGoodsReqBO reqBO) throws Exception;

    /**
     * 文件上传
     */
    @PostMapping("fileUpload")
    QueryAnalysisRspBO fileUpload(@RequestBody QueryAnalysisFileUploadReqBO reqBO);

    /**
     * 分类删除
     */
    @PostMapping("deleteByCategory")
    RspUccBo deleteByCategory(@RequestBody QueryAnalysisFilesListReqBO reqBO);

    /**
     * 文件查询-获取已上传文件列表
     */
    @PostMapping("filesList")
    QueryAnalysisFilesListRspBO filesList();
}
