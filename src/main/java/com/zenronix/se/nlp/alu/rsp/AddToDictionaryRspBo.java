/*
 * Response type that declares no fields of its own, so its content is whatever RspBaseBO provides.
 */
package com.zenronix.se.nlp.alu.rsp;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import lombok.Data;

@Data
public class AddToDictionaryRspBo extends RspBaseBO {

	private static final long serialVersionUID = 6621566846488416739L;

}
