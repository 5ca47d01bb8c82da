package com.zenronix.se.manage.bo;

import lombok.Data;

import java.util.List;

/**
 * @className CommonWordsImportRsp
 * @Description excel导入全部数据功能结束之后的返回信息
 **/
@Data
public class CommonWordsImportRsp {

    /**
     * 校验成功数量,excel读取的对象数量-校验失败的数量
     */
    private int successNums;


    /**
     * 校验失败的数量
     */
    private int failNums;


    /**
     * 校验失败的对象
     */
    private List<CommonWordsImportBO> failList;


    /**
     * excel的花头
     */
    private List<TableHeadInfo> titleList;


    /**
     * 导出成功的excel数据
     */
    private String  jsonString;


    /**
     * 表格的名称
     */
    private String titleString;


}
