/*
 * Fieldless serializable Lombok bean, so the generated equals makes every instance equal to any
 * other.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class SeRspBaseBO implements Serializable {

    private static final long serialVersionUID = 1L;
}
