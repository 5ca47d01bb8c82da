/*
 * Response holding Excel export content as a data string and a title string, on top of RspBaseBO's
 * response fields.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;

/**
 * With callSuper = false, inherited response fields are left out of equals and hashCode.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class ExportInfoRspBO extends RspBaseBO implements Serializable {

    /**
     * excel数据
     */
    private String jsonString;

    /**
     * excel标题
     */
    private String titleString;
}
