/*
 * Request to set a catalog's status, naming the catalog by id and name, with a type, on top of the
 * shared request info.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;
import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
public class ChangeCatalogStatusReqBO extends ReqInfo {
    private static final long serialVersionUID = -2426612998113049577L;

    @NotNull(message = "入参cId不能为空")
    private String cId;//类目id

    @NotNull(message = "入参类目名称不能为空")
    private String cName;//类目名称

    @NotNull(message = "入参cStatus不能为空")
    private Integer cStatus;

    @NotNull(message = "入参type不能为空")
    private String type;
}
