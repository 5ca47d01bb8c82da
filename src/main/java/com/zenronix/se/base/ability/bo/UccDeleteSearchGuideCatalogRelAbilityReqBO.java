/*
 * A request carrying one searchWord string on top of the fields of ReqUccBO. equals and hashCode
 * combine the parent's own equals and hashCode with searchWord.
 */
package com.zenronix.se.base.ability.bo;

/**
 * 删除搜索词与指定搜索引导关联关系 请求BO
 * <p>
 */
public class UccDeleteSearchGuideCatalogRelAbilityReqBO extends ReqUccBO {

    private static final long serialVersionUID = -9129172378004078939L;
    //热搜词，支持删除多个热搜词，多个热搜词用逗号隔开
    private String searchWord;

    /**
     * Equal only when both objects accept each other through canEqual, the inherited part passes
     * super.equals, and the searchWord strings match exactly, with null matching null.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UccDeleteSearchGuideCatalogRelAbilityReqBO)) return false;
        final UccDeleteSearchGuideCatalogRelAbilityReqBO other = (UccDeleteSearchGuideCatalogRelAbilityReqBO) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$searchWord = this.getSearchWord();
        final Object other$searchWord = other.getSearchWord();
        if (this$searchWord == null ? other$searchWord != null : !this$searchWord.equals(other$searchWord))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof UccDeleteSearchGuideCatalogRelAbilityReqBO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starts from the parent's hash so inherited state counts, then folds in searchWord as
        // result*59 plus its hash, or 43 when it is null.
        int result = super.hashCode();
        final Object $searchWord = this.getSearchWord();
        result = result * PRIME + ($searchWord == null ? 43 : $searchWord.hashCode());
        return result;
    }

    public String getSearchWord() {
        return this.searchWord;
    }

    public void setSearchWord(final String searchWord) {
        this.searchWord = searchWord;
    }

    /**
     * Prints only searchWord; inherited fields do not appear.
     */
    public String toString() {
        return "UccDeleteSearchGuideCatalogRelAbilityReqBO(searchWord=" + this.getSearchWord() + ")";
    }
}
