/*
 * Holds counters, failed SearchStopWordsBO entries, headers and two strings; @Data's equals and
 * hashCode skip RspBaseBO fields because callSuper is not set.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class ImportStopWordsRspBO extends RspBaseBO implements Serializable {

    private int successNums;
    private int insertNums;
    private int failNums;
    private List<SearchStopWordsBO> failList;
    private List<TableHeadInfo> titleList;
    private String jsonString;
    private String titleString;
}
