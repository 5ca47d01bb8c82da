/*
 * Carries one search configuration row as a serializable bean with a getter and setter for each of
 * its fourteen fields. equals and hashCode cover every field and handle nulls, so two instances
 * are equal only when all fourteen values match. toString prints every field in declaration order.
 */
package com.zenronix.se.manage.req;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable so instances can be written in Java serialized form; every field type here
 * (Integer, String, Date) is serializable too.
 */
public class SearchConfigNewBo implements Serializable {
    /**
     * All numeric fields are boxed Integers, so any of them may be null. equals, hashCode and
     * toString treat null as a value of its own.
     */
    private Integer id;

    /**
     * The accessors are getPId and setPId. JavaBeans introspection keeps a name as is when its
     * first two letters are upper case, so the property appears as PId rather than pId; the same
     * holds for getSType and sType.
     */
    private Integer pId;

    private String confName;

    private String confValue;

    private String confTitle;

    private String confRemark;

    private Integer sType;

    private Integer valueType;

    private Integer isLeaf;

    private Integer isOpen;

    private Integer isComplex;

    private Integer confSort;

    /**
     * Date is mutable, and the getter and setter return and store the same instance. Changing a
     * returned Date therefore changes this bean and its hash.
     */
    private Date createTime;

    private Date updateTime;

