/*
 * Carries an analyzer name and the text to analyze, with accessors generated by Lombok.
 */
package com.zenronix.se.nlp.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class AnalysisEsAnalyzeQueryBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String analyzer;

    private String text;
}
