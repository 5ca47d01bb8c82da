/*
 * Serializable tokenizer request holding a corpus input directory, a result output directory and a
 * text string, with Lombok-generated accessors.
 */
package com.zenronix.se.nlp.alu.req;

import java.io.Serializable;

import lombok.Data;

/**
 * 
 * <p>分词请求体</p>
 * @ClassName TokenizerReqBo
 *
 */
@Data
public class TokenizerReqBo implements Serializable {

	private static final long serialVersionUID = 3439071449327013329L;
	
	/**
	 * 语料库输入目录
	 */
	private String inPath;
	
	/**
	 * 结果语料库输出文件目录
	 */
	private String outPath;
	
	private String text;

}
