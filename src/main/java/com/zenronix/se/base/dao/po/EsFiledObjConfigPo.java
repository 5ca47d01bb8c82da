/*
 * Holds one search filter configuration row, linking a filter id given by the front end to an es
 * field name; Lombok's @Data generates the accessors.
 */
package com.zenronix.se.base.dao.po;

import lombok.Data;

@Data
public class EsFiledObjConfigPo {
    private Integer id;
    //处理方法单一文本框 two两个文本框interval时间选择
    private String dealWay;
    //前端给顶的filterId
    private String searchFilterId;
    //es的字段名字
    private String searchFieldName;
    //过滤条件页面显示的名字
    private String searchFilterName;
    //页面自定义查询
    private String queryWhereSql;
    private String objName;
    //状态, 0有效1无效
    private Integer status;
    //渠道ID
    private Long seChannelType;
}
