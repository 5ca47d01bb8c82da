/*
 * Extends RspBaseBO with a single list of terms.
 */
package com.zenronix.se.nlp.rsp;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;

import java.util.List;

/**
 * 分词结果
 */
@Data
public class TokenizerRspBo extends RspBaseBO {
    private static final long serialVersionUID = 2490019167818098187L;

    /**
     * Raw List type, so elements are untyped and callers must cast them.
     */
    private List terms;
}
