/*
 * Splits a filter id around an arrow marker.
 */
package com.zenronix.se.base.util;

public class ParseStringUtil {

    /**
     * 按"->"拆分，flag为true取前半段，否则取后半段；无"->"时原样返回
     */
    public static String parseFilterId(String filterId, boolean flag) {
        if (filterId == null) {
            return null;
        }
        int arrowIndex = filterId.indexOf("->");
        if (arrowIndex == -1) {
            return filterId;
        }
        if (flag) {
            return filterId.substring(0, arrowIndex).trim();
        } else {
            // The +2 skips both arrow characters, and only the first arrow splits: "a->b->c" with
            // flag false gives "b->c".
            return filterId.substring(arrowIndex + 2).trim();
        }
    }

}
