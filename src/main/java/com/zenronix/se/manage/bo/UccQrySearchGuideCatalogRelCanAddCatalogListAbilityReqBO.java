/*
 * Paged query criteria by search word, guide catalog id and catalog name; callSuper = true makes
 * equals and hashCode also compare the inherited ReqUccPageBo fields.
 */
package com.zenronix.se.manage.bo;

import com.zenronix.se.base.ability.bo.ReqUccPageBo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class UccQrySearchGuideCatalogRelCanAddCatalogListAbilityReqBO extends ReqUccPageBo {
    private static final long serialVersionUID = -1709079341737936043L;

    private String searchWord;
    private Long guideCatalogId;
    private String catalogName;
}
