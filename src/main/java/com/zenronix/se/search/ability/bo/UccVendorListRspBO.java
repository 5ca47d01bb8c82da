/*
 * List response of vendor records, alongside a code and message.
 */
package com.zenronix.se.search.ability.bo;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 厂商返回（列表）
 */
@Data
public class UccVendorListRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private String message;

    private List<UccVendorBO> data;
}
