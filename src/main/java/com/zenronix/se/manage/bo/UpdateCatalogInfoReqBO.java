/*
 * Request bean for renaming a catalog entry; cId, cName and type are @NotNull, so validation
 * rejects a null in any of them, while cDesc may be null.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 修改子目录名称
 */
@Data
public class UpdateCatalogInfoReqBO extends ReqInfo {

    private static final long serialVersionUID = -2426612998113049577L;
    @NotNull(message = "入参cId不能为空")
    private String cId;

    @NotNull(message = "入参类目名称不能为空")
    private String cName;

    private String cDesc;

    @NotNull(message = "入参type不能为空")
    private String type;

}
