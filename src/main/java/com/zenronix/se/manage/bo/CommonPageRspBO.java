/*
 * Generic page response bean with page number, totals, rows and table headers; rows are typed as
 * Object whatever T is.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class CommonPageRspBO<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer pageNo;

    private Integer recordsTotal;

    private List<Object> rows;

    private List<TableHeadInfo> title;

    private Integer total;
}
