package com.zenronix.se.manage.dao.po;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

/**
 * Analytic word type row with name, status, order, indexed field and create and update times.
 */
@Data
public class SearchAnalyticWordsType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date createTime;

    private String indexField;

    private Integer order;

    private String tName;

    private Integer tStatus;

    private Date updateTime;

    /**
     * These hand-written accessors fix the names gettName and gettStatus; Lombok matches existing
     * method names without regard to case, so it generates no second getter or setter.
     */
    public String gettName() {
        return tName;
    }

    public void settName(String tName) {
        this.tName = tName;
    }

    public Integer gettStatus() {
        return tStatus;
    }

    public void settStatus(Integer tStatus) {
        this.tStatus = tStatus;
    }
}
