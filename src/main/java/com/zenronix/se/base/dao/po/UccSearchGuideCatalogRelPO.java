/*
 * Serializable link from a search word to guide catalogs, with catalog name and view order. It
 * holds both a single guideCatalogId and a guideCatalogIdList, so one instance can describe one
 * catalog or a set of IDs.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class UccSearchGuideCatalogRelPO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String catalogName;

    private Long guideCatalogId;

    private List<Long> guideCatalogIdList;

    private String searchWord;

    private Integer viewOrder;
}
