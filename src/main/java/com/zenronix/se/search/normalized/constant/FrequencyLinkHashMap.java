/*
 * Linked hash map that can return an entry by its insertion position.
 */
package com.zenronix.se.search.normalized.constant;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按插入顺序保存频次，可按位置取条目
 */
public class FrequencyLinkHashMap<K, V> extends LinkedHashMap<K, V> {

    private static final long serialVersionUID = 1L;

    /**
     * 取第 index 个条目（按插入顺序）
     */
    public Map.Entry<K, V> getEntry(int index) {
        // Walks from the first entry, so cost grows with index; an index at or past size() throws
        // NoSuchElementException, and a negative one returns the first entry.
        Iterator<Map.Entry<K, V>> iterator = entrySet().iterator();
        for (int i = 0; i < index; i++) {
            iterator.next();
        }
        return iterator.next();
    }
}
