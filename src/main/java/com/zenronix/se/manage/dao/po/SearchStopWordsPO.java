/*
 * Serializable Lombok data record for a stop word with ID, flag, status and timestamps; sStatus
 * has hand-written getsStatus and setsStatus in place of Lombok's getSStatus.
 */
package com.zenronix.se.manage.dao.po;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

@Data
public class SearchStopWordsPO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date createTime;

    private Boolean flag;

    private Long id;

    private Integer sStatus;

    private String stopWord;

    private Date updateTime;

    public Integer getsStatus() {
        return sStatus;
    }

    public void setsStatus(Integer sStatus) {
        this.sStatus = sStatus;
    }
}
