/*
 * Holds one catalog entry as a plain mutable value: four nullable wrapper fields set and read
 * through accessors, with value-based equality, hashing and a text form built from all four. Equal
 * objects always give equal hashes because both methods read the same fields through the getters.
 * The class is Serializable, and lists of it are nested inside the group and request objects that
 * follow.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;

public class UccSearchGuideCatalogRelCatalogInfoBO implements Serializable {

  /**
   * Fixed serialization version; changing it makes previously serialized forms of this class fail
   * to deserialize.
   */
  private static final long serialVersionUID = 2905148937274627389L;

  private Integer operType;
  private Long guideCatalogId;
  private String catalogName;
  private Integer viewOrder;


  public Integer getOperType() {
    return operType;
  }

  public Long getGuideCatalogId() {
    return guideCatalogId;
  }

  public String getCatalogName() {
    return catalogName;
  }

  public Integer getViewOrder() {
    return viewOrder;
  }

  public void setOperType(final Integer operType) {
    this.operType = operType;
  }

  public void setGuideCatalogId(final Long guideCatalogId) {
    this.guideCatalogId = guideCatalogId;
  }

  public void setCatalogName(final String catalogName) {
    this.catalogName = catalogName;
  }

  public void setViewOrder(final Integer viewOrder) {
    this.viewOrder = viewOrder;
  }

  /**
   * Two instances are equal only when both sides accept each other through canEqual and all four
   * fields match, with two nulls counting as a match.
   */
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof UccSearchGuideCatalogRelCatalogInfoBO)) {
      return false;
    }
    final UccSearchGuideCatalogRelCatalogInfoBO other = (UccSearchGuideCatalogRelCatalogInfoBO) o;
    // Asking the other object keeps equality symmetric if a subclass overrides canEqual to reject
    // plain instances of this class.
    if (!other.canEqual(this)) {
      return false;
    }
    final Object this$operType = this.getOperType();
    final Object other$operType = other.getOperType();
    if (this$operType == null ? other$operType != null : !this$operType.equals(other$operType)) {
      return false;
    }
    final Object this$guideCatalogId = this.getGuideCatalogId();
    final Object other$guideCatalogId = other.getGuideCatalogId();
    if (this$guideCatalogId == null ? other$guideCatalogId != null
        : !this$guideCatalogId.equals(other$guideCatalogId)) {
      return false;
    }
    final Object this$catalogName = this.getCatalogName();
    final Object other$catalogName = other.getCatalogName();
    if (this$catalogName == null ? other$catalogName != null
        : !this$catalogName.equals(other$catalogName)) {
      return false;
    }
    final Object this$viewOrder = this.getViewOrder();
    final Object other$viewOrder = other.getViewOrder();
    if (this$viewOrder == null ? other$viewOrder != null
        : !this$viewOrder.equals(other$viewOrder)) {
      return false;
    }
    return true;
  }

  protected boolean canEqual(final Object other) {
    return other instanceof UccSearchGuideCatalogRelCatalogInfoBO;
  }

  /**
   * Folds the four fields in order into a base-59 sum starting at 1, using 43 for a null field;
   * with every field null the result is ((((1·59+43)·59+43)·59+43)·59+43) = 21100921, and int
   * overflow simply wraps.
   */
  public int hashCode() {
    final int PRIME = 59;
    int result = 1;
    final Object $operType = this.getOperType();
    result = result * PRIME + ($operType == null ? 43 : $operType.hashCode());
    final Object $guideCatalogId = this.getGuideCatalogId();
    result = result * PRIME + ($guideCatalogId == null ? 43 : $guideCatalogId.hashCode());
    final Object $catalogName = this.getCatalogName();
    result = result * PRIME + ($catalogName == null ? 43 : $catalogName.hashCode());
    final Object $viewOrder = this.getViewOrder();
    result = result * PRIME + ($viewOrder == null ? 43 : $viewOrder.hashCode());
    return result;
  }

  public String toString() {
    return "UccSearchGuideCatalogRelCatalogInfoBO(operType=" + this.getOperType()
        + ", guideCatalogId=" + this.getGuideCatalogId() + ", catalogName=" + this.getCatalogName()
        + ", viewOrder=" + this.getViewOrder() + ")";
  }

}
