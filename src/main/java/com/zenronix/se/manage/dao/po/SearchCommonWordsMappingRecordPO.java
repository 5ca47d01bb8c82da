/*
 * Serializable row object holding a mapping's name, weight, status and timestamps; Lombok's @Data
 * generates its accessors, equals, hashCode and toString.
 */
package com.zenronix.se.manage.dao.po;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class SearchCommonWordsMappingRecordPO implements Serializable {
    private Long wMId;

    private Long wId;

    private String wReName;

    private Float wReWeight;

    private Integer wReStatus;

    private Date createTime;

    private Date updateTime;

    private static final long serialVersionUID = 1L;

}
