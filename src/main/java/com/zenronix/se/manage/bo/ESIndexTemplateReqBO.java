/*
 * Request holder for an index template: ID, name, type, status, timestamps, configuration, whether
 * to rebuild the index, and channel type.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;
import lombok.Data;

import java.util.Date;

/**
 * Lombok's generated equals and hashCode ignore the inherited ReqInfo fields, since callSuper is
 * not set.
 */
@Data
public class ESIndexTemplateReqBO extends ReqInfo {
    /**
     * 模板ID
     */
    private Long tId;
    /**
     * 模板名称
     */
    private String tName;
    /**
     * 模板类型
     */
    private Byte tType;
    /**
     * 模板状态
     */
    private Byte tStatus;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 更新时间
     */
    private Date updateTime;
    /**
     * 模板配置
     */
    private String indexConfig;
    /**
     * 是否销毁旧索引，重新创建新索引
     */
    private Byte vType;

    /**
     * 频道类型
     */
    private Long seChannelType;
}
