/*
 * A response type that adds no fields to RspUccBo. Its equals, hashCode and toString read none of
 * the inherited state, so any two instances compare equal.
 */
package com.zenronix.se.search.ability.bo;

import com.zenronix.se.base.ability.bo.RspUccBo;

public class CnncUccMallBrandRedisRefreshRspBo extends RspUccBo {


    private static final long serialVersionUID = -4411292426617097718L;

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof com.zenronix.se.search.ability.bo.CnncUccMallBrandRedisRefreshRspBo)) return false;
        final com.zenronix.se.search.ability.bo.CnncUccMallBrandRedisRefreshRspBo other = (com.zenronix.se.search.ability.bo.CnncUccMallBrandRedisRefreshRspBo) o;
        // After the type checks, no field is compared, not even those from RspUccBo.
        if (!other.canEqual(this)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof com.zenronix.se.search.ability.bo.CnncUccMallBrandRedisRefreshRspBo;
    }

    @Override
    public int hashCode() {
        // The result is the constant 1 for every instance, which stays consistent with equals
        // treating all instances as equal.
        final int PRIME = 59;
        int result = 1;
        return result;
    }

    @Override
    public String toString() {
        return "CnncUccMallBrandRedisRefreshRspBo()";
    }
}
