/*
 * Serializable cache entry keyed by one word, fWord, that holds the list of AnalysisTypeFrequentBO
 * records for it; the list is stored and returned as given.
 */
package com.zenronix.se.nlp.bo;

import java.io.Serializable;
import java.util.List;

public class AnalysisTypeFrequentCacheBO implements Serializable {
    //词
    private String fWord;
    //typeFrequentList
    List<AnalysisTypeFrequentBO> typeFrequentList;

    public String getfWord() {
        return fWord;
    }

    public void setfWord(String fWord) {
        this.fWord = fWord;
    }

    public List<AnalysisTypeFrequentBO> getTypeFrequentList() {
        return typeFrequentList;
    }

    public void setTypeFrequentList(List<AnalysisTypeFrequentBO> typeFrequentList) {
        this.typeFrequentList = typeFrequentList;
    }

    @Override
    public String toString() {
        // The list prints through each element's toString, so each entry appears as
        // TypeFrequentBO{...}.
        return "TypeFrequentCacheBO{" +
                "fWord='" + fWord + '\'' +
                ", typeFrequentList=" + typeFrequentList +
                '}';
    }
}
