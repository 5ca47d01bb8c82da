/*
 * A serializable request that holds a list of mall brand ids. Equality, hashing and the text form
 * all come from that list alone, so two requests match when their lists hold equal ids in the same
 * order, or when both lists are null.
 */
package com.zenronix.se.search.ability.bo;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 刷新商城品牌redis缓存
 *
 */
public class CnncUccMallBrandRedisRefreshReqBo implements Serializable {

    private static final long serialVersionUID = -6606599800690401865L;

    /**
     * May be null, and equals and hashCode then treat null as its own value, distinct from an
     * empty list.
     */
    private List<Long> mallBrandId; // 品牌id集合

    public List<Long> getMallBrandId() {
        return mallBrandId;
    }

    public void setMallBrandId(List<Long> mallBrandId) {
        this.mallBrandId = mallBrandId;
    }


    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof com.zenronix.se.search.ability.bo.CnncUccMallBrandRedisRefreshReqBo)) return false;
        final com.zenronix.se.search.ability.bo.CnncUccMallBrandRedisRefreshReqBo other = (com.zenronix.se.search.ability.bo.CnncUccMallBrandRedisRefreshReqBo) o;
        // Calls canEqual on the other object, so a subclass that narrows canEqual is refused
        // equality from either side.
        if (!other.canEqual(this)) return false;
        final Object this$mallBrandId = this.getMallBrandId();
        final Object other$mallBrandId = other.getMallBrandId();
        if (this$mallBrandId == null ? other$mallBrandId != null : !this$mallBrandId.equals(other$mallBrandId))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof com.zenronix.se.search.ability.bo.CnncUccMallBrandRedisRefreshReqBo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $mallBrandId = this.getMallBrandId();
        // A null list adds 43, so a request without ids hashes to 1*59+43 = 102, while an empty
        // list adds List.hashCode of 1, giving 60.
        result = result * PRIME + ($mallBrandId == null ? 43 : $mallBrandId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CnncUccMallBrandRedisRefreshReqBo(mallBrandId=" + this.getMallBrandId() + ")";
    }
}
