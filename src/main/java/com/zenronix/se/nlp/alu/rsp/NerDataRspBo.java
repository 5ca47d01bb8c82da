/*
 * Serializable entry in EntityRecognitionRspBo's list, where word, tag, weight and synonym are all
 * kept as strings.
 */
package com.zenronix.se.nlp.alu.rsp;

import java.io.Serializable;

import lombok.Data;

@Data
public class NerDataRspBo implements Serializable {

	private static final long serialVersionUID = -771958111555988793L;
	
	private String synonym;
	
	private String weight;
	
	private String tag;
	
	private String word;

}
