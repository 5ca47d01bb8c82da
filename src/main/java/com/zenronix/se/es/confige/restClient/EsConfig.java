/*
 * Holds the Elasticsearch index and type names for commodity, attribute, suggestion, brand,
 * category and vendor data, injected from properties with fallback defaults, together with getters
 * that return fixed SQL text. Only getCommmdSql returns a statement; every other SQL getter, and
 * the attribute index name and type getters, return an empty string. Setters let code replace an
 * injected name at run time. equals, hashCode and toString are built only from the twelve injected
 * fields, read through their getters, so the fixed SQL getters never affect equality.
 */
package com.zenronix.se.es.confige.restClient;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component, so one shared instance is injected wherever EsConfig is
 * needed.
 */
@Component
public class EsConfig {

  @Value("${es.sku.index.alias:commodity_index}")
  private String indexAlias;

  @Value("${es.sku.type.name:111}")
  private String esType;

  @Value("${es.prop.index.name:attribute_index}")
  private String propIndexName;

  @Value("${es.prop.type.name:111}")
  private String propIndexType;

  /**
   * Suggestion, brand, category and vendor names each have their own property but share the same
   * fallback literal. With none of them set, getBrandIndexName and getVendorIndexName return the
   * same string.
   */
  @Value("${es.suggest.index.name:111}")
  private String suggestIndexName;

  @Value("${es.suggest.type.name:111}")
  private String suggestIndexType;

  @Value("${es.brand.index.name:111}")
  private String brandIndexName;

  @Value("${es.brand.type.name:111}")
  private String brandSuggestIndexType;

  @Value("${es.category.index.name:111}")
  private String catalogIndexName;

  @Value("${es.category.type.name:111}")
  private String catalogSuggestIndexType;

  @Value("${es.vendor.index.name:111}")
  private String vendorIndexName;

  @Value("${es.vendor.type.name:111}")
  private String vendorSuggestIndexType;

  /**
   * The text ends at "=" with no operand, so it forms a complete query only once a commodity id is
   * appended, e.g. "... COMMODITY_ID =" + 42.
   */
  public String getCommmdSql() {
    return "SELECT COUNT(*) FROM ucc_commodity WHERE COMMODITY_ID =";
  }

  /**
   * Returns a constant empty string that does not depend on any injected property.
   */
  public String getCountSql() {
    return "";
  }

  public String getPriceSql() {
    return "";
  }

  public String getBrandSql() {
    return "";
  }

  public String getSkuPicSql() {
    return "";
  }

  public String getCommodityPicSql() {
    return "";
  }

  public String getShopSql() {
    return "";
  }

  public String getPropertiesSql() {
    return "";
  }

  public String getChannelSql() {
    return "";
  }

  public String getSoldSql() {
    return "";
  }

  public String getCatalogSql() {
    return "";
  }

  public String getGuideSql() {
    return "";
  }

  public String getSkuSql() {
    return "";
  }

  public String getSkuByCommdSql() {
    return "";
  }

  public String getCountAttrSql(){
    return "";
  }

  /**
   * Returns a fixed empty string that is not tied to any injected field; the injected attribute
   * index name is read through getPropIndexName.
   */
  public  String getAttrIndexName(){
    return "";
  }

  public  String getAttrIndexType(){
    return  "";
  }

  public  String getAttrSql(){
    return "";
  }

  public String getAttrByCommdSql() {
    return "";
  }

  public String getAttrDefSql(){
    return "";
  }

  public String getAttrRelSql(){
    return "";
  }

  public String getAttrGrpSql() {
    return "";
  }

  /**
   * Getters return the injected or last-set value, and equals, hashCode and toString go through
   * them rather than reading the fields directly.
   */
  public String getIndexAlias() {
    return this.indexAlias;
  }

  public String getEsType() {
    return this.esType;
  }

  public String getPropIndexName() {
    return this.propIndexName;
  }

  public String getPropIndexType() {
    return this.propIndexType;
  }

  public String getSuggestIndexName() {
    return this.suggestIndexName;
  }

  public String getSuggestIndexType() {
    return this.suggestIndexType;
  }

  public String getBrandIndexName() {
    return this.brandIndexName;
  }

  public String getBrandSuggestIndexType() {
    return this.brandSuggestIndexType;
  }

  public String getCatalogIndexName() {
    return this.catalogIndexName;
  }

  public String getCatalogSuggestIndexType() {
    return this.catalogSuggestIndexType;
  }

  public String getVendorIndexName() {
    return this.vendorIndexName;
  }

  public String getVendorSuggestIndexType() {
    return this.vendorSuggestIndexType;
  }

