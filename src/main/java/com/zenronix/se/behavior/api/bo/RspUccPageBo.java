/*
 * Defines a generic paged result that carries its own return code and description instead of
 * inheriting them. Any of its numbers may be null.
 */
package com.zenronix.se.behavior.api.bo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 分页结果
 */
@Data
public class RspUccPageBo<T> implements Serializable {

    /**
     * Java serialization of this object throws NotSerializableException if rows holds any element
     * that is not Serializable, even though the class itself is.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 页码
     */
    private Integer pageNo;

    /**
     * 总页数
     */
    private Integer total;

    /**
     * 总记录数
     */
    private Integer recordsTotal;

    /**
     * 数据
     */
    private List<T> rows;

    /**
     * 返回码
     */
    private String respCode;

    /**
     * 返回描述
     */
    private String respDesc;
}
