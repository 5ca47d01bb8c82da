/*
 * Serializable index summary: record count, shard count, state, metric type, index parameters kept
 * as one string, a description, and a list of MilvusFieldInfoBO field descriptions.
 */
package com.zenronix.se.base.bo;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class MilvusIndexDetailBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer count;

    private String description;

    private List<MilvusFieldInfoBO> fields;

    private String indexParams;

    private String metricType;

    private Integer shardsNum;

    private String state;
}
