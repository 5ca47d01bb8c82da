/*
 * Serializable link from a search word to a guide catalog, given by id and name, with a viewOrder;
 * Lombok @Data generates accessors.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;

import lombok.Data;

@Data
public class UccSearchGuideCatalogRelBO implements Serializable {
    private static final long serialVersionUID = 3312779158562785387L;
    private String searchWord;
    private Long guideCatalogId;
    private String catalogName;
    private Integer viewOrder;
}
