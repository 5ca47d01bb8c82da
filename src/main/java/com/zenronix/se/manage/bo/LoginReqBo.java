/*
 * Login request bean holding the submitted user name and password.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class LoginReqBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String passWord;

    private String userName;
}
