/*
 * Declares no fields of its own, so it carries only RspBaseBO's state.
 */
package com.zenronix.se.nlp.rsp;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;

/**
 * 感知机训练
 */
@Data
public class PerceptronTrainRspBo extends RspBaseBO {
    private static final long serialVersionUID = -5897196945224671128L;
}
