/*
 * Request bean naming a catalog by id and name, with a type separating standard from external
 * catalogs.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class ChangeCatalogOrderReqBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String catalogId;

    /**
     * 0 标准类目，其他 外部类目
     */
    private String type;

    private String cName;
}
