/*
 * Serializable Lombok data record for a frequently used word: ID, word text, type ID, status and
 * timestamps, with no-args and all-args constructors.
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
public class SearchFrequentUsedWordsPO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The all-args constructor takes the fields in this order.
     */
    private Long id;

    private String fWord;

    private Long typeId;

    private Integer fStatus;

    private Date createTime;

    private Date updateTime;

    /**
     * Lombok skips its own getFStatus because a method with the same name, ignoring case, exists
     * here, so the bean property stays fStatus; the same holds for fWord below.
     */
    public Integer getfStatus() {
        return fStatus;
    }

    public void setfStatus(Integer fStatus) {
        this.fStatus = fStatus;
    }

    public String getfWord() {
        return fWord;
    }

    public void setfWord(String fWord) {
        this.fWord = fWord;
    }
}
