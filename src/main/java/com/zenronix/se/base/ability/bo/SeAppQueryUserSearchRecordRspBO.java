/*
 * Serializable page of user search records holding a business code and message, a page number, two
 * totals and the rows, all nullable.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class SeAppQueryUserSearchRecordRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String busiCode;

    private String busiMsg;

    private Integer pageNo;

    private Integer recordsTotal;

    private List<UserSearchRecordBO> rows;

    private Integer total;
}
