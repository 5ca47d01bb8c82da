/*
 * Response holder returning an index template's ID, name, type, status, timestamps and
 * configuration on top of the shared response base.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Lombok's generated equals and hashCode ignore the RspBaseBO fields, since callSuper is not set.
 */
@Data
public class ESIndexTemplateRspBO extends RspBaseBO implements Serializable {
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
}
