/*
 * Adds catalog fields to MatchResultBo. All six are Long wrappers, so any unset field stays null,
 * and Lombok's generated equals and hashCode ignore inherited fields.
 */
package com.zenronix.se.search.normalized.bo;

import lombok.Data;

import java.io.Serializable;

@Data
public class CatalogMatchResultBo extends MatchResultBo implements Serializable {

    private static final long serialVersionUID = 8992322058668371003L;

    private Long guideCatalogId;
    private Long catalogLevel;
    private Long shopCatalogType;
    private Long catalogStatus;
    private Long upperCatalogId;
    private Long channelId;
}
