/*
 * Enum entry bean pairing an integer code with its desc; Lombok adds a no-arg and an all-args
 * (code, desc) constructor.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SyncEnumBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 枚举值（同步操作类型或同步状态）
     */
    private Integer code;

    private String desc;
}
