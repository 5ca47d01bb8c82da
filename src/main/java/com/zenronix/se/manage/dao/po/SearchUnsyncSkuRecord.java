/*
 * Carries one record row as plain mutable state with the same id, sync name, type, brand, original
 * brand and vendor names, three catelog levels and timestamps as SearchSyncSuccessSkuRecord, but
 * without its sync word, entity info or sync word status. Fields start null and are exposed only
 * through unchecked getters and setters. The class is Serializable and overrides toString only, so
 * equality is by identity.
 */
package com.zenronix.se.manage.dao.po;

import java.io.Serializable;
import java.util.Date;

/**
 * Not a subtype of SearchSyncSuccessSkuRecord, so moving data between the two means copying each
 * shared field by hand; the three extra fields there have no counterpart here.
 */
public class SearchUnsyncSkuRecord implements Serializable {

    private Long id;

    private String syncName;

    /**
     * Boxed and possibly null; comparing two Integer values with == can fail outside the small
     * cached range, so use equals.
     */
    private Integer type;

    private String brandName;

    private String originBrandName;

    private String vendorName;

    private String l1CatelogId;

    private String l2CatelogId;

    private String l3CatelogId;

    private String l1CatelogName;

    private String l2CatelogName;

    private String l3CatelogName;

    private Date createTime;

    private Date updateTime;

    /**
     * Kept at 1L, so older serialized instances still load after compatible field changes, with
     * fields missing from the stream left null.
     */
    private static final long serialVersionUID = 1L;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSyncName() {
        return syncName;
    }

    public void setSyncName(String syncName) {
        this.syncName = syncName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getOriginBrandName() {
        return originBrandName;
    }

    public void setOriginBrandName(String originBrandName) {
        this.originBrandName = originBrandName;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getL1CatelogId() {
        return l1CatelogId;
    }

    public void setL1CatelogId(String l1CatelogId) {
        this.l1CatelogId = l1CatelogId;
    }

    public String getL2CatelogId() {
        return l2CatelogId;
    }

    public void setL2CatelogId(String l2CatelogId) {
        this.l2CatelogId = l2CatelogId;
    }

    public String getL3CatelogId() {
        return l3CatelogId;
    }

    public void setL3CatelogId(String l3CatelogId) {
        this.l3CatelogId = l3CatelogId;
    }

    public String getL1CatelogName() {
        return l1CatelogName;
    }

    public void setL1CatelogName(String l1CatelogName) {
        this.l1CatelogName = l1CatelogName;
    }

    public String getL2CatelogName() {
        return l2CatelogName;
    }

    public void setL2CatelogName(String l2CatelogName) {
        this.l2CatelogName = l2CatelogName;
    }

    public String getL3CatelogName() {
        return l3CatelogName;
    }

    public void setL3CatelogName(String l3CatelogName) {
        this.l3CatelogName = l3CatelogName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Like every setter here, stores the passed Date reference itself, so later changes to that
     * Date show through this record.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Emits fields in declaration order, with Strings inside single quotes and Integer, Long
        // and Date values unquoted. A null String prints as 'null', so syncName='null' may mean
        // either null or the literal text.
        return "SearchUnsyncSkuRecord{" +
                "id=" + id +
                ", syncName='" + syncName + '\'' +
                ", type=" + type +
                ", brandName='" + brandName + '\'' +
                ", originBrandName='" + originBrandName + '\'' +
                ", vendorName='" + vendorName + '\'' +
                ", l1CatelogId='" + l1CatelogId + '\'' +
                ", l2CatelogId='" + l2CatelogId + '\'' +
                ", l3CatelogId='" + l3CatelogId + '\'' +
                ", l1CatelogName='" + l1CatelogName + '\'' +
                ", l2CatelogName='" + l2CatelogName + '\'' +
                ", l3CatelogName='" + l3CatelogName + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