  /**
   * Setters overwrite injected values. Because equals and hashCode read these fields, changing one
   * while an EsConfig is held in a hash-based set or used as a map key leaves it under a stale
   * hash.
   */
  public void setIndexAlias(final String indexAlias) {
    this.indexAlias = indexAlias;
  }

  public void setEsType(final String esType) {
    this.esType = esType;
  }

  public void setPropIndexName(final String propIndexName) {
    this.propIndexName = propIndexName;
  }

  public void setPropIndexType(final String propIndexType) {
    this.propIndexType = propIndexType;
  }

  public void setSuggestIndexName(final String suggestIndexName) {
    this.suggestIndexName = suggestIndexName;
  }

  public void setSuggestIndexType(final String suggestIndexType) {
    this.suggestIndexType = suggestIndexType;
  }

  public void setBrandIndexName(final String brandIndexName) {
    this.brandIndexName = brandIndexName;
  }

  public void setBrandSuggestIndexType(final String brandSuggestIndexType) {
    this.brandSuggestIndexType = brandSuggestIndexType;
  }

  public void setCatalogIndexName(final String catalogIndexName) {
    this.catalogIndexName = catalogIndexName;
  }

  public void setCatalogSuggestIndexType(final String catalogSuggestIndexType) {
    this.catalogSuggestIndexType = catalogSuggestIndexType;
  }

  public void setVendorIndexName(final String vendorIndexName) {
    this.vendorIndexName = vendorIndexName;
  }

  public void setVendorSuggestIndexType(final String vendorSuggestIndexType) {
    this.vendorSuggestIndexType = vendorSuggestIndexType;
  }

