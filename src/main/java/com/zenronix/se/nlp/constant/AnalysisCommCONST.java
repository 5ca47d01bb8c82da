/*
 * Groups the constants of semantic parsing: byte codes for the model type and string keys for the
 * NLP type.
 */
package com.zenronix.se.nlp.constant;

/**
 * 语义解析通用常量
 */
public class AnalysisCommCONST {


    /**
     * 模型类型常量
     */
    public static final class ModelType {

        /**
         * 商品
         */
        public static final Byte SKU = 0;

        /**
         * 物料
         */
        public static final Byte MATERIAL = 1;
    }

    /**
     * String tags naming the NLP step: dictionary lookup or semantic merging.
     */
    public static final class NlpType{
        /**
         * 词典
         */
        public static final String DIC = "dic";
        /**
         * 语义合并
         */
        public static final String ALU = "alu";
    }
}
