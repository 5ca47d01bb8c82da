/*
 * Stand-in for the maker's paging class of the same name (not served by any registry).
 * A mapper method that takes a Page is paged by PageQueryInterceptor: it counts the rows,
 * fills totalCount and totalPages, and limits the query to the asked page.
 */
package com.ohaotian.plugin.db;

import java.io.Serializable;

public class Page<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private int pageNo = 1;

    private int pageSize = 10;

    private int totalCount;

    private int totalPages;

    public Page() {
    }

    public Page(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        this.totalPages = pageSize > 0 ? (totalCount + pageSize - 1) / pageSize : 0;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
