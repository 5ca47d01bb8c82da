/*
 * Stand-in for the maker's class of the same name (not served by any registry): copies the
 * properties of the same name from one bean to another, converting between their types (a String
 * to a Long or a BigDecimal, say), with hutool's BeanUtil; a value that does not convert is skipped.
 */
package com.ohaotian.plugin.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;
import org.springframework.beans.BeanUtils;

public final class BeanMapper {

    private BeanMapper() {
    }

    public static <T> T map(Object source, Class<T> type) {
        if (source == null) {
            return null;
        }
        T target = BeanUtils.instantiateClass(type);
        copy(source, target);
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
        BeanUtil.copyProperties(source, target, CopyOptions.create().setIgnoreError(true));
    }
}
