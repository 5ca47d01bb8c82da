/*
 * Response subclass with no fields of its own, relying wholly on what RspBaseBO carries.
 */
package com.zenronix.se.nlp.alu.rsp;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import lombok.Data;

@Data
public class PerceptronTrainRspBo extends RspBaseBO {

	private static final long serialVersionUID = -5897196945224671128L;

}
