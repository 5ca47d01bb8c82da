/*
 * Serializable Lombok data holder with a batch's total count and completed count, both Integer and
 * null until set.
 */
package com.zenronix.se.manage.dao.po;

import java.io.Serializable;
import lombok.Data;

@Data
public class SearchMaterialBatchRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 批次的物料总数与已完成数（进度查询按它们计算）
     */
    private Integer batchWTotal;

    private Integer batchCompleteTotal;
}
