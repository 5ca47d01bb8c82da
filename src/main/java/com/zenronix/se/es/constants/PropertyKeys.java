/*
 * Holds the configuration key names under which the Elasticsearch host name and port are looked
 * up, not the values themselves.
 */
package com.zenronix.se.es.constants;

import java.io.Serializable;

public class PropertyKeys implements Serializable {

    private static final long serialVersionUID = 8823249838125928711L;

    /**商城搜索Elasticsearch服务端ip*/
    public static final String ELASTICSEARCH_HOSTNAME = "elasticsearch.hostname";
    /**商城搜索Elasticsearch服务端端口号*/
    public static final String ELASTICSEARCH_PORT = "elasticsearch.port";

}
