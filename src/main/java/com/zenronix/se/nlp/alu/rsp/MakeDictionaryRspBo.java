/*
 * Response with no added fields beyond those it inherits from RspBaseBO.
 */
package com.zenronix.se.nlp.alu.rsp;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import lombok.Data;

@Data
public class MakeDictionaryRspBo extends RspBaseBO {

	private static final long serialVersionUID = -515335031028843520L;

}
