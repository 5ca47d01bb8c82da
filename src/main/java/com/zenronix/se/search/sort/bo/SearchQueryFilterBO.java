/*
 * Serializable value object holding one search filter's id, value and integer flag, with Lombok
 * generating accessors, equality, constructors and a builder.
 */
package com.zenronix.se.search.sort.bo;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The builder needs the all-args constructor, which must be declared explicitly because the
 * no-args constructor is also generated.
 */
@NoArgsConstructor
@AllArgsConstructor
@Data
@Builder
public class SearchQueryFilterBO implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * 筛选id
     */
    private String filterId;

    /**
     * 筛选值
     */
    private String filterValue;

    /**
     * 是否是固定字段
     */
    private Integer flag;
}
