/*
 * Adds nothing to RspBaseBO. Through @ToString(callSuper = true), its string form includes the
 * inherited fields.
 */
package com.zenronix.se.demo.ability.bo;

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
