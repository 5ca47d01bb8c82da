/*
 * Serializable data holder with no logic of its own; Lombok's @Data generates getters, setters,
 * equals, hashCode and toString from its eight instance fields.
 */
package com.zenronix.se.manage.dao.po;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class SeOptimizeRecord implements Serializable {

    private Long optimizeId;

    private Date createTime;

    private String queryStr;

    private String recognizeResult;

    private String resolution;

    private String reviewResult;

    private Date reviewTime;

    private Integer resStatus;

    private static final long serialVersionUID = 1L;
}
