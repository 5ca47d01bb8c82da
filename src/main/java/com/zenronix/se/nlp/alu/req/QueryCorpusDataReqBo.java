/*
 * Serializable request carrying only an output path, with accessors generated by Lombok @Data.
 */
package com.zenronix.se.nlp.alu.req;

import java.io.Serializable;

import lombok.Data;

@Data
public class QueryCorpusDataReqBo implements Serializable {

	private static final long serialVersionUID = 5612401593267843L;
	
	private String outPath;

}
