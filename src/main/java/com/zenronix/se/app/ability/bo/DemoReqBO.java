/*
 * Serializable request object that declares no fields and so carries no data.
 */
package com.zenronix.se.app.ability.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description:示例BO
 */
@Data
public class DemoReqBO implements Serializable {
    private static final long serialVersionUID = 1L;
}
