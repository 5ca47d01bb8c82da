/*
 * Serializable guide catalog node with Long ID, name and an Integer catalog level.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;
import lombok.Data;

@Data
public class UccGuideCatalogPO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long guideCatalogId;

    private String catalogName;

    private Integer catalogLevel;
}
