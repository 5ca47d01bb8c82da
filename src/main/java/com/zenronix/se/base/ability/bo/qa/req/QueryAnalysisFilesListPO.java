/*
 * Adds no members to the DAO class of the same simple name, which is why the superclass is written
 * fully qualified.
 */
package com.zenronix.se.base.ability.bo.qa.req;

/**
 * 查询分析文件记录（query_analysis_files_list 的一行）
 */
public class QueryAnalysisFilesListPO extends com.zenronix.se.base.dao.po.QueryAnalysisFilesListPO {

    private static final long serialVersionUID = 1L;
}
