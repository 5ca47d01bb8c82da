/*
 * Declares nothing beyond a serialVersionUID, so it carries only RspBaseBO's state.
 */
package com.zenronix.se.nlp.rsp;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;

/**
 * 生成字典
 */
@Data
public class MakeDictionaryRspBo extends RspBaseBO {
    private static final long serialVersionUID = -515335031028843520L;
}
