/*
 * Response extending RspBaseBO with a list of NerDataRspBo entries, each holding a word, tag,
 * weight and synonym.
 */
package com.zenronix.se.nlp.alu.rsp;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import java.util.List;

import lombok.Data;

@Data
public class EntityRecognitionRspBo extends RspBaseBO {

	private static final long serialVersionUID = -7704442850303866322L;
	
	private List<NerDataRspBo> nerList;

}
