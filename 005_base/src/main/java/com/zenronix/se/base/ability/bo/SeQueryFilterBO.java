/*
 * Serializable holder, with Lombok accessors, that pairs a filter id and name with its selectable
 * values as plain strings.
 */
package com.zenronix.se.base.ability.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * query搜索,返回搜索过滤项展示结构
 */
@Data
public class SeQueryFilterBO implements Serializable {
    private static final long serialVersionUID = 1L;
    //过滤项ID
    private String filterId;
    //过滤项名称
    private String filterName;
    //过滤项对应可选的值
    private List<String> filterValues;
}
