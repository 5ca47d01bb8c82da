/*
 * Paged query criteria holding only a search word; equals and hashCode also cover the inherited
 * ReqUccPageBo fields.
 */
package com.zenronix.se.manage.bo;

import com.zenronix.se.base.ability.bo.ReqUccPageBo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class UccQrySearchGuideCatalogRelListAbilityReqBO extends ReqUccPageBo {
    private static final long serialVersionUID = 8831451240981329839L;
    private String searchWord;

}
