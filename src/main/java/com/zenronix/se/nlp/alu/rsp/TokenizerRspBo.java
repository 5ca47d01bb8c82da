/*
 * Response extending RspBaseBO with a raw, untyped terms list, so element types are not checked at
 * compile time.
 */
package com.zenronix.se.nlp.alu.rsp;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import java.util.List;

import lombok.Data;

@Data
public class TokenizerRspBo extends RspBaseBO {

	private static final long serialVersionUID = 2490019167818098187L;
	
	private List terms;

}
