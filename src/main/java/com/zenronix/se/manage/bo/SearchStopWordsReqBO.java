/*
 * Paged stop-word request with id, word and status filters; flag is a primitive boolean that
 * defaults to false.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.ReqPage;
import lombok.Data;

@Data
public class SearchStopWordsReqBO extends ReqPage {

    private static final long serialVersionUID = 1L;

    private boolean flag;

    private Long id;

    private Integer sStatus;

    private String stopWord;
}
