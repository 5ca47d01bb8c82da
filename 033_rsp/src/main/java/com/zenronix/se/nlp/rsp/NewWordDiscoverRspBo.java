/*
 * Carries only RspBaseBO's fields, since it declares none of its own.
 */
package com.zenronix.se.nlp.rsp;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;

/**
 * 新词发现
 */
@Data
public class NewWordDiscoverRspBo extends RspBaseBO {
    private static final long serialVersionUID = -6634811877917745038L;
}
