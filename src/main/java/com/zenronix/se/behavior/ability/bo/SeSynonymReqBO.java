/*
 * Repeats the four SeSynonymBO fields on top of ReqPage. The synonym list stays one unsplit
 * string, and no field is validated.
 */
package com.zenronix.se.behavior.ability.bo;

import com.ohaotian.plugin.base.bo.ReqPage;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 同义词请求
 */
@Data
public class SeSynonymReqBO extends ReqPage implements Serializable {

    /**
     * Lombok's equals and hashCode compare only these four fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 同义词（逗号分隔）
     */
    private String synonymList;

    /**
     * 状态
     */
    private String status;

    /**
     * 创建时间
     */
    private Date createTime;
}
