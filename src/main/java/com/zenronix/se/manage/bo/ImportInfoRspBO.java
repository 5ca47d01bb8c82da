/*
 * Combines three counters with one failed-entry list per word BO type, header info and two
 * strings; @Data generates every accessor, equals, hashCode and toString.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class ImportInfoRspBO extends RspBaseBO implements Serializable {
    private int successNums;
    private int insertNums;
    private int failNums;

    /**
     * The four error lists are independent; nothing ties which one is filled to the counters, and
     * unset lists stay null.
     */
    private List<SearchSynonymWordsBO> importSynonymWordsErrorBOS;

    private List<SearchStopWordsBO> importStopWordsErrorBOS;

    private List<SearchFrequentUsedWordsBO> importFrequentUsedWordsErrorBOS;

    private List<SearchFrequentUsedWordsTypeBO> importFrequentUsedWordsTypeErrorBOS;

    private List<TableHeadInfo> titleList;

    private String jsonString;
    private String titleString;

}
