/*
 * List response that pairs a code and message with the brand records returned in data.
 */
package com.zenronix.se.search.ability.bo;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 品牌返回（列表）
 */
@Data
public class UccBrandListRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private String message;

    private List<UccBrandBO> data;
}
