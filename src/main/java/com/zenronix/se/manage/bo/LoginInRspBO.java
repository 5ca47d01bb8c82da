/*
 * Login response bean carrying a result code, message and the issued token.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class LoginInRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private String message;

    private String token;
}
