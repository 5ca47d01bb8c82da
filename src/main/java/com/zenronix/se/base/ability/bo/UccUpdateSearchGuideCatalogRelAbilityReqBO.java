/*
 * Carries one search word and a list of catalog entries, on top of whatever the inherited request
 * base class holds. Equality and hashing first defer to the superclass and then add the two local
 * fields, so two objects match only if the inherited part also matches. The text form lists only
 * the two local fields.
 */
package com.zenronix.se.base.ability.bo;

import java.util.List;

public class UccUpdateSearchGuideCatalogRelAbilityReqBO extends ReqUccBO {


  private static final long serialVersionUID = -4906040351693255252L;

  //搜索词
  private String searchWord;

  private List<UccSearchGuideCatalogRelCatalogInfoBO> catalogInfoList;

  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof UccUpdateSearchGuideCatalogRelAbilityReqBO)) {
      return false;
    }
    final UccUpdateSearchGuideCatalogRelAbilityReqBO other = (UccUpdateSearchGuideCatalogRelAbilityReqBO) o;
    if (!other.canEqual(this)) {
      return false;
    }
    // Runs after the canEqual check, so the inherited part is compared only once both objects have
    // accepted each other's type.
    if (!super.equals(o)) {
      return false;
    }
    final Object this$searchWord = this.getSearchWord();
    final Object other$searchWord = other.getSearchWord();
    if (this$searchWord == null ? other$searchWord != null
        : !this$searchWord.equals(other$searchWord)) {
      return false;
    }
    final Object this$catalogInfoList = this.getCatalogInfoList();
    final Object other$catalogInfoList = other.getCatalogInfoList();
    if (this$catalogInfoList == null ? other$catalogInfoList != null
        : !this$catalogInfoList.equals(other$catalogInfoList)) {
      return false;
    }
    return true;
  }

  protected boolean canEqual(final Object other) {
    return other instanceof UccUpdateSearchGuideCatalogRelAbilityReqBO;
  }

  public int hashCode() {
    final int PRIME = 59;
    // Starting from the superclass hash keeps hashCode in line with equals, which also compares
    // the inherited part.
    int result = super.hashCode();
    final Object $searchWord = this.getSearchWord();
    result = result * PRIME + ($searchWord == null ? 43 : $searchWord.hashCode());
    final Object $catalogInfoList = this.getCatalogInfoList();
    result = result * PRIME + ($catalogInfoList == null ? 43 : $catalogInfoList.hashCode());
    return result;
  }

  public String getSearchWord() {
    return searchWord;
  }

  public List<UccSearchGuideCatalogRelCatalogInfoBO> getCatalogInfoList() {
    return catalogInfoList;
  }

  public void setSearchWord(final String searchWord) {
    this.searchWord = searchWord;
  }

  public void setCatalogInfoList(final List<UccSearchGuideCatalogRelCatalogInfoBO> catalogInfoList) {
    this.catalogInfoList = catalogInfoList;
  }

  /**
   * Inherited fields are not printed, so two objects that differ only in the superclass part
   * produce the same text.
   */
  public String toString() {
    return "UccUpdateSearchGuideCatalogRelAbilityReqBO(searchWord=" + this.getSearchWord()
        + ", catalogInfoList=" + this.getCatalogInfoList() + ")";
  }

}
