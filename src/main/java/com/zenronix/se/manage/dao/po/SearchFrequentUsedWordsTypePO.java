/*
 * Serializable Lombok data record for a frequent-word type: type ID, name, index field, status,
 * timestamps and a Float weight, with no-args and all-args constructors.
 */
package com.zenronix.se.manage.dao.po;

import java.io.Serializable;
import java.util.Date;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SearchFrequentUsedWordsTypePO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The all-args constructor takes the fields in this order.
     */
    private Long typeId;

    private String tName;

    private String indexField;

    private Integer tStatus;

    private Date createTime;

    private Date updateTime;

    private Float tWeight;

    /**
     * Written by hand so the accessors read gettName and settName; Lombok then skips its own
     * getTName, since it matches method names ignoring case, and the same holds for tStatus and
     * tWeight.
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

    public Float gettWeight() {
        return tWeight;
    }

    public void settWeight(Float tWeight) {
        this.tWeight = tWeight;
    }
}
