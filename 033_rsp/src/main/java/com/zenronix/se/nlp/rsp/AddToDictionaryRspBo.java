/*
 * Declares no fields of its own, so it carries only what RspBaseBO holds.
 */
package com.zenronix.se.nlp.rsp;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;

/**
 * 加入自定义词典
 */
@Data
public class AddToDictionaryRspBo extends RspBaseBO {
    private static final long serialVersionUID = 6621566846488416739L;
}
