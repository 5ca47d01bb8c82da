/*
 * Builds a response object of any RspBaseBO subtype by reflection and fills in its code and
 * message; the success variant always uses code "0".
 */
package com.zenronix.se.es.util;

import com.ohaotian.plugin.base.bo.RspBaseBO;

/**
 * 出参工具类
 */
public class SeEsRspUtil {
    /**
     * 创建出参对象
     * @param code
     * @param desc
     * @param tClass
     */
    public static <T extends RspBaseBO> T getRspBo(String code, String desc, Class<T> tClass) {
        try {
            // The type needs an accessible no-argument constructor; any reflection failure is
            // rethrown as an IllegalArgumentException.
            T t = tClass.newInstance();
            t.setCode(code);
            t.setMessage(desc);
            return t;
        } catch (Exception e) {
            throw new IllegalArgumentException("SeEsRspUtil创建出参对象异常：" + e.getMessage());
        }
    }
    public static <T extends RspBaseBO> T getSuccessRspBo(Class<T> tClass) {
        return getRspBo("0", "成功", tClass);
    }
}
