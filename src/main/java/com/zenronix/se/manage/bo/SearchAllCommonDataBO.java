/*
 * Holds one keyword with its recommended word and float weight, and Lombok supplies accessors and
 * equality.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

@Data
public class SearchAllCommonDataBO {
    //关键词
    private String wName;
    //推荐词
    private String wReName;
    //推荐权重
    private float wReWeight;
}
