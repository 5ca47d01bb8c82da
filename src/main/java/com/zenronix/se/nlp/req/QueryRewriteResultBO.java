/*
 * Carries the outcome of rewriting a search query: the original and rewritten text, recognised
 * entities, brand, category and model sets, tokens, synonyms and corrections.
 */
package com.zenronix.se.nlp.req;

import java.util.List;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 查询改写结果封装
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class QueryRewriteResultBO {
    private String originalQuery;

    private String rewrittenQuery;

    private List<NerEntityBO> nerEntities;

    private Set<String> brandList;

    private Set<String> categoryList;

    private Set<String> modelList;

    private List<String> tokens;

    private List<String> synonyms;

    private List<String> corrections;

    /**
     * Starts false with the no-argument constructor; the all-arguments constructor sets it from
     * its argument.
     */
    private Boolean isRewritten = false;
}
