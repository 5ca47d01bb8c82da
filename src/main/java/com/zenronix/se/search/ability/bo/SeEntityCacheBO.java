/*
 * A serializable carrier for ten nullable Integer counts, named as map sizes and list sizes for
 * category levels 2 to 4, brands and vendors. It computes nothing: values go in through the
 * setters and come out through the getters. Equals, hashCode and toString each walk all ten fields
 * in the same fixed order, so two objects match only when every field is equal or both are null.
 */
package com.zenronix.se.search.ability.bo;

import java.io.Serializable;

public class SeEntityCacheBO implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Null means unset, and equals treats null and 0 as different, so a field left unset never
     * matches one set to zero.
     */
    private Integer level2categoryMapSize;

    private Integer level3categoryMapSize;

    private Integer level4categoryMapSize;

    /**
     * The brand and vendor counts follow the same null rules as the category counts above.
     */
    private Integer brandMapSize;

    private Integer vendorMapSize;

    /**
     * These list counts sit beside the map counts, but nothing here ties a list count to its map
     * count, so the two may differ.
     */
    private Integer level2categoryListSize;

    private Integer level3categoryListSize;

    private Integer level4categoryListSize;

    private Integer brandListSize;

    private Integer vendorListSize;


    /**
     * Each getter returns the stored value as is, null included, so callers unboxing to int must
     * check for null first.
     */
    public Integer getLevel2categoryMapSize() {
        return this.level2categoryMapSize;
    }

    public Integer getLevel3categoryMapSize() {
        return this.level3categoryMapSize;
    }

    public Integer getLevel4categoryMapSize() {
        return this.level4categoryMapSize;
    }

    public Integer getBrandMapSize() {
        return this.brandMapSize;
    }

    public Integer getVendorMapSize() {
        return this.vendorMapSize;
    }

    public Integer getLevel2categoryListSize() {
        return this.level2categoryListSize;
    }

    public Integer getLevel3categoryListSize() {
        return this.level3categoryListSize;
    }

    public Integer getLevel4categoryListSize() {
        return this.level4categoryListSize;
    }

    public Integer getBrandListSize() {
        return this.brandListSize;
    }

    public Integer getVendorListSize() {
        return this.vendorListSize;
    }

    /**
     * The setters accept null and do no range check, so negative counts are stored as given.
     */
    public void setLevel2categoryMapSize(final Integer level2categoryMapSize) {
        this.level2categoryMapSize = level2categoryMapSize;
    }

    public void setLevel3categoryMapSize(final Integer level3categoryMapSize) {
        this.level3categoryMapSize = level3categoryMapSize;
    }

    public void setLevel4categoryMapSize(final Integer level4categoryMapSize) {
        this.level4categoryMapSize = level4categoryMapSize;
    }

    public void setBrandMapSize(final Integer brandMapSize) {
        this.brandMapSize = brandMapSize;
    }

    public void setVendorMapSize(final Integer vendorMapSize) {
        this.vendorMapSize = vendorMapSize;
    }

    public void setLevel2categoryListSize(final Integer level2categoryListSize) {
        this.level2categoryListSize = level2categoryListSize;
    }

    public void setLevel3categoryListSize(final Integer level3categoryListSize) {
        this.level3categoryListSize = level3categoryListSize;
    }

    public void setLevel4categoryListSize(final Integer level4categoryListSize) {
        this.level4categoryListSize = level4categoryListSize;
    }

    public void setBrandListSize(final Integer brandListSize) {
        this.brandListSize = brandListSize;
    }

    public void setVendorListSize(final Integer vendorListSize) {
        this.vendorListSize = vendorListSize;
    }

    @Override
    public boolean equals(final Object o) {
        // The same reference returns true before any field is read.
        if (o == this) return true;
        if (!(o instanceof SeEntityCacheBO)) return false;
        final SeEntityCacheBO other = (SeEntityCacheBO) o;
        // Asking the other object's canEqual lets a subclass that overrides canEqual refuse
        // equality in both directions.
        if (!other.canEqual(this)) return false;
        // Values are read through the getters, so a subclass that overrides a getter changes what
        // gets compared.
        final Object this$level2categoryMapSize = this.getLevel2categoryMapSize();
        final Object other$level2categoryMapSize =
                other.getLevel2categoryMapSize();
        // Null matches only null; otherwise Integer.equals compares values, so 7 equals 7 even
        // when the two boxes are distinct objects.
        if (this$level2categoryMapSize == null ?
                other$level2categoryMapSize != null :
                !this$level2categoryMapSize.equals(other$level2categoryMapSize))
            return false;
        final Object this$level3categoryMapSize = this.getLevel3categoryMapSize();
        final Object other$level3categoryMapSize =
                other.getLevel3categoryMapSize();
        if (this$level3categoryMapSize == null ?
                other$level3categoryMapSize != null :
                !this$level3categoryMapSize.equals(other$level3categoryMapSize))
            return false;
        final Object this$level4categoryMapSize = this.getLevel4categoryMapSize();
        final Object other$level4categoryMapSize =
                other.getLevel4categoryMapSize();
        if (this$level4categoryMapSize == null ?
                other$level4categoryMapSize != null :
                !this$level4categoryMapSize.equals(other$level4categoryMapSize))
            return false;
        // The first field that differs returns false, and the fields after it are not read.
        final Object this$brandMapSize = this.getBrandMapSize();
        final Object other$brandMapSize = other.getBrandMapSize();
        if (this$brandMapSize == null ? other$brandMapSize != null :
                !this$brandMapSize.equals(other$brandMapSize)) return false;
        final Object this$vendorMapSize = this.getVendorMapSize();
        final Object other$vendorMapSize = other.getVendorMapSize();
        if (this$vendorMapSize == null ? other$vendorMapSize != null :
                !this$vendorMapSize.equals(other$vendorMapSize)) return false;
        // The list counts are compared after all five map counts, in declaration order.
        final Object this$level2categoryListSize =
                this.getLevel2categoryListSize();
        final Object other$level2categoryListSize =
                other.getLevel2categoryListSize();
        if (this$level2categoryListSize == null ?
                other$level2categoryListSize != null :
                !this$level2categoryListSize.equals(other$level2categoryListSize))
            return false;
        final Object this$level3categoryListSize =
                this.getLevel3categoryListSize();
        final Object other$level3categoryListSize =
                other.getLevel3categoryListSize();
        if (this$level3categoryListSize == null ?
                other$level3categoryListSize != null :
                !this$level3categoryListSize.equals(other$level3categoryListSize))
            return false;
        final Object this$level4categoryListSize =
                this.getLevel4categoryListSize();
        final Object other$level4categoryListSize =
                other.getLevel4categoryListSize();
        if (this$level4categoryListSize == null ?
                other$level4categoryListSize != null :
                !this$level4categoryListSize.equals(other$level4categoryListSize))
            return false;
        final Object this$brandListSize = this.getBrandListSize();
        final Object other$brandListSize = other.getBrandListSize();
        if (this$brandListSize == null ? other$brandListSize != null :
                !this$brandListSize.equals(other$brandListSize)) return false;
        final Object this$vendorListSize = this.getVendorListSize();
        final Object other$vendorListSize = other.getVendorListSize();
        if (this$vendorListSize == null ? other$vendorListSize != null :
                !this$vendorListSize.equals(other$vendorListSize)) return false;
        // This is reached only when all ten fields have passed their checks.
        return true;
    }

    /**
     * Subclasses can override this to stop instances of the base type from being counted equal to
     * them.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SeEntityCacheBO;
    }

    @Override
    public int hashCode() {
        // Fields are mixed in declaration order with the multiplier 59; a null field adds 43 and
        // an Integer adds its own value.
        final int PRIME = 59;
        int result = 1;
        final Object $level2categoryMapSize = this.getLevel2categoryMapSize();
        // For example, level2categoryMapSize 5 gives 1*59+5 = 64, and a null level3categoryMapSize
        // then gives 64*59+43 = 3819.
        result = result * PRIME + ($level2categoryMapSize == null ? 43 :
                $level2categoryMapSize.hashCode());
        final Object $level3categoryMapSize = this.getLevel3categoryMapSize();
        result = result * PRIME + ($level3categoryMapSize == null ? 43 :
                $level3categoryMapSize.hashCode());
        final Object $level4categoryMapSize = this.getLevel4categoryMapSize();
        result = result * PRIME + ($level4categoryMapSize == null ? 43 :
                $level4categoryMapSize.hashCode());
        final Object $brandMapSize = this.getBrandMapSize();
        result = result * PRIME + ($brandMapSize == null ? 43 :
                $brandMapSize.hashCode());
        final Object $vendorMapSize = this.getVendorMapSize();
        result = result * PRIME + ($vendorMapSize == null ? 43 :
                $vendorMapSize.hashCode());
        final Object $level2categoryListSize = this.getLevel2categoryListSize();
        result = result * PRIME + ($level2categoryListSize == null ? 43 :
                $level2categoryListSize.hashCode());
        final Object $level3categoryListSize = this.getLevel3categoryListSize();
        result = result * PRIME + ($level3categoryListSize == null ? 43 :
                $level3categoryListSize.hashCode());
        final Object $level4categoryListSize = this.getLevel4categoryListSize();
        result = result * PRIME + ($level4categoryListSize == null ? 43 :
                $level4categoryListSize.hashCode());
        final Object $brandListSize = this.getBrandListSize();
        result = result * PRIME + ($brandListSize == null ? 43 :
                $brandListSize.hashCode());
        final Object $vendorListSize = this.getVendorListSize();
        // The int arithmetic wraps silently on overflow. Because position matters, brandMapSize 1
        // with vendorMapSize 2 hashes differently from the reverse.
        result = result * PRIME + ($vendorListSize == null ? 43 :
                $vendorListSize.hashCode());
        // Objects that are equal always share this value, since both methods read the same ten
        // fields.
        return result;
    }

    @Override
    public String toString() {
        // String concatenation prints unset fields as null, which keeps them apart from 0 in logs.
        return "SeEntityCacheBO(level2categoryMapSize=" + this.getLevel2categoryMapSize() + ", level3categoryMapSize=" + this.getLevel3categoryMapSize() + ", level4categoryMapSize=" + this.getLevel4categoryMapSize() + ", brandMapSize=" + this.getBrandMapSize() + ", vendorMapSize=" + this.getVendorMapSize() + ", level2categoryListSize=" + this.getLevel2categoryListSize() + ", level3categoryListSize=" + this.getLevel3categoryListSize() + ", level4categoryListSize=" + this.getLevel4categoryListSize() + ", brandListSize=" + this.getBrandListSize() + ", vendorListSize=" + this.getVendorListSize() + ")";
    }
}
