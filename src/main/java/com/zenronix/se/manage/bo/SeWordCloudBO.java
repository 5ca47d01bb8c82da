/*
 * Word-cloud entry bean; value and clickPv are Long counts, while clickPvRate arrives as an
 * already formatted string.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class SeWordCloudBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 词云的一项（词云查询的列名）：搜索词、搜索次数、点击次数、点击率
     */
    private String name;

    private Long value;

    private Long clickPv;

    private String clickPvRate;
}
