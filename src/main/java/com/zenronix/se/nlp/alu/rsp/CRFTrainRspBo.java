/*
 * Response subclass declaring no fields; its data comes entirely from RspBaseBO.
 */
package com.zenronix.se.nlp.alu.rsp;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import lombok.Data;

@Data
public class CRFTrainRspBo extends RspBaseBO {

	private static final long serialVersionUID = 5980285447686903936L;

}
