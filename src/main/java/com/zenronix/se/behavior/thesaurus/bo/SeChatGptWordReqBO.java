/*
 * Request carrying only a start page, passed to SeWordService.aliWord.
 */
package com.zenronix.se.behavior.thesaurus.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class SeChatGptWordReqBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts at 0 unless the caller sets it.
     */
    private Integer startPage = 0;
}
