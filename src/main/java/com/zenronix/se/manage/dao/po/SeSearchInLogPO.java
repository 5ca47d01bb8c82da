/*
 * Search log row holding a trace id, query string, user id, creation time and delete flag.
 */
package com.zenronix.se.manage.dao.po;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

@Data
public class SeSearchInLogPO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date createTime;

    private Integer deleteFlag;

    private String queryStr;

    private String traceId;

    private String userId;
}
