/*
 * Defines three sync operations, delete, add and update, each with an integer code from 0 to 2 and
 * a Chinese label. fromType and fromDesc resolve a code or a label to its constant. toList renders
 * every constant as a list of maps.
 */
package com.zenronix.se.manage.enums;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public enum SyncOperateEnum {
    // 删除
    DELETE(0, "删除"),
    // 新增
    ADD(1, "新增"),
    // 修改
    UPDATE(2, "修改");

    private final Integer type;
    private final String desc;

    SyncOperateEnum(Integer type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 根据编码查找对应的枚举实例
     * @param type 编码值
     * @return 对应的枚举实例
     * @throws IllegalArgumentException 如果找不到匹配的枚举实例
     */
    public static SyncOperateEnum fromType(Integer type) {
        // A null code counts as absent and returns null. A non-null code outside 0 to 2, such as
        // 3, reaches the throw below, so callers face two different outcomes for bad input.
        if (type == null) {
            return null;
        }
        for (SyncOperateEnum operate : SyncOperateEnum.values()) {
            // equals on the boxed Integer compares by value.
            if (operate.getType().equals(type)) {
                return operate;
            }
        }
        throw new IllegalArgumentException("No matching enum found for type: " + type);
    }

    public static SyncOperateEnum fromDesc(String desc) {
        // Null and the empty string both return null. Any other unmatched label throws, including
        // one that differs only in whitespace.
        if (desc == null || desc.isEmpty()) {
            return null;
        }
        for (SyncOperateEnum operate : SyncOperateEnum.values()) {
            if (operate.getDesc().equals(desc)) {
                return operate;
            }
        }
        throw new IllegalArgumentException("No matching enum found for desc: " + desc);
    }

    /**
     * 将枚举转换为 List<Map<String, Object>>
     */
    public static List<Map<String, Object>> toList() {
        // Builds a new HashMap per constant in declaration order, so the first map holds type 0
        // and desc 删除 and the last holds type 2 and desc 修改. Each call returns fresh maps, so
        // changing them leaves the enum untouched.
        return Arrays.stream(values())
                .map(operate -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", operate.getType());
                    map.put("desc", operate.getDesc());
                    return map;
                })
                .collect(Collectors.toList());
    }
}
