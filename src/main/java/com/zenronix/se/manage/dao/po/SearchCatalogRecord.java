/*
 * Serializable data holder with no logic of its own; Lombok's @Data generates getters, setters,
 * equals, hashCode and toString from its nine instance fields.
 */
package com.zenronix.se.manage.dao.po;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class SearchCatalogRecord implements Serializable {
    private String cId;
    private String cDesc;
    private String cName;
    private Integer cLevel;
    private String pCId;
    private Integer cStatus;
    private Integer order;
    private Date createTime;
    private Date updateTime;

    private static final long serialVersionUID = 1L;
}
