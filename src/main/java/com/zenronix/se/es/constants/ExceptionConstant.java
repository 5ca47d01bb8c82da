/*
 * Groups string error codes as public static constants. The class has no instance state, so
 * serializing it carries nothing.
 */
package com.zenronix.se.es.constants;

import java.io.Serializable;

public class ExceptionConstant implements Serializable {


    private static final long serialVersionUID = 935445333333643772L;

    // 空属性key异常码
    public static final String EMPTY_PROPERTY_KEY_EXCEPTION = "1001";
    /**
     * 商品数据同步到Elasticsearch的基础服务异常码
     */
    public static final String SYNC_COMMODITY_TO_ES_ATOM_EXCEPTION="5001";

}
