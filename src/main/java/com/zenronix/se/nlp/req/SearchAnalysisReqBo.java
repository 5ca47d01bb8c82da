/*
 * Lombok-generated holder for the settings of one search analysis request: it wraps a
 * SeAppSearchReqBO and adds sizes, index and collection names, two prediction maps and two flags
 * that default to false.
 */
package com.zenronix.se.nlp.req;

import com.zenronix.se.app.ability.bo.SeAppSearchReqBO;

import java.util.Map;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SearchAnalysisReqBo {

    private SeAppSearchReqBO executeSearchReqBO;

    private Integer size;

    private String analyerStr;

    private String rewrite;
     
    private Map<String, Set<String>> predictionMap;

    private String queryResultType;

    private String uccIndex;

    private String esVectorIndex;

    private String milvusVectorCollection;

    private Integer sortSzie;

    Map<String, Set<String>> predictionSynonymMap;

    private Integer emberddingType;
    
    /**
     * The false initializer only applies through the no-args constructor, because the all-args
     * constructor assigns whatever is passed, including null.
     */
    private Boolean esLogOpen=false;


    private Boolean notRelatedSearch=false;

}
