/*
 * Corpus query response: the base response fields plus the name of the generated dictionary file.
 */
package com.zenronix.se.nlp.alu.rsp;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import lombok.Data;

@Data
public class QueryCorpusDataRspBo extends RspBaseBO {

	private static final long serialVersionUID = 1L;

	/**
	 * 生成的词典文件
	 */
	private String fileName;

}
