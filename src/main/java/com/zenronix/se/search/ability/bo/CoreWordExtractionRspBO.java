/*
 * Result of core-word extraction: the analysed and rewritten words, a catalog set, catalog sets
 * keyed by string, a word-to-type map, and a code and message.
 */
package com.zenronix.se.search.ability.bo;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;
import lombok.Data;

@Data
public class CoreWordExtractionRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String analysisWord;

    private Set<String> cataLogList;

    private String code;

    private Map<String,Set<String>> dataCatalogMap;

    private String message;

    private String rewriteWord;

    private Map<String,String> wordTypeMap;
}
