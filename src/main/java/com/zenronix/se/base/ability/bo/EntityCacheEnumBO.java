/*
 * Serializable pair of a code and a description, built empty and filled by setters, or built in
 * one step with both values, code first.
 */
package com.zenronix.se.base.ability.bo;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;
import java.io.Serializable;
import lombok.Data;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class EntityCacheEnumBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private String desc;
}
