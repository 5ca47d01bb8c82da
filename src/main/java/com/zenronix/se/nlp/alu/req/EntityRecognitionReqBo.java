/*
 * Serializable entity recognition request carrying only the query string; Lombok @Data supplies
 * getQueryStr and setQueryStr.
 */
package com.zenronix.se.nlp.alu.req;

import lombok.Data;

import java.io.Serializable;

/**
     * 实体识别request bo
     *
     */
@Data
public class EntityRecognitionReqBo implements Serializable {
    private static final long serialVersionUID = -2044775433729971366L;
    private String queryStr;
}