  /**
   * Fields are compared through their getters in declaration order, and the method returns false
   * at the first mismatch, so a subclass that overrides a getter changes what is compared.
   */
  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false here.
    if (!(o instanceof EsConfig)) {
      return false;
    }
    final EsConfig other = (EsConfig) o;
    // The reverse check asks the other object whether it accepts this one. A subclass whose
    // canEqual demands its own type therefore never equals a plain EsConfig, which keeps equals
    // symmetric.
    if (!other.canEqual(this)) {
      return false;
    }
    final Object this$indexAlias = this.getIndexAlias();
    final Object other$indexAlias = other.getIndexAlias();
    // Null-safe test used for every field: a null matches only null, and otherwise String.equals
    // decides, so "a" and "A" differ.
    if (this$indexAlias == null ? other$indexAlias != null : !this$indexAlias.equals(other$indexAlias)) {
      return false;
    }
    final Object this$esType = this.getEsType();
    final Object other$esType = other.getEsType();
    if (this$esType == null ? other$esType != null : !this$esType.equals(other$esType)) {
      return false;
    }
    final Object this$propIndexName = this.getPropIndexName();
    final Object other$propIndexName = other.getPropIndexName();
    if (this$propIndexName == null ? other$propIndexName != null : !this$propIndexName.equals(other$propIndexName)) {
      return false;
    }
    final Object this$propIndexType = this.getPropIndexType();
    final Object other$propIndexType = other.getPropIndexType();
    if (this$propIndexType == null ? other$propIndexType != null : !this$propIndexType.equals(other$propIndexType)) {
      return false;
    }
    final Object this$suggestIndexName = this.getSuggestIndexName();
    final Object other$suggestIndexName = other.getSuggestIndexName();
    if (this$suggestIndexName == null ? other$suggestIndexName != null
        : !this$suggestIndexName.equals(other$suggestIndexName)) {
      return false;
    }
    final Object this$suggestIndexType = this.getSuggestIndexType();
    final Object other$suggestIndexType = other.getSuggestIndexType();
    if (this$suggestIndexType == null ? other$suggestIndexType != null
        : !this$suggestIndexType.equals(other$suggestIndexType)) {
      return false;
    }
    final Object this$brandIndexName = this.getBrandIndexName();
    final Object other$brandIndexName = other.getBrandIndexName();
    if (this$brandIndexName == null ? other$brandIndexName != null
        : !this$brandIndexName.equals(other$brandIndexName)) {
      return false;
    }
    final Object this$brandSuggestIndexType = this.getBrandSuggestIndexType();
    final Object other$brandSuggestIndexType = other.getBrandSuggestIndexType();
    if (this$brandSuggestIndexType == null ? other$brandSuggestIndexType != null
        : !this$brandSuggestIndexType.equals(other$brandSuggestIndexType)) {
      return false;
    }
    final Object this$catalogIndexName = this.getCatalogIndexName();
    final Object other$catalogIndexName = other.getCatalogIndexName();
    if (this$catalogIndexName == null ? other$catalogIndexName != null
        : !this$catalogIndexName.equals(other$catalogIndexName)) {
      return false;
    }
    final Object this$catalogSuggestIndexType = this.getCatalogSuggestIndexType();
    final Object other$catalogSuggestIndexType = other.getCatalogSuggestIndexType();
    if (this$catalogSuggestIndexType == null ? other$catalogSuggestIndexType != null
        : !this$catalogSuggestIndexType.equals(other$catalogSuggestIndexType)) {
      return false;
    }
    final Object this$vendorIndexName = this.getVendorIndexName();
    final Object other$vendorIndexName = other.getVendorIndexName();
    if (this$vendorIndexName == null ? other$vendorIndexName != null
        : !this$vendorIndexName.equals(other$vendorIndexName)) {
      return false;
    }
    final Object this$vendorSuggestIndexType = this.getVendorSuggestIndexType();
    final Object other$vendorSuggestIndexType = other.getVendorSuggestIndexType();
    if (this$vendorSuggestIndexType == null ? other$vendorSuggestIndexType != null
        : !this$vendorSuggestIndexType.equals(other$vendorSuggestIndexType)) {
      return false;
    }
    // Reached only when all twelve fields match.
    return true;
  }

  /**
   * A subclass that adds fields to equality should override this to accept only its own type.
   */
  protected boolean canEqual(final Object other) {
    return other instanceof EsConfig;
  }

  @Override
  public int hashCode() {
    // Starts at 1, and for each field in equals order multiplies by 59 and adds the field's hash,
    // or 43 for null. With the first two fields null this gives 1*59+43=102, then 102*59+43=6061.
    // Overflow wraps silently, as int arithmetic does.
    final int PRIME = 59;
    int result = 1;
    final Object $indexAlias = this.getIndexAlias();
    result = result * PRIME + ($indexAlias == null ? 43 : $indexAlias.hashCode());
    final Object $esType = this.getEsType();
    result = result * PRIME + ($esType == null ? 43 : $esType.hashCode());
    final Object $propIndexName = this.getPropIndexName();
    result = result * PRIME + ($propIndexName == null ? 43 : $propIndexName.hashCode());
    final Object $propIndexType = this.getPropIndexType();
    result = result * PRIME + ($propIndexType == null ? 43 : $propIndexType.hashCode());
    final Object $suggestIndexName = this.getSuggestIndexName();
    result = result * PRIME + ($suggestIndexName == null ? 43 : $suggestIndexName.hashCode());
    final Object $suggestIndexType = this.getSuggestIndexType();
    result = result * PRIME + ($suggestIndexType == null ? 43 : $suggestIndexType.hashCode());
    final Object $brandIndexName = this.getBrandIndexName();
    result = result * PRIME + ($brandIndexName == null ? 43 : $brandIndexName.hashCode());
    final Object $brandSuggestIndexType = this.getBrandSuggestIndexType();
    result = result * PRIME + ($brandSuggestIndexType == null ? 43 : $brandSuggestIndexType.hashCode());
    final Object $catalogIndexName = this.getCatalogIndexName();
    result = result * PRIME + ($catalogIndexName == null ? 43 : $catalogIndexName.hashCode());
    final Object $catalogSuggestIndexType = this.getCatalogSuggestIndexType();
    result = result * PRIME + ($catalogSuggestIndexType == null ? 43 : $catalogSuggestIndexType.hashCode());
    final Object $vendorIndexName = this.getVendorIndexName();
    result = result * PRIME + ($vendorIndexName == null ? 43 : $vendorIndexName.hashCode());
    final Object $vendorSuggestIndexType = this.getVendorSuggestIndexType();
    result = result * PRIME + ($vendorSuggestIndexType == null ? 43 : $vendorSuggestIndexType.hashCode());
    // Equal objects get equal results because both methods read the same twelve getters.
    return result;
  }

  @Override
  public String toString() {
    // Prints every field through its getter; string concatenation renders a null field as the text
    // null.
    return "EsConfig(indexAlias=" + this.getIndexAlias() + ", esType=" + this.getEsType() + ", propIndexName="
        + this.getPropIndexName() + ", propIndexType=" + this.getPropIndexType() + ", suggestIndexName="
        + this.getSuggestIndexName() + ", suggestIndexType=" + this.getSuggestIndexType() + ", brandIndexName="
        + this.getBrandIndexName() + ", brandSuggestIndexType=" + this.getBrandSuggestIndexType()
        + ", catalogIndexName=" + this.getCatalogIndexName() + ", catalogSuggestIndexType="
        + this.getCatalogSuggestIndexType() + ", vendorIndexName=" + this.getVendorIndexName()
        + ", vendorSuggestIndexType=" + this.getVendorSuggestIndexType() + ")";
  }
}
