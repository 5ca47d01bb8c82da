/*
 * Describes one analytic word type with its index field, status, ordering, timestamps and up/down
 * flags, and Lombok supplies accessors and equality.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

import java.util.Date;

@Data
public class SearchAnalyticWordsTypeBO {

    private String indexField;
    private String tName;
    private Integer order;
    private Integer tStatus;
    private Date createTime;
    private Date updateTime;
    private Boolean isUp;
    private Boolean isDown;
}
