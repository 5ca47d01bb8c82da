/*
 * Adds no fields; every value it carries comes from the RspBaseBO superclass.
 */
package com.zenronix.se.nlp.rsp;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;

/**
 * CRF训练
 */
@Data
public class CRFTrainRspBo extends RspBaseBO {
    private static final long serialVersionUID = 5980285447686903936L;
}
