/*
 * Response that returns the index model records found for one theme id, along with the inherited
 * base response fields.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.zenronix.se.manage.dao.po.EsIndexModel;
import lombok.Data;

import java.util.List;

/**
 * 根据落标ID查询落标模板信息RspBO
 */
@Data
public class QueryThemeModelByThemeIdRspBO extends RspBaseBO {
    private List<EsIndexModel> boList;
}
