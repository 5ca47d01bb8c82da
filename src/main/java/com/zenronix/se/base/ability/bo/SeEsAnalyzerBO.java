/*
 * Follows the token list of an analyze response: a list of Tokens, each a serializable Lombok bean
 * holding one token's text.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * Elasticsearch _analyze 的返回
 */
@Data
public class SeEsAnalyzerBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Tokens> tokens;

    @Data
    public static class Tokens implements Serializable {

        private static final long serialVersionUID = 1L;

        private String token;
    }
}
