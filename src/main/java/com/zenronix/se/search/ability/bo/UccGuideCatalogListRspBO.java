/*
 * List response of guide catalog records, with the same code and message fields as the
 * single-record form.
 */
package com.zenronix.se.search.ability.bo;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 引导目录返回（列表）
 */
@Data
public class UccGuideCatalogListRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private String message;

    private List<UccGuideCatalogBO> data;
}
