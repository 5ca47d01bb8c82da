/*
 * Summary of a catalog import: success and failure counts, the failed rows with their reasons,
 * table header info, and two string payloads.
 */
package com.zenronix.se.manage.bo;

import java.util.List;

import lombok.Data;

@Data
public class FourCatalogImportRsp {

    private int successNums;
    private int failNums;
    /**
     * 错误列表
     */
    private List<FourCatalogImportBO> failList;

    private List<TableHeadInfo> titleList;

    private String jsonString;

    private String titleString;


}
