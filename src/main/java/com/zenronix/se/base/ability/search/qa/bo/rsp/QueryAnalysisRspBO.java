/*
 * Response for one query analysis: it echoes the input query, lists the segmented terms and the
 * simplified products matching them, and adds recall, match-rate and result-type details.
 */
package com.zenronix.se.base.ability.search.qa.bo.rsp;

import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.base.ability.search.qa.bo.SimplifiedProductInfoBO;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.List;

/**
 * With callSuper set to true, equals and hashCode also compare the fields inherited from RspUccBo,
 * so same query data with different status does not compare equal.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class QueryAnalysisRspBO extends RspUccBo implements Serializable {
    private static final long serialVersionUID = 2439186060212280230L;
    /**
     * 输入的查询条件
     */
    private String queryConditions;
    /**
     * 下载文件名
     */
    private String downloadFileName;
    /**
     * 查询的解析结果
     */
    private List<String> participle;
    /**
     * 满足分词条件的商品信息
     */
    private List<SimplifiedProductInfoBO> queryResults;

    private String remark;

    // 自动化的结果。1扩词 2扩类 3遗留
    private List<String> analyzerCatalogIndexData;

    private Integer reCallType;

    private String keyFieldsMatchRate;

    private String fullTextMatchRate;

    private String queryResultType;
}
