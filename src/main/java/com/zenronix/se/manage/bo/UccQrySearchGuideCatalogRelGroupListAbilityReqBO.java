/*
 * Paged query criteria by search word and catalog name; through callSuper = true, equality also
 * compares the inherited ReqUccPageBo fields.
 */
package com.zenronix.se.manage.bo;

import com.zenronix.se.base.ability.bo.ReqUccPageBo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class UccQrySearchGuideCatalogRelGroupListAbilityReqBO extends ReqUccPageBo {
    private static final long serialVersionUID = 8341856488737877937L;

    private String searchWord;
    private String catalogName;

}
