/*
 * Request object that pairs index-management fields (names, type, sync state, progress,
 * configuration) with the paging fields it inherits from ReqPage, and holds no logic of its own.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.ReqPage;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates the accessors, equals, hashCode and toString; equals and hashCode compare only
 * the fields declared here, not the inherited paging fields. Accessors for iType and mId are named
 * getIType and getMId.
 */
@Data
public class QueryESIndexManageReqBO extends ReqPage {

    /**
     * 落地 索引名
     */
    private String indexSName;

    /**
     * 页面 索引名
     */
    private String indexCName;

    /**
     * 索引类型
     */
    private Byte iType;

    /**
     * 全量还是增量
     */
    private Byte flag;

    /**
     * 同步状态
     */
    private Byte syncStatus;

    /**
     * 主题id
     */
    private Long themeId;

    /**
     * 表id
     */
    private Long mId;

    /**
     * 表名
     */
    private String mName;

    /**
     * 索引描述
     */
    private String remark;

    /**
     * 最近一次同步时间
     */
    private Date updateTime;

    /**
     * 总量
     */
    private Integer total;

    /**
     * 完成量
     */
    private Integer completed;

    /**
     * 进度信息
     */
    private String progress;

    /**
     * 索引配置
     */
    private String indexConfig;

    /**
     * 主页跳转标识
     */
    private Integer mark;

    /**
     * 频道类型
     */
    private Long seChannelType;
}
