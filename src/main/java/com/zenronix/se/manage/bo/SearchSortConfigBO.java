package com.zenronix.se.manage.bo;

import lombok.Data;

import java.util.Date;

/**
 * 排序相关配置 
 */
@Data
public class SearchSortConfigBO {

    /**
     * 排序配置名称
     */
    private String confName;

    /**
     * 配置值
     */
    private String confValue;

    /**
     * 是否启用
     */
    private Integer isOpen;

    /**
     * 备注
     */
    private String confRemark;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 修改时间
     */
    private Date updateTime;
}
