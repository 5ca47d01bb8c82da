/*
 * Serializable configuration row with a Long id, timestamps and an Integer default-config flag;
 * SearchChannelConfigMapper reads and writes it.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

@Data
public class SearchChannelConfigPO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Date createTime;

    private Integer isDefaultConfig;

    private Date updateTime;
}
