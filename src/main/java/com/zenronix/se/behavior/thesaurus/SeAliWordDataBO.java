/*
 * Wraps the data part of an Alibaba Cloud word-segmentation response as a list of result items.
 */
package com.zenronix.se.behavior.thesaurus;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 阿里云分词结果数据
 */
@Data
public class SeAliWordDataBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 分词结果
     */
    private List<SeAliWordResultItemBO> result;
}
