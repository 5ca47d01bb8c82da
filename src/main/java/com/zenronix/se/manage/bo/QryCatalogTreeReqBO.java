/*
 * Request for a catalog tree under a required extCId, optionally narrowed by catalog name.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * @Description 查询目录
 */
@Data
public class QryCatalogTreeReqBO extends ReqInfo {

    /**
     * Fixed serial version for stable serialized form.
     */
    private static final long serialVersionUID = -2426612998113049577L;

    /**
     * 目录名称
     */
    private String cName;
    /**
     * 入参extCId不能为空
     */
    @NotNull(message = "入参extCId不能为空")
    private String extCId;

}
