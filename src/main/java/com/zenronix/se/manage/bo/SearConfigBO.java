/*
 * Lombok @Data generates accessors, equals, hashCode and toString for this configuration name and
 * value pair.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

@Data
public class SearConfigBO {
    private String confName;
    private String confValue;
}
