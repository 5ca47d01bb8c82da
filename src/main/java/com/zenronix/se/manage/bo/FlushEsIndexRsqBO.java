/*
 * Index flush response bean reporting code, message, status, a task id, and total and updated
 * counts.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class FlushEsIndexRsqBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private String message;

    private Integer status;

    private String taskId;

    private Integer total;

    private Integer updated;
}
