/*
 * Single-vendor response holding a code, a message and one vendor record.
 */
package com.zenronix.se.search.ability.bo;

import java.io.Serializable;
import lombok.Data;

/**
 * 厂商返回（单个）
 */
@Data
public class UccVendorRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private String message;

    private UccVendorBO data;
}
