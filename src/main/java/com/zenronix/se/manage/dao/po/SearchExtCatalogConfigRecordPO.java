/*
 * Serializable row object pairing an extCId with a cId, plus a status and timestamps; Lombok's
 * @Data supplies accessors, equals, hashCode and toString.
 */
package com.zenronix.se.manage.dao.po;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class SearchExtCatalogConfigRecordPO implements Serializable {
    private Long confId;

    private String extCId;

    private String cId;

    private Integer cStatus;

    private Date createTime;

    private Date updateTime;

    private static final long serialVersionUID = 1L;

}
