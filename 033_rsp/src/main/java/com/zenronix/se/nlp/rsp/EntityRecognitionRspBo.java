/*
 * Extends RspBaseBO with one list of NerDataRspBo items, whose accessors Lombok's @Data generates.
 */
package com.zenronix.se.nlp.rsp;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;

import java.util.List;

/**
 * 实体识别
 */
@Data
public class EntityRecognitionRspBo extends RspBaseBO {
    private static final long serialVersionUID = -7704442850303866322L;

    //实体识别结果
    private List<NerDataRspBo> nerList;

}
