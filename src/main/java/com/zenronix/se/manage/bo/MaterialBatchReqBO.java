/*
 * Paged request selecting one material batch by its batchId.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.ReqPage;
import lombok.Data;

@Data
public class MaterialBatchReqBO extends ReqPage {

    private static final long serialVersionUID = 1L;

    private Long batchId;

}
