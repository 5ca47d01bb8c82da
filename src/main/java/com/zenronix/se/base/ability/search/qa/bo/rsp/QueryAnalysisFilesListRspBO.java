/*
 * Response wrapper returning a list of per-file analysis results beside the status fields
 * inherited from RspUccBo; Lombok generates accessors.
 */
package com.zenronix.se.base.ability.search.qa.bo.rsp;

import com.zenronix.se.base.ability.bo.RspUccBo;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 查询的解析和解析结果
 */
@Data
public class QueryAnalysisFilesListRspBO extends RspUccBo implements Serializable {
    private static final long serialVersionUID = -2099555028374854068L;

    private List<QueryAnalysisFileRspBO> resultList;

}
