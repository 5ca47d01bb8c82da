/*
 * Response listing index types alongside the base response fields.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.zenronix.se.base.bo.IndexTypeBO;
import lombok.Data;

import java.util.List;

@Data
public class QueryIndexTypeRspBO extends RspBaseBO {
    /**
     * Null unless set, since Lombok does not initialise it.
     */
    private List<IndexTypeBO> indexTypeList;
}
