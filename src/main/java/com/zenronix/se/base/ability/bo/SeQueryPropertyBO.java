/*
 * Serializable holder, with Lombok accessors, for one product property: its key, display name and
 * a list of string values.
 */
package com.zenronix.se.base.ability.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * query搜索,返回商品属性展示结构
 */
@Data
public class SeQueryPropertyBO implements Serializable {
    private static final long serialVersionUID = 1L;
    //属性英文key
    private String propertyId;
    //属性name
    private String propertyName;
    //属性value
    private List<String> propertyValues;
}
