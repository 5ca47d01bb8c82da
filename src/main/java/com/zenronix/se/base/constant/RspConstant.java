/*
 * Shared response codes and descriptions: 0000 means success and 8888 general failure, while the
 * 11000-series codes mark specific failures such as a missing Redis entry, an ability call
 * returning 400, an invalid token, a field mismatch or a conversion error.
 */
package com.zenronix.se.base.constant;

/**
 * Every code is a String, so callers compare with equals rather than ==.
 */
public class RspConstant {
    /**
     * 接口调用-成功返回码：0000
     */
    public static final String RSP_CODE_SUCCESS = "0000";
    /**
     * 接口调用-失败返回码：8888
     */
    public static final String RSP_CODE_FAILUR = "8888";

    /**
     * 接口调用-成功 描述：成功
     */
    public static final String RSP_DESC_SUCCESS = "成功";

    /**
     * 接口调用-失败 描述：失败
     */
    public static final String RSP_DESC_FAIL = "失败";

    /**
     * 在redis中不存在简报信息
     */
    public static final String RSP_CODE_NOT_EXIST = "11000";

    /**
     * 能力接口调用400
     */
    public static final String RSP_CODE_ABILITY_400 = "11001";

    /**
     * token无效
     */
    public static final String RSP_CODE_TOKEN_INVALID = "11002";

    /**
     * 能力接口异常
     */
    public static final String RSP_CODE_ABILITY_EXCEPTION = "11003";

    /**
     * 字段不匹配
     */
    public static final String RSP_CODE_FIELD_NOT_MATCH = "11004";

    /**
     * 转换异常
     * */
    public static final String RSP_CODE_CONVERSION_EXCEPTION = "11005";
}
