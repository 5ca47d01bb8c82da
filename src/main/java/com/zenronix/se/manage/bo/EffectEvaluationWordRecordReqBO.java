/*
 * Request holding an evaluation id, a word and a word id; Lombok @Data supplies its accessors.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

@Data
public class EffectEvaluationWordRecordReqBO {

    private Long evalId;

    private String evalWord;

    /**
     * 搜索词ID
     */
    private Long evalWId;

}
