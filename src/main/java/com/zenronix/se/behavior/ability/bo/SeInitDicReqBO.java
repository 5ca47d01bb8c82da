/*
 * Repeats the SeInitDicBO fields on top of ReqPage and adds exportType. exportType is a list that
 * can name several dictionary types at once, while type holds only one.
 */
package com.zenronix.se.behavior.ability.bo;

import com.ohaotian.plugin.base.bo.ReqPage;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 初始化词典请求
 */
@Data
public class SeInitDicReqBO extends ReqPage implements Serializable {

    /**
     * Lombok's equals and hashCode compare only the fields declared here, including the exportType
     * list element by element.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 词
     */
    private String dic;

    /**
     * 词典类型缩写
     */
    private String type;

    /**
     * 来源
     */
    private String source;

    /**
     * 状态
     */
    private String status;

    /**
     * 备注
     */
    private String remark;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 导出的词典类型缩写
     */
    private List<String> exportType;
}
