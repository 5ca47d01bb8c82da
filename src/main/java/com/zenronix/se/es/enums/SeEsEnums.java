/*
 * Groups enums for the ES module; SyncMethod gives each sync operation a Long code and a display
 * label.
 */
package com.zenronix.se.es.enums;

/**
 * ES模块枚举
 */
public class SeEsEnums {

    /**
     * 数据同步方式：值与 SeEsConstant.OPER_ES_*_TYPE 一致，SyncAbleManager 以此登记同步实现类
     */
    public enum SyncMethod {
        /**
         * 新增
         */
        ADD(0L, "新增"),
        /**
         * 删除
         */
        DELETE(1L, "删除"),
        /**
         * 更新
         */
        UPDATE(2L, "更新");

        /**
         * Boxed Long codes 0, 1 and 2 follow the same numbering as
         * SeDataSyncSceneServiceReqBo.operateType, so a request value can be matched to a constant
         * by its code.
         */
        private final Long method;

        private final String desc;

        SyncMethod(Long method, String desc) {
            this.method = method;
            this.desc = desc;
        }

        public Long getMethod() {
            return method;
        }

        public String getDesc() {
            return desc;
        }
    }
}
