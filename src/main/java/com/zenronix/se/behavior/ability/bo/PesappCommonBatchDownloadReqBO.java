/*
 * Holds the attachments to fetch in one batch download, as a serializable Lombok bean; nothing
 * here requires the list to be non-null or non-empty.
 */
package com.zenronix.se.behavior.ability.bo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 批量下载请求
 */
@Data
public class PesappCommonBatchDownloadReqBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 下载的附件
     */
    private List<PesappCommonAttachmentInfoBO> batchFile;
}
