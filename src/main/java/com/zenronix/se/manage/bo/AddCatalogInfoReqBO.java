/*
 * Request bean for adding a catalog; @NotNull makes name, description, level, parent id and type
 * mandatory, while the code stays optional. These checks take effect only where the bean is
 * validated, for example through @Valid.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;
import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
public class AddCatalogInfoReqBO extends ReqInfo {


    private static final long serialVersionUID = -2426612998113049577L;

    /**
     * 类目名称
     */
    @NotNull(message = "入参类目名称不能为空")
    private String cName;

    /**
     * 类目描述
     */
    @NotNull(message = "入参类目描述不能为空")
    private String cDesc;

    /**
     * 类目级别
     */
    @NotNull(message = "入参类目级别不能为空")
    private Integer cLevel;

    /**
     * 父级类目id
     */
    @NotNull(message = "入参父级类目id不能为空")
    private String pCId;

    /**
     * 类目编码
     */
    private String cCode;

    /**
     * 入参 类目类型标识
     */
    @NotNull(message = "入参type不能为空")
    private String type ;

}
