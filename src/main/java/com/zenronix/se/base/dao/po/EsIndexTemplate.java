/*
 * Serializable template record holding index configuration text, channel type, status, type and
 * timestamps. The tId, tStatus and tType accessors are hand-written as gettId and so on, so
 * JavaBeans introspection derives property names identical to the fields: gettType maps to tType,
 * while Lombok's getTType would map to TType.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

@Data
public class EsIndexTemplate implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date createTime;

    private String indexConfig;

    private Long seChannelType;

    private Long tId;

    private Byte tStatus;

    private Byte tType;

    private Date updateTime;

    public Long gettId() {
        return tId;
    }

    public void settId(Long tId) {
        this.tId = tId;
    }

    public Byte gettStatus() {
        return tStatus;
    }

    public void settStatus(Byte tStatus) {
        this.tStatus = tStatus;
    }

    public Byte gettType() {
        return tType;
    }

    public void settType(Byte tType) {
        this.tType = tType;
    }
}
