/*
 * One search setting: name and value, plus a title, a remark and an integer valueType describing
 * the value.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class SearchConfigBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String confName;

    private String confValue;

    private String confRemark;

    private String confTitle;

    private Integer valueType;
}
