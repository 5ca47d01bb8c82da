/*
 * Paged request for ES object field configuration, scoped to one channel through seChannelType
 * and, when set, narrowed to one record by id.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.ReqPage;
import lombok.Data;

@Data
public class EsFiledObjConfigReqBO extends ReqPage {

    private static final long serialVersionUID = 1L;

    /**
     * Integer key used for detail, update and single delete.
     */
    private Integer id;

    /**
     * 以下与 EsFiledObjConfigPo 同名，查询条件及新增、修改的内容（BeanUtils.copyProperties）
     */
    private String dealWay;

    private String searchFilterId;

    private String searchFieldName;

    private String searchFilterName;

    private String queryWhereSql;

    private String objName;

    private Integer status;

    private Long seChannelType;

}
