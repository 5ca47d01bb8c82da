/*
 * Response extending RspBaseBO whose only added field is a list of file names.
 */
package com.zenronix.se.nlp.alu.rsp;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import java.util.List;

import lombok.Data;

@Data
public class ParticipleRspBo extends RspBaseBO {

	private static final long serialVersionUID = -5164211616648654767L;
	
	private List<String> fileNames;
	
}
