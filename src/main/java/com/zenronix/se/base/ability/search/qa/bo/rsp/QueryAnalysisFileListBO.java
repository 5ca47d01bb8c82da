/*
 * Response object holding two string arrays of file names: the files listed after execution,
 * matched to the input index_data, and the expansion files from before it.
 */
package com.zenronix.se.base.ability.search.qa.bo.rsp;

import com.zenronix.se.base.ability.bo.RspUccBo;
import lombok.Data;

import java.io.Serializable;

/**
 * sku查询和解析结果Bo
 */
@Data
public class QueryAnalysisFileListBO extends RspUccBo implements Serializable {

    private static final long serialVersionUID = -4070059599244356001L;

    /**
     * 执行之后的列表文件 与输入的index_data对应
     */
    private String[] afterFileList;

    /**
     * 执行前的扩词扩类文件列表
     */
    private String[] beforeFileList;
}
