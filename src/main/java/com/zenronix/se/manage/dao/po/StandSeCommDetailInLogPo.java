/*
 * Serializable Lombok data class carrying only a serial version ID.
 */
package com.zenronix.se.manage.dao.po;

import java.io.Serializable;
import lombok.Data;

@Data
public class StandSeCommDetailInLogPo implements Serializable {

    private static final long serialVersionUID = 1L;
}
