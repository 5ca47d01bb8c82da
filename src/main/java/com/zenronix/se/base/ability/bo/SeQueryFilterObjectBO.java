/*
 * Serializable filter item whose values are SeQueryFilterValueBO objects only, with no separate
 * list of plain string values.
 */
package com.zenronix.se.base.ability.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class SeQueryFilterObjectBO implements Serializable {

    private static final long serialVersionUID = 1L;
    // 过滤项key
    private String filterId;

    // 过滤项展示名称
    private String filterName;

    // 过滤项值列表
    private List<SeQueryFilterValueBO> filterValues;

}
