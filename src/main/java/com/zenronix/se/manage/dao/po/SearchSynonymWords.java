/*
 * Serializable Lombok data record pairing a main word with a simWords string, plus ID, type,
 * status and timestamps; hand-written getsStatus and setsStatus replace Lombok's getSStatus.
 */
package com.zenronix.se.manage.dao.po;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

@Data
public class SearchSynonymWords implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date createTime;

    private Long id;

    private String mainWord;

    private Integer sStatus;

    private String simWords;

    private Integer type;

    private Date updateTime;

    public Integer getsStatus() {
        return sStatus;
    }

    public void setsStatus(Integer sStatus) {
        this.sStatus = sStatus;
    }
}
