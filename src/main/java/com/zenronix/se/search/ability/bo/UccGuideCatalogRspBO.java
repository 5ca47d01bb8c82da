/*
 * Single guide catalog response holding a code, a message and one catalog record as data.
 */
package com.zenronix.se.search.ability.bo;

import java.io.Serializable;
import lombok.Data;

/**
 * 引导目录返回（单个）
 */
@Data
public class UccGuideCatalogRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private String message;

    private UccGuideCatalogBO data;
}
