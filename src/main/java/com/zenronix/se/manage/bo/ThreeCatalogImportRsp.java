/*
 * Result of a catalog import: success and failure counts, the failed rows and their column headers
 * for download, and two string fields; Lombok @Data generates accessors.
 */
package com.zenronix.se.manage.bo;

import java.util.List;

import lombok.Data;

@Data
public class ThreeCatalogImportRsp
{
    /**
     * 成功条数
     */
    private int successNums;

    /**
     * 失败条数
     */
    private int failNums;

    /**
     * 失败列表 下载用
     */
    private List<ThreeCatalogImportBO> failList;

    /**
     * 标题
     */
    private List<TableHeadInfo> titleList;

    /**
     * jsonString
     */
    private String jsonString;

    /**
     * titleString
     */
    private String titleString;

}
