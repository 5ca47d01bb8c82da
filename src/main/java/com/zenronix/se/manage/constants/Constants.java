/*
 * Process-wide constants and flags: response codes, word and synonym state values, mutable sync
 * and import status flags, a map from index type to name key, and fixed cache key strings.
 */
package com.zenronix.se.manage.constants;

import com.zenronix.se.base.constant.ToOdpsCommConstant;

import java.util.HashMap;
import java.util.Map;

public class Constants {

    // 业务代码定义=====================
    public final static String RESPCODE_NEVER_LOGINT = "9999"; //未登陆
    /**
     * Upload success shares "0" with code.SUCCESS, and upload error shares "9999" with
     * RESPCODE_NEVER_LOGINT. The meaning of a code therefore depends on which call returned it.
     */
    public final static String RSP_FILE_UPLOAD_SUCCESS = "0";
    public final static String RSP_FILE_UPLOAD_ERROR = "9999";



    /**
     * SUCCESS and FAILURE are the only two values defined here.
     */
    public static final class code {
        public static final String SUCCESS = "0";
        public static final String FAILURE = "1";
    }

    //指令代码======================================================================
    //下载常用词
    public final static Integer WORDS_STATE_0=0;
    /**
     * The word states and the synonym states use the same 0 and 1 values.
     */
    public final static Integer WORDS_STATE_1=1;
    //下载同义词
    public final static Integer SYNONYM_STATE_0=0;
    public final static Integer SYNONYM_STATE_1=1;


    //同步常用词状态,所有字典全部都同步完成标识
    public static class SyncStatus{

        //同步所有字典
        public static Boolean allStatus=false;
        /**
         * These flags are public static, mutable and held per JVM, so each node keeps its own
         * copy, and any class can flip them.
         */
        public static Boolean commondWordStatus=false;
        public static Boolean catalogStatus=false;
        public static Boolean typeFrequentStatus=false;
        public static Boolean searchConfigStatus=false;
        public static Boolean extThreeCatalogStatus=false;
        public static Boolean synonymWordStatus=false;//同义词
        public static Boolean indexStatus=false;//索引
    }

    /**
     * Filled once in the static block below. A type outside TYPE_2 to TYPE_6 gets null from get.
     */
    public static Map<Byte,String> INDEX_NAME_KEY_MAP = new HashMap<>();
    static {
        INDEX_NAME_KEY_MAP.put(ToOdpsCommConstant.esType.TYPE_2,"indexEsSkuName");
        INDEX_NAME_KEY_MAP.put(ToOdpsCommConstant.esType.TYPE_3,"indexEsVectorName");
        INDEX_NAME_KEY_MAP.put(ToOdpsCommConstant.esType.TYPE_4,"indexEsIntelligentName");
        INDEX_NAME_KEY_MAP.put(ToOdpsCommConstant.esType.TYPE_5,"indexMilvusVectorName");
        INDEX_NAME_KEY_MAP.put(ToOdpsCommConstant.esType.TYPE_6,"indexEsMaterialName");
    }

    //同步常用词任务状态
    public static class TaskStatus{

        //常用词导入状态
        public static Boolean typeFrequentImportStatus=false;
    }

    //redis 锁 key
    public static class lockKey{
        /**
         * The three lock keys are distinct strings, so locks on these operations do not block one
         * another.
         */
        public static final String import_frequentUsedWords_lockKey="import_frequent_used_words_lock";
        public static final String flush_esindex_lockKey="flush_esindex_lock";
        public static final String synch_esindex_lockKey="synch_esindex_lock";
    }

    //redis key
    public static class ImportRspKey{

        //常用词导入结果
        public static String frequentUsedWords_lockKey_rspKey="import_frequent_used_words_rsp";
    }

}
