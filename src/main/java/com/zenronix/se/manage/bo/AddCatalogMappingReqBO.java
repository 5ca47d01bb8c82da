/*
 * Request bean that maps a list of catalog ids onto one third-level catalog given by id and name;
 * all three fields are @NotNull.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotNull;

@Data
public class AddCatalogMappingReqBO extends ReqInfo {


    private static final long serialVersionUID = -2426612998113049577L;

    /**
     * 三级目录id
     */
    @NotNull(message = "三级目录id不能为空")
    private String extCId;

    /**
     * 三级名称
     */
    @NotNull(message = "三级名称不能为空")
    private String extCName;


    @NotNull(message = "cIdLIst不能为空")
    private List<String> cIdLIst;

}
