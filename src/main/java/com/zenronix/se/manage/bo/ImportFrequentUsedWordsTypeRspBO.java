/*
 * Same shape as the frequent-used-words response, but failList holds SearchFrequentUsedWordsTypeBO
 * entries; Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class ImportFrequentUsedWordsTypeRspBO extends RspBaseBO implements Serializable {

    private int successNums;
    private int insertNums;
    private int failNums;
    private List<SearchFrequentUsedWordsTypeBO> failList;
    private List<TableHeadInfo> titleList;
    private String jsonString;
    private String titleString;
}
