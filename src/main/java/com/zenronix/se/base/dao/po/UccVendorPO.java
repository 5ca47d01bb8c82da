/*
 * Serializable vendor row holding a Long ID, a code and a name.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;
import lombok.Data;

@Data
public class UccVendorPO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long vendorId;

    private String vendorCode;

    private String vendorName;
}
