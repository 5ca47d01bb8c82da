/*
 * Lombok @Data bean holding one sort setting's name, on/off switch and value.
 */
package com.zenronix.se.base.bo;

import lombok.Data;

@Data
public class SortConfigBO {
    /**
     * 配置名称
     */
    private String confName;
    /**
     * 开关
     */
    private Integer isOpen;
    /**
     * 配置值
     */
    private String confValue;
}
