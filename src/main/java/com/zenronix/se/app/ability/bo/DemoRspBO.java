/*
 * Response object adding no fields to RspBaseBO; its toString also prints the parent's fields.
 */
package com.zenronix.se.app.ability.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import lombok.Data;
import lombok.ToString;

/**
 * @Description:示例BO
 */
@Data
@ToString(callSuper = true)
public class DemoRspBO extends RspBaseBO {
    private static final long serialVersionUID = 1L;
}
