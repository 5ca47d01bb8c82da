/*
 * Response carrying Excel export content as a data string and a title string, alongside the base
 * response fields of RspBaseBO.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class ExportCatalogRspBO extends RspBaseBO implements Serializable {

    /**
     * excel数据
     */
    private String jsonString;

    /**
     * excel标题
     */
    private String titleString;
}
