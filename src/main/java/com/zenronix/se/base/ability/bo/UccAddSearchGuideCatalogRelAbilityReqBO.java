/*
 * Holds a search word and one catalog-info object as a request, with equality, hashing and a
 * string form built on those two fields plus the equality and hash inherited from ReqUccBO.
 */
package com.zenronix.se.base.ability.bo;

/**
 * 搜索词和价格目录关联关系接口请求参数
*/
public class UccAddSearchGuideCatalogRelAbilityReqBO extends ReqUccBO {

    /**
     * Pinned explicitly, so serialized instances are matched by this number rather than one
     * computed from the class shape.
     */
    private static final long serialVersionUID = -9129172378004078939L;

    /* 搜索词 */
    private String searchWord;

    private UccSearchGuideCatalogRelCatalogInfoBO catalogInfo;

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UccAddSearchGuideCatalogRelAbilityReqBO)) return false;
        final UccAddSearchGuideCatalogRelAbilityReqBO other = (UccAddSearchGuideCatalogRelAbilityReqBO) o;
        // Asking the other object's canEqual keeps equality symmetric: a subclass that overrides
        // canEqual will refuse to equal a plain instance of this class.
        if (!other.canEqual(this)) return false;
        // Inherited state must match too, so requests with the same word and catalog but different
        // base fields are unequal.
        if (!super.equals(o)) return false;
        final Object this$searchWord = this.getSearchWord();
        final Object other$searchWord = other.getSearchWord();
        if (this$searchWord == null ? other$searchWord != null : !this$searchWord.equals(other$searchWord))
            return false;
        final Object this$catalogInfo = this.getCatalogInfo();
        final Object other$catalogInfo = other.getCatalogInfo();
        if (this$catalogInfo == null ? other$catalogInfo != null : !this$catalogInfo.equals(other$catalogInfo))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof UccAddSearchGuideCatalogRelAbilityReqBO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Seeding with the parent hash keeps hashCode consistent with equals, which also defers to
        // the parent.
        int result = super.hashCode();
        final Object $searchWord = this.getSearchWord();
        // A null field adds 43; with both fields null and parent hash h, the result is
        // (h*59+43)*59+43.
        result = result * PRIME + ($searchWord == null ? 43 : $searchWord.hashCode());
        final Object $catalogInfo = this.getCatalogInfo();
        result = result * PRIME + ($catalogInfo == null ? 43 : $catalogInfo.hashCode());
        return result;
    }

    public String getSearchWord() {
        return this.searchWord;
    }

    public UccSearchGuideCatalogRelCatalogInfoBO getCatalogInfo() {
        return this.catalogInfo;
    }

    public void setSearchWord(final String searchWord) {
        this.searchWord = searchWord;
    }

    public void setCatalogInfo(final UccSearchGuideCatalogRelCatalogInfoBO catalogInfo) {
        this.catalogInfo = catalogInfo;
    }

    @Override
    public String toString() {
        // Only this class's two fields are printed, and catalogInfo appears through its own
        // toString.
        return "UccAddSearchGuideCatalogRelAbilityReqBO(searchWord=" + this.getSearchWord() + ", catalogInfo=" + this.getCatalogInfo() + ")";
    }
}
