package com.zenronix.se.es.ability.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 修改索引入参
 */
@Data
public class SeIndexUpdateServiceReqBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String indexName;

    /**
     * 操作类型 0:setting 1:mapping
     */
    private Integer operateType;

    /**
     * setting 或 mapping 的JSON
     */
    private String source;
}
