/*
 * Catalog tree node bean that also carries a selectable flag and an update time; children nests
 * nodes of this same type, so any depth fits.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import lombok.Data;

@Data
public class CatalogMappingTreeBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer cLevel;

    private List<com.zenronix.se.manage.bo.CatalogMappingTreeBO> children;

    private String key;

    private Integer order;

    private Boolean selectable;

    private String title;

    private Date updateTime;

    private String value;
}
