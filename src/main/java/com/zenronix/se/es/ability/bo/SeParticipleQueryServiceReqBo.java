/*
 * Takes an optional word filter plus ReqPage paging values. Through callSuper, equality includes
 * the inherited paging fields.
 */
package com.zenronix.se.es.ability.bo;

import com.ohaotian.plugin.base.bo.ReqPage;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 分词查询入参
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SeParticipleQueryServiceReqBo extends ReqPage {

    private static final long serialVersionUID = 1L;

    /**
     * 要查询的分词，为空时查询全部
     */
    private String participle;
}
