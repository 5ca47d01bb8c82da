/*
 * Declares a single no-argument operation that refreshes external catalog data.
 */
package com.zenronix.se.manage.api;

public interface SearchOuterCatalogService {

    /**
     * 更新外部类目数据
     */
    void updateOuterCatalogData();
}
