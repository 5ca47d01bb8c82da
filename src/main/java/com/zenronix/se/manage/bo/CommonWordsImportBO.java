package com.zenronix.se.manage.bo;

import lombok.Data;

/**
 * @className CommonWordsImportBO
 * @Description excel导入出现错误的对象,插入数据库的数据
 **/
@Data
public class CommonWordsImportBO {

    /**
     * 词名称,此时为导入错误需要返回的数据
     */
    private String wName;

    /**
     * 被替换词,此时为导入错误需要返回的数据
     */
    private String wReName;

    /**
     * 词权重,此时为导入错误需要返回的数据
     */
    private float wReWeight;

    /**
     * 插入比表不成功时的系统错误,此时为导入错误需要返回的数据
     */
    private String failMsg;


}
