/*
 * Serializable index record with Lombok accessors, plus hand-written accessors for iType and mId.
 * JavaBeans introspection turns getiType into property "iType", matching the field, whereas
 * Lombok's getIType would give "IType". A two-argument constructor fills only the index name and
 * sync status.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class EsIndex implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Date createTime;

    private Byte flag;

    private Byte iType;

    private String indexCName;

    private String indexSName;

    private Long mId;

    private String remark;

    private Long seChannelType;

    private Byte syncStatus;

    private Long themeId;

    private Date updateTime;

    /**
     * 按索引名更新同步状态
     */
    public EsIndex(String indexSName, Byte syncStatus) {
        // All other fields stay null. @NoArgsConstructor is declared because Java drops the
        // implicit no-argument constructor once this one exists.
        this.indexSName = indexSName;
        this.syncStatus = syncStatus;
    }

    public Byte getiType() {
        return iType;
    }

    public void setiType(Byte iType) {
        this.iType = iType;
    }

    public Long getmId() {
        return mId;
    }

    public void setmId(Long mId) {
        this.mId = mId;
    }
}
