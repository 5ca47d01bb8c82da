/*
 * Serializable pair of a request id and a data string; Lombok @Data generates its accessors.
 */
package com.zenronix.se.behavior.thesaurus;

import lombok.Data;

import java.io.Serializable;

@Data
public class SeAliWordBO implements Serializable{

    private static final long serialVersionUID = 1L;

    private String RequestId;
    private String Data;



}
