/*
 * Describes one configuration entry with its value, display text, type flags and sort order, and
 * Lombok @Data generates the accessors.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 统一配置表参数
 */
@Data
public class SearchAllConfig implements Serializable {

    private String confName;
    private String confValue;
    private String confRemark;
    private String confTitle;
    private Integer valueType;
    private Integer isLeaf;
    private Integer isOpen;
    private Integer isComplex;
    private Integer confSort;
    /**
     * Child entries use the same type, so configurations nest into a tree, and Lombok's equals and
     * hashCode recurse into these lists.
     */
    private List<SearchAllConfig> children;

}
