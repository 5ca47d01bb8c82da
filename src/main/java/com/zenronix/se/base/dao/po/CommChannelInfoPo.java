/*
 * Holds one row of channel data as a plain mutable object; Lombok's @Data on the class supplies
 * getters, setters, equals, hashCode and toString from the fields below, so the field names also
 * serve as the property names.
 */
package com.zenronix.se.base.dao.po;

import java.util.Date;

import lombok.Data;

@Data
public class CommChannelInfoPo {
    //主键id
    private Long channelId;
    //频道code
    private String channelCode;
    //频道name
    private String channelName;
    //频道order
    private Integer channelOrder;
    //频道source类型 1 基础数据引入 2 cms引入
    private Integer channelSource;
    //是否要创建目录 1 创建目录 其他 不创建目录
    private Integer guideCatalogCreate;
    //时间和关联的type关系 1 是一对一 2 是一对多
    private Integer channelRelatedType;

    private Integer channelDisplayFlag;

    private Integer enableFlag;

    private Long cmsTemplateId;

    private String remark;

    /**
     * Creator details are kept as user, organisation and company, each with an id and a name; the
     * update fields below mirror this set.
     */
    private String createUserId;

    private String createUserName;

    private String createOrgId;

    private String createOrgName;

    private String createOrgPath;

    private String createCompanyId;

    private String createCompanyName;

    private Date createTime;

    private String updateUserId;

    private String updateUserName;

    private String updateOrgId;

    private String updateOrgName;

    private String updateOrgPath;

    private String updateCompanyId;

    private String updateCompanyName;

    private Date updateTime;
}
