/*
 * One row of the relation list response, holding the four fields copied from each persisted
 * relation record.
 */
package com.zenronix.se.app.ability.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class UccSearchGuideCatalogRelBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String catalogName;

    private Long guideCatalogId;

    private String searchWord;

    private Integer viewOrder;
}
