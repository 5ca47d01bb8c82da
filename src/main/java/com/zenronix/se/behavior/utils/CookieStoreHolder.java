/*
 * Keeps one HttpClient CookieStore per thread, inherited by child threads created afterwards, so
 * cookies stored for a request can be read back later on that thread.
 */
package com.zenronix.se.behavior.utils;

import org.apache.http.client.CookieStore;

public class CookieStoreHolder {
    // 当前线程独有的CookieStore缓存
    private static final ThreadLocal<CookieStore> cookieStoreHolder = new InheritableThreadLocal<>();
    /**
     * 缓存变量
     * @param cookieStore
     */
    public static void addCookieStore(CookieStore cookieStore) {
        cookieStoreHolder.set(cookieStore);
    }
    /**
     * 获取缓存变量
     * @return
     */
    public static CookieStore getCookieStore() {
        return cookieStoreHolder.get();
    }
    /**
     * 清除当前线程var变量
     */
    public static void removeCookieStore() {
        // get() on an unset slot returns null, so removal is skipped when nothing was stored.
        if(getCookieStore()!=null){
            cookieStoreHolder.remove();
        }
    }
}
