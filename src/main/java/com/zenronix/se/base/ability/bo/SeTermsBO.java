/*
 * Holds one terms filter for search: a field name, the values to match, and flags for must,
 * exists, wildcard and nested lookup.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
  * @Description: terms的精确检索条件
  */
@Data
public class SeTermsBO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**检索字段的名称*/
    protected String name;
    /**检索字段的值 可检索多个值*/
    protected List<String> valueList;
    /**是否属于must条件，默认为false*/
    protected Boolean needMust = false;
    /**是否使用exists查询*/
    private Boolean exists;
    /**是否使用通配符，默认为false*/
    private Boolean isWildcard = false;
    /**是否属于嵌套(nested)字段，默认为false*/
    private Boolean isNested = false;
    /**嵌套字段的路径*/
    private String nestedField;

    public SeTermsBO() {
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show here.
     */
    public SeTermsBO(String name, List<String> valueList) {
        this.name = name;
        this.valueList = valueList;
    }

    /**
     * Wraps one value as a one-element list via String.valueOf, so a null value becomes the text
     * "null".
     */
    public SeTermsBO(String name, Object value) {
        this.name = name;
        this.valueList = new ArrayList<>();
        this.valueList.add(String.valueOf(value));
    }

}
