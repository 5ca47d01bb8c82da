/*
 * Returns the single address of the compressed archive built for a batch download; the field stays
 * null until it is set.
 */
package com.zenronix.se.behavior.ability.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 批量下载结果
 */
@Data
public class PesappCommonBatchDownloadRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 压缩文件地址
     */
    private String compressFileUrl;
}
