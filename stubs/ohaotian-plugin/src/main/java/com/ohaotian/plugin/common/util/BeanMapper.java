/*
 * Stand-in for the maker's class of the same name (not served by any registry): copies the
 * properties of the same name from one bean to another, with Spring's BeanUtils.
 */
package com.ohaotian.plugin.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.BeanUtils;

public final class BeanMapper {

    private BeanMapper() {
    }

    public static <T> T map(Object source, Class<T> type) {
        if (source == null) {
            return null;
        }
        T target = BeanUtils.instantiateClass(type);
        BeanUtils.copyProperties(source, target);
        return target;
    }

    public static <T> List<T> mapList(Collection<?> sources, Class<T> type) {
        List<T> targets = new ArrayList<>();
        if (sources != null) {
            for (Object source : sources) {
                targets.add(map(source, type));
            }
        }
        return targets;
    }

    public static void copy(Object source, Object target) {
        BeanUtils.copyProperties(source, target);
    }
}
