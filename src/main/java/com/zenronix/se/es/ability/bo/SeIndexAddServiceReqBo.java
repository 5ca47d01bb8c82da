/*
 * Takes the name and the settings-and-mappings JSON for creating one Elasticsearch index.
 */
package com.zenronix.se.es.ability.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 新增索引入参
 */
@Data
public class SeIndexAddServiceReqBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String indexName;

    /**
     * 索引结构（settings、mappings 的JSON）
     */
    private String indexJsonStr;
}
