/*
 * Request filter selecting configuration entries by configuration type and channel type.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

/**
 * @Description: 统一配置表请求参数
 */
@Data
public class SearchAllConfigReq {
    private Integer configType;

    /**
     * 频道类型
     */
    private Long seChannelType;
}
