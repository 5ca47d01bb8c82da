/*
 * Catalog tree node bean with level, key, order, title and value; children holds nested nodes of
 * this same type.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class AddCatalogTreeBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer cLevel;

    private List<com.zenronix.se.manage.bo.AddCatalogTreeBO> children;

    private String key;

    private Integer order;

    private String title;

    private String value;
}
