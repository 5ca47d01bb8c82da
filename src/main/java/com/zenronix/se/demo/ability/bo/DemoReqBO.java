/*
 * An empty serializable request type for the demo service; it carries no fields.
 */
package com.zenronix.se.demo.ability.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description:示例BO
 */
@Data
public class DemoReqBO implements Serializable {

    private static final long serialVersionUID = 1L;
}
