/*
 * Response returning catalog mapping tree rows together with a list of selected ids.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class QryCatalogTreeRspBO implements Serializable {

    private static final long serialVersionUID = 7346276388381237447L;

    /**
     * Tree nodes returned to the caller.
     */
    private List<CatalogMappingTreeBO> rows;

    private List<String> selectedIdList;
}
