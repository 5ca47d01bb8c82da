/*
 * Search record request in which paging values, totals and the filter list all arrive as strings,
 * while userId is a Long.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class SearchRecordReqBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pageNo;

    private String pageSize;

    private String queryFilterList;

    private String queryStr;

    private String recordsTotal;

    private String total;

    private Long userId;
}
