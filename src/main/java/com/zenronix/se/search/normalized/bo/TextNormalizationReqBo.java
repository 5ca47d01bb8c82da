/*
 * Wraps the query string to normalize; Lombok's @Data generates its getter and setter.
 */
package com.zenronix.se.search.normalized.bo;

import lombok.Data;

import java.io.Serializable;

@Data
public class TextNormalizationReqBo implements Serializable {

    private static final long serialVersionUID = -9148031576995069888L;

    private String queryStr;
}
