/*
 * Request holder pairing the records to update, passed as one string, with the review status to
 * set on them.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

@Data
public class DealOptimizeRecordReqBO {

    private static final long serialVersionUID = -2426612998113049577L;

    /**
     * 需要更新的关联的岛索引列表
     * */
    private String dealDataList;

    /**
     * 需要更改的审核状态
     * */
    private Integer resStatus;
}
