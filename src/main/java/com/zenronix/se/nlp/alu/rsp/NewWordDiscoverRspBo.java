/*
 * Response that adds nothing to RspBaseBO, so it only carries the inherited base fields.
 */
package com.zenronix.se.nlp.alu.rsp;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import lombok.Data;

@Data
public class NewWordDiscoverRspBo extends RspBaseBO {

	private static final long serialVersionUID = -6634811877917745038L;

}
