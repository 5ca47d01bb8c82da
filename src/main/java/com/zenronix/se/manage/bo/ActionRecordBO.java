/*
 * Lombok data bean holding a user id with its action time and search time.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

@Data
public class ActionRecordBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date actionTime;

    private Date searchTime;

    private String userId;
}
