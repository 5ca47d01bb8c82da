/*
 * Serializable filter item with an id and display name, holding its values both as plain strings
 * and as SeQueryFilterValueBO mappings, kept in separate lists.
 */
package com.zenronix.se.base.ability.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class SeQueryFilterBO implements Serializable {

    private static final long serialVersionUID = 1L;
    // 过滤项key
    private String filterId;

    // 过滤项展示名称
    private String filterName;

    // 过滤项值列表
    private List<String> filterValues;

    // 过滤项值映射列表
    private List<SeQueryFilterValueBO> filterMaps;

}
