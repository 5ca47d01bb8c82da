/*
 * Request for listing catalogs that can be filtered by name, status and parent id, with type
 * required by bean validation.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * @Description 查询目录
 */
@Data
public class QryCatalogListReqBO extends ReqInfo {

    /**
     * An explicit serial version keeps earlier serialized requests readable after fields are
     * added.
     */
    private static final long serialVersionUID = -2426612998113049577L;


    /**
     * 目录名称
     */
    private String cName;
    /**
     * 目录状态
     */
    private Integer cStatus;
    /**
     * 入参type不能为空
     */
    @NotNull(message = "入参type不能为空")
    private String type;

    /**
     * 父类id
     */
    private String pCId;

    /**
     * 需要展开的节点
     */
    private String expandList;

}
