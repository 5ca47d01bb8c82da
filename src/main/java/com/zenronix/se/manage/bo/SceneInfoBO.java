/*
 * Data holder for one scene record, with Lombok generating accessors, equals, hashCode and
 * toString from all its fields. It combines stored values such as ids, names, operator and
 * timestamps with display-only values for the linked tasks.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

import java.util.Date;

/**
 * 场景信息表
 */
@Data
public class SceneInfoBO  {

    // 场景id
    private Long senceId;

    //应用ID
    private Long labelId;

    //客户ID,暂定是客户的ID,主要用于客户标签
    private Long appId;

    //关联的相似场景id
    private Long relSenceId;

    //场景名称
    private String sName;

    //场景标题
    private String sTitle;

    //场景备注
    private String sRemark;

    //任务运行数量
    private Integer tNmus;

    private Byte isDupRem;

    /**
     * The operator id is held as text, unlike the numeric ids above.
     */
    private String operId;

    private String operName;

    /**
     * Date is mutable, and the generated getter returns this same instance rather than a copy.
     */
    private Date createTime;

    private Date updateTime;
    //接口层展示：关联号码数量
    private String linkNum;
    //接口层展示：关联任务执行周期
    private String taskCycle;
    //接口层展示：关联任务执行间隔
    private String intervalCycle;
    //接口层展示：关联表达式
    private String crontabExpression;
    //接口层展示：超时时间分钟
    private Integer overTime;
    //接口层展示：应用状态
    private String status;
    //接口层展示:执行状态
    private String taskStatusDesc;
    //接口层展示：查询任务id数量
    private Integer qIdNumber;
    //接口层展示：上行突进状态
    private String proStatus;


}
