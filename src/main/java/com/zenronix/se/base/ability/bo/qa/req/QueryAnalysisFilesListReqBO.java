/*
 * Paged request filtering by file category and file record ID. Paging fields come from ReqPage,
 * and equals and hashCode include those superclass fields through callSuper.
 */
package com.zenronix.se.base.ability.bo.qa.req;

import com.ohaotian.plugin.base.bo.ReqPage;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询分析文件列表/删除请求
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class QueryAnalysisFilesListReqBO extends ReqPage {

    private static final long serialVersionUID = 1L;

    /**
     * 文件类别
     */
    private String category;

    /**
     * 文件记录ID
     */
    private Long id;
}
