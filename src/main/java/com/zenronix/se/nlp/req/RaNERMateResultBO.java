/*
 * Holds what NER matching found: catalog names with their type, and brand names with one weight.
 */
package com.zenronix.se.nlp.req;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * NER 匹配结果封装
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RaNERMateResultBO {
    private Set<String> catalogList;

    private Integer catalogType;

    private Set<String> brandNameList;

    private Float brandWeight;
}
