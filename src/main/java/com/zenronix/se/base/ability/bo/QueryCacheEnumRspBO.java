/*
 * Response extending RspBaseBO with a list of EntityCacheEnumBO; equals and hashCode ignore the
 * inherited fields.
 */
package com.zenronix.se.base.ability.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@EqualsAndHashCode(callSuper = false)
@Data
public class QueryCacheEnumRspBO extends RspBaseBO{
    List<EntityCacheEnumBO> cacheKeyDeal;
}
