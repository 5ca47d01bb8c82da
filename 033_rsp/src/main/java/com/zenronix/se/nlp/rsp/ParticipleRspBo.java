/*
 * Extends RspBaseBO with a list of file names.
 */
package com.zenronix.se.nlp.rsp;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;

import java.util.List;

/**
 * 分词
 */
@Data
public class ParticipleRspBo extends RspBaseBO {
    private static final long serialVersionUID = -5164211616648654767L;

    private List<String>  fileNames;
}
