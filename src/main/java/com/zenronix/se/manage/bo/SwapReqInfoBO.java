/*
 * Request info bean naming a user by id and name plus their organization's id and name.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class SwapReqInfoBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private Long orgId;

    private String orgName;

    private Long userId;
}
