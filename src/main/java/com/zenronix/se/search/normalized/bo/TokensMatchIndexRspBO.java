/*
 * Generic response holding a list of matches of type T and an integer match type, on top of the
 * RspUccBo base fields.
 */
package com.zenronix.se.search.normalized.bo;

import com.zenronix.se.base.ability.bo.RspUccBo;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@NoArgsConstructor
@Data
public class TokensMatchIndexRspBO<T> extends RspUccBo {

    private static final long serialVersionUID = 3537998699167507729L;

    private List<T> matchBos;
    private Integer matchType;
}
