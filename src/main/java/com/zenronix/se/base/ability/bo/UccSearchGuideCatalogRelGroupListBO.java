/*
 * Groups one search word with a list of catalog entries as a serializable value holder with
 * value-based equality. The setter keeps the caller's list reference, so later changes the caller
 * makes to that list show up in the getter, equals and hashCode. Equality compares the lists with
 * List.equals, which checks the elements in order through the entry class's equals.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import java.util.List;

public class UccSearchGuideCatalogRelGroupListBO implements Serializable {


  private static final long serialVersionUID = -2039901894435241807L;

  //搜索词
  private String searchWord;

  private List<UccSearchGuideCatalogRelCatalogInfoBO> catalogInfoList;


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

  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof UccSearchGuideCatalogRelGroupListBO)) {
      return false;
    }
    final UccSearchGuideCatalogRelGroupListBO other = (UccSearchGuideCatalogRelGroupListBO) o;
    if (!other.canEqual(this)) {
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
    // A null list equals only another null list; an empty list and a null list are not equal.
    if (this$catalogInfoList == null ? other$catalogInfoList != null
        : !this$catalogInfoList.equals(other$catalogInfoList)) {
      return false;
    }
    return true;
  }

  protected boolean canEqual(final Object other) {
    return other instanceof UccSearchGuideCatalogRelGroupListBO;
  }

  /**
   * With both fields null the hash is (1·59+43)·59+43 = 6061.
   */
  public int hashCode() {
    final int PRIME = 59;
    int result = 1;
    final Object $searchWord = this.getSearchWord();
    result = result * PRIME + ($searchWord == null ? 43 : $searchWord.hashCode());
    final Object $catalogInfoList = this.getCatalogInfoList();
    result = result * PRIME + ($catalogInfoList == null ? 43 : $catalogInfoList.hashCode());
    return result;
  }

  /**
   * The list prints through its own toString, so each entry appears in the entry class's text
   * form.
   */
  public String toString() {
    return "UccSearchGuideCatalogRelGroupListBO(searchWord=" + this.getSearchWord()
        + ", catalogInfoList=" + this.getCatalogInfoList() + ")";
  }

}
