/*
 * Declares a contract that takes a File and exposes three word-to-double maps plus integer word
 * and document totals.
 */
package com.zenronix.se.search.sort;

import java.io.File;
import java.util.Map;

/**
 * 权重计算
 */
public interface SearchSortWeightCalculation {
    void TF_IDF(File file);
    Map<String, Double> getTf();

    Map<String, Double> getIdf();

    Map<String, Double> getIwf();

    int getWordTotal();

    int getDocTotal();
}
