/*
 * Lists the sync states not synchronized, synchronizing and failed with integer codes 0, 1 and 2.
 * fromCode resolves a code back to its state.
 */
package com.zenronix.se.manage.enums;

public enum SyncStateEnum {
    // 未同步
    NOT_SYNCHRONIZED(0, "未同步"),
    // 同步中
    SYNCHRONIZING(1, "同步中"),
    // 同步失败
    SYNC_FAILED(2, "同步失败");

    private final Integer code;
    private final String description;

    SyncStateEnum(Integer code, String description) {
        this.code = code;
        this.description = description;
    }

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * 根据编码查找对应的枚举实例
     * @param code 编码值
     * @return 对应的枚举实例
     * @throws IllegalArgumentException 如果找不到匹配的枚举实例
     */
    public static SyncStateEnum fromCode(Integer code) {
        // A null code matches no constant and reaches the throw, whereas SyncOperateEnum.fromType
        // returns null for null.
        for (SyncStateEnum state : SyncStateEnum.values()) {
            if (state.getCode()==code) {
                return state;	
            }
        }
        throw new IllegalArgumentException("No matching enum found for code: " + code);
    }

    @Override
    public String toString() {
        // Produces text such as SyncStateEnum[code=1, description=同步中] in logs and concatenation.
        // valueOf still expects the constant name, such as SYNCHRONIZING.
        return String.format("SyncStateEnum[code=%d, description=%s]", code, description);
    }
}
