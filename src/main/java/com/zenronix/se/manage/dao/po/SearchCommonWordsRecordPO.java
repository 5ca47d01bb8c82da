/*
 * Serializable Lombok data holder for a common-word record: its ID, name, status, and creation and
 * update times.
 */
package com.zenronix.se.manage.dao.po;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

@Data
public class SearchCommonWordsRecordPO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date createTime;

    private Date updateTime;

    private Long wId;

    private String wName;

    private Integer wStatus;
}