    /**
     * Fixed at 1L. Changing it makes Java deserialization reject instances written under the old
     * value with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    public Integer getId() {
        return id;
    }

    public Integer getPId() {
        return pId;
    }

    public String getConfName() {
        return confName;
    }

    public String getConfValue() {
        return confValue;
    }

    public String getConfTitle() {
        return confTitle;
    }

    public String getConfRemark() {
        return confRemark;
    }

    public Integer getSType() {
        return sType;
    }

    public Integer getValueType() {
        return valueType;
    }

    public Integer getIsLeaf() {
        return isLeaf;
    }

    public Integer getIsOpen() {
        return isOpen;
    }

    public Integer getIsComplex() {
        return isComplex;
    }

    public Integer getConfSort() {
        return confSort;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setPId(final Integer pId) {
        this.pId = pId;
    }

    public void setConfName(final String confName) {
        this.confName = confName;
    }

    public void setConfValue(final String confValue) {
        this.confValue = confValue;
    }

    public void setConfTitle(final String confTitle) {
        this.confTitle = confTitle;
    }

    public void setConfRemark(final String confRemark) {
        this.confRemark = confRemark;
    }

    public void setSType(final Integer sType) {
        this.sType = sType;
    }

    public void setValueType(final Integer valueType) {
        this.valueType = valueType;
    }

    public void setIsLeaf(final Integer isLeaf) {
        this.isLeaf = isLeaf;
    }

    public void setIsOpen(final Integer isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsComplex(final Integer isComplex) {
        this.isComplex = isComplex;
    }

    public void setConfSort(final Integer confSort) {
        this.confSort = confSort;
    }

    public void setCreateTime(final Date createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(final Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch. Dates
     * compare by their millisecond time.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchConfigNewBo)) return false;
        final SearchConfigNewBo other = (SearchConfigNewBo) o;
        // Asks the other object rather than this one, so a subclass that overrides canEqual can
        // refuse equality with a plain SearchConfigNewBo. This keeps equals symmetric in both
        // directions.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Each check treats two nulls as equal and a null against a non-null as unequal; equals is
        // called only on a non-null value.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$pId = this.getPId();
        final Object other$pId = other.getPId();
        if (this$pId == null ? other$pId != null : !this$pId.equals(other$pId)) return false;
        final Object this$confName = this.getConfName();
        final Object other$confName = other.getConfName();
        if (this$confName == null ? other$confName != null : !this$confName.equals(other$confName)) return false;
        final Object this$confValue = this.getConfValue();
        final Object other$confValue = other.getConfValue();
        if (this$confValue == null ? other$confValue != null : !this$confValue.equals(other$confValue)) return false;
        final Object this$confTitle = this.getConfTitle();
        final Object other$confTitle = other.getConfTitle();
        if (this$confTitle == null ? other$confTitle != null : !this$confTitle.equals(other$confTitle)) return false;
        final Object this$confRemark = this.getConfRemark();
        final Object other$confRemark = other.getConfRemark();
        if (this$confRemark == null ? other$confRemark != null : !this$confRemark.equals(other$confRemark))
            return false;
        final Object this$sType = this.getSType();
        final Object other$sType = other.getSType();
        if (this$sType == null ? other$sType != null : !this$sType.equals(other$sType)) return false;
        final Object this$valueType = this.getValueType();
        final Object other$valueType = other.getValueType();
        if (this$valueType == null ? other$valueType != null : !this$valueType.equals(other$valueType)) return false;
        final Object this$isLeaf = this.getIsLeaf();
        final Object other$isLeaf = other.getIsLeaf();
        if (this$isLeaf == null ? other$isLeaf != null : !this$isLeaf.equals(other$isLeaf)) return false;
        final Object this$isOpen = this.getIsOpen();
        final Object other$isOpen = other.getIsOpen();
        if (this$isOpen == null ? other$isOpen != null : !this$isOpen.equals(other$isOpen)) return false;
        final Object this$isComplex = this.getIsComplex();
        final Object other$isComplex = other.getIsComplex();
        if (this$isComplex == null ? other$isComplex != null : !this$isComplex.equals(other$isComplex)) return false;
        final Object this$confSort = this.getConfSort();
        final Object other$confSort = other.getConfSort();
        if (this$confSort == null ? other$confSort != null : !this$confSort.equals(other$confSort)) return false;
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final Object this$updateTime = this.getUpdateTime();
        final Object other$updateTime = other.getUpdateTime();
        if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime))
            return false;
        return true;
    }

    /**
     * A subclass that adds fields to equals should override this to test for its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SearchConfigNewBo;
    }

    /**
     * Built from the same fourteen fields as equals, so equal objects always hash alike. The
     * fields are mutable, so an instance changed after being put in a HashSet or used as a HashMap
     * key can no longer be found there.
     */
    public int hashCode() {
        final int PRIME = 59;
        // Each field folds in as result * 59 + fieldHash, with 43 used for null. For example, id 5
        // gives 1 * 59 + 5 = 64, then a null pId gives 64 * 59 + 43 = 3819. Overflow wraps
        // silently in int arithmetic, which does no harm to hashing.
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $pId = this.getPId();
        result = result * PRIME + ($pId == null ? 43 : $pId.hashCode());
        final Object $confName = this.getConfName();
        result = result * PRIME + ($confName == null ? 43 : $confName.hashCode());
        final Object $confValue = this.getConfValue();
        result = result * PRIME + ($confValue == null ? 43 : $confValue.hashCode());
        final Object $confTitle = this.getConfTitle();
        result = result * PRIME + ($confTitle == null ? 43 : $confTitle.hashCode());
        final Object $confRemark = this.getConfRemark();
        result = result * PRIME + ($confRemark == null ? 43 : $confRemark.hashCode());
        final Object $sType = this.getSType();
        result = result * PRIME + ($sType == null ? 43 : $sType.hashCode());
        final Object $valueType = this.getValueType();
        result = result * PRIME + ($valueType == null ? 43 : $valueType.hashCode());
        final Object $isLeaf = this.getIsLeaf();
        result = result * PRIME + ($isLeaf == null ? 43 : $isLeaf.hashCode());
        final Object $isOpen = this.getIsOpen();
        result = result * PRIME + ($isOpen == null ? 43 : $isOpen.hashCode());
        final Object $isComplex = this.getIsComplex();
        result = result * PRIME + ($isComplex == null ? 43 : $isComplex.hashCode());
        final Object $confSort = this.getConfSort();
        result = result * PRIME + ($confSort == null ? 43 : $confSort.hashCode());
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $updateTime = this.getUpdateTime();
        result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
        return result;
    }

    /**
     * Includes confValue and every other field unchanged, so whatever text a config holds appears
     * wherever this string is logged.
     */
    public String toString() {
        return "SearchConfigNewBo(id=" + this.getId() + ", pId=" + this.getPId() + ", confName=" + this.getConfName() + ", confValue=" + this.getConfValue() + ", confTitle=" + this.getConfTitle() + ", confRemark=" + this.getConfRemark() + ", sType=" + this.getSType() + ", valueType=" + this.getValueType() + ", isLeaf=" + this.getIsLeaf() + ", isOpen=" + this.getIsOpen() + ", isComplex=" + this.getIsComplex() + ", confSort=" + this.getConfSort() + ", createTime=" + this.getCreateTime() + ", updateTime=" + this.getUpdateTime() + ")";
    }
}
