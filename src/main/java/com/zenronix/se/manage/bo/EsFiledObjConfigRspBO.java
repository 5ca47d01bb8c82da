/*
 * Response bean returning one EsFiledObjConfigPo, together with a code and message, from add and
 * update.
 */
package com.zenronix.se.manage.bo;

import com.zenronix.se.base.dao.po.EsFiledObjConfigPo;
import java.io.Serializable;
import lombok.Data;

@Data
public class EsFiledObjConfigRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private EsFiledObjConfigPo data;

    private String message;
}
