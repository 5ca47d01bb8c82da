/*
 * Response for one query analysis: the query conditions, its segmented terms, the matched products
 * as SimplifiedProductInfoBO, the match rates held as strings, and a recall type code. Because of
 * @EqualsAndHashCode(callSuper = true), equality also compares the fields inherited from RspUccBo.
 */
package com.zenronix.se.base.ability.bo.qa.rsp;

import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.base.ability.bo.qa.SimplifiedProductInfoBO;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.List;

/**
 * 检索分析DOC-检索出的商品结果响应BO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class QueryAnalysisRspBO extends RspUccBo implements Serializable {
    /**
     * The fixed UID keeps serialized instances compatible across recompiles as long as the value
     * stays unchanged.
     */
    private static final long serialVersionUID = 2439186060212280230L;

    /** 查询条件*/
    private String queryConditions;

    /** 下载文件名*/
    private String downloadFileName;

    /** 分词*/
    private List<String> participle;

    /** 检索的商品结果集*/
    private List<SimplifiedProductInfoBO> queryResults;

    /** 结果备注*/
    private String remark;

    /** 分析示例中的编目-索引数据*/
    private List<String> analyzerCatalogIndexData;

    /** 召回类型*/
    private Integer reCallType;

    /** 关键字段匹配率*/
    private String keyFieldsMatchRate;

    /** 全文匹配度*/
    private String fullTextMatchRate;

    /** 查询到的结果类型*/
    private String queryResultType;

}
