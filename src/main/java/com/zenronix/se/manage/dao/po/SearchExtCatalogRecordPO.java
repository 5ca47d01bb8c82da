/*
 * Serializable record of one ext catalog entry with name, description, level, extPCId, status,
 * timestamps and an order value. Lombok's @Data supplies value-based accessors, equals and
 * hashCode.
 */
package com.zenronix.se.manage.dao.po;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class SearchExtCatalogRecordPO implements Serializable {
    private String extCId;

    private String extCName;

    private String extCDesc;

    private Integer extCLevel;

    private String extPCId;

    private Integer extCStatus;

    private Date createTime;

    private Date updateTime;

    private Integer order;

    private static final long serialVersionUID = 1L;

    public SearchExtCatalogRecordPO(String extCId, String extCName, String extCDesc, Integer extCLevel, String extPCId,
            Integer extCStatus, Date createTime, Date updateTime) {
        this.extCId = extCId;
        this.extCName = extCName;
        this.extCDesc = extCDesc;
        this.extCLevel = extCLevel;
        this.extPCId = extPCId;
        this.extCStatus = extCStatus;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

}
