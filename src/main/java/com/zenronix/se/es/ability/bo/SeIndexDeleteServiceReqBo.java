/*
 * Takes the indices to delete as one string, so several indices can go in a single request.
 */
package com.zenronix.se.es.ability.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 删除索引入参
 */
@Data
public class SeIndexDeleteServiceReqBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 索引名称，多个以逗号分隔
     */
    private String indexName;
}
