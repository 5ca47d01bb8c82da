/*
 * Holds shared constants in nested static classes, read as qualified fields such as
 * CenterRespCode.RESP_CODE_SUCCESS. They keep no state and need no call order.
 */
package com.zenronix.se.behavior.constant;

/**
 * The two approval-result groups use different types. OA results are the strings "submit" and
 * "reject", while contract results are the Integers 0 and 1. Compare each value only within its
 * own group.
 */
public class PesappCommonConstant {

    /**
     * The two storage-type tags are the plain strings "OSS" and "FASTDFS".
     */
    public static class FileService {
        /**
         * 文件存储类型 OSS
         */
        public static final String FILE_TYPE_OSS = "OSS";
        /**
         * 文件存储类型 文件服务器
         */
        public static final String FILE_TYPE_FASTDFS = "FASTDFS";
    }

    /**
     * 中心统一返回结果值
     */
    public static class CenterRespCode {
        /**
         * 统一返回结果值--成功响应码
         */
        public static final String RESP_CODE_SUCCESS = "0000";
    }

    /**
     * OA审批结果
     */
    public static class OaApprResult {
        /**
         * 同意
         */
        public static final String OA_APPR_RESULT_YES = "submit";
        /**
         * 拒绝
         */
        public static final String OA_APPR_RESULT_NO = "reject";
    }


    /**
     * 自建中心标识
     */
    public static class CenterFlag {
        /**
         * SSC
         */
        public static final String SSC = "SSC";
        /**
         * UCONC
         */
        public static final String UCONC = "UCONC";
    }

    /**
     * 合同审批结果
     */
    public static class ContracApprResult {
        /**
         * 同意
         */
        public static final Integer APPR_RESULT_YES = 0;
        /**
         * 拒绝
         */
        public static final Integer APPR_RESULT_NO = 1;

    }


}
