/*
 * Response wrapper that carries a list of per-file analysis results (QueryAnalysisFileRspBO) on
 * top of the RspUccBo fields.
 */
package com.zenronix.se.base.ability.bo.qa.rsp;

import com.zenronix.se.base.ability.bo.RspUccBo;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 文件上传分析结果
 */
@Data
public class QueryAnalysisFilesListRspBO extends RspUccBo implements Serializable {
    private static final long serialVersionUID = -2099555028374854068L;

    /** 检索分析结果列表*/
    private List<QueryAnalysisFileRspBO> resultList;
}
