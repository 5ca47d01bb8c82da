/*
 * Takes the words to add and the words to remove in one request, as two independent lists; either
 * may be null.
 */
package com.zenronix.se.es.ability.bo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 分词管理入参
 */
@Data
public class SeParticipleServiceReqBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 新增的分词
     */
    private List<String> addParticiple;

    /**
     * 删除的分词
     */
    private List<String> removeParticiple;
}
