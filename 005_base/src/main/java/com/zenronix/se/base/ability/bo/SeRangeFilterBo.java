/*
 * Pairs a range name with its bounds, kept as an untyped fastjson JSONObject, with Lombok
 * accessors.
 */
package com.zenronix.se.base.ability.bo;

import com.alibaba.fastjson.JSONObject;
import lombok.Data;

import java.io.Serializable;

/**
 * 范围过滤
 */
@Data
public class SeRangeFilterBo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String rangeName;

    private JSONObject rangeFilters;
}
