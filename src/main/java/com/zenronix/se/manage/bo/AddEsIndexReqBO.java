package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;
import lombok.Data;

import java.util.Date;

/**
 * 功能 ：添加索引配置信息--创建索引
 */
@Data
public class AddEsIndexReqBO extends ReqInfo {
    private String indexSName;//索引英文名称
    private String indexCName;//索引中文名称
    private Byte iType;//索引类型
    private Byte flag;//索引标识
    
    private Byte syncStatus;//同步状态，编码
    private Long themeId;//主题信息
    private Long mId;//主题专题
    private String mName;//主题专题--名称
    
    private String remark;//备注
    private Date updateTime;//修改时间
    private Integer total;//总数
    private Integer completed;//完成数量
    private String progress;//进度
    private String indexConfig;//索引配置
    private Long tId;//主题--分类Id
    /**
     * A boxed Boolean, so Lombok names the getter getOnlyCreate rather than isOnlyCreate, and an
     * unset value stays null rather than false.
     */
    private Boolean onlyCreate;
    private Integer openSynonym;//是否启用同义词
    private String synonymsPath;//同义词路径
    private Long seChannelType;//频道类型
    private Long userId;//操作人ID
    private String username;//操作人名称
}
