/*
 * Response object holding two arrays of file names, one from before splicing and one from after,
 * plus the fields inherited from RspUccBo.
 */
package com.zenronix.se.base.ability.bo.qa.rsp;

import com.zenronix.se.base.ability.bo.RspUccBo;
import lombok.Data;

import java.io.Serializable;

/**
 * 检索分析BO-拼接前后文件名列表
 */
@Data
public class QueryAnalysisFileListBO extends RspUccBo implements Serializable {
    private static final long serialVersionUID = -4070059599244356001L;

    /** 拼接值后文件列表*/
    private String[] afterFileList;

    /** 拼接值前文件列表*/
    private String[] beforeFileList;
}
