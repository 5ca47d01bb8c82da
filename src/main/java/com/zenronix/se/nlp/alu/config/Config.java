/*
 * Spring component whose setter injection copies nlp.* properties into public static fields and
 * into HanLP.Config. The static fields let code outside the container read the paths. They hold
 * values only after Spring has created this bean, so reads before that see null.
 */
package com.zenronix.se.nlp.alu.config;

import com.hankcs.hanlp.HanLP;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 本项目的词典路径配置（HanLP 自身的配置见 HanLP.Config），取自 nlp.* 设置。
 * 个性词典路径为空时启动不加载该类词典。
 */
@Component
public class Config {

    /** 核心词典（文本格式），制作品牌、品类、颜色词典时使用 */
    public static String coreDictionaryPath;
    /** 品牌词典 */
    public static String brandResDictionaryPath;
    /** 品类词典 */
    public static String categoryResDictionaryPath;
    /** 供应商词典 */
    public static String vendorResDictionaryPath;
    /** 型号词典 */
    public static String modelResDictionaryPath;
    /** 尺寸规格词典 */
    public static String specsResDictionaryPath;
    /** 颜色词典 */
    public static String colorResDictionaryPath;

    /**
     * There is no default after the key, so startup fails when the core dictionary property is
     * missing, unlike the resource paths below.
     */
    @Value("${nlp.dictionary.core-dictionary-path}")
    public void setCoreDictionaryPath(String path) {
        coreDictionaryPath = path;
    }

    /**
     * The trailing colon gives an empty-string default, so an unset property leaves the path empty
     * instead of failing startup.
     */
    @Value("${nlp.dictionary.brand-res-dictionary-path:}")
    public void setBrandResDictionaryPath(String path) {
        brandResDictionaryPath = path;
    }

    @Value("${nlp.dictionary.category-res-dictionary-path:}")
    public void setCategoryResDictionaryPath(String path) {
        categoryResDictionaryPath = path;
    }

    @Value("${nlp.dictionary.vendor-res-dictionary-path:}")
    public void setVendorResDictionaryPath(String path) {
        vendorResDictionaryPath = path;
    }

    @Value("${nlp.dictionary.model-res-dictionary-path:}")
    public void setModelResDictionaryPath(String path) {
        modelResDictionaryPath = path;
    }

    @Value("${nlp.dictionary.specs-res-dictionary-path:}")
    public void setSpecsResDictionaryPath(String path) {
        specsResDictionaryPath = path;
    }

    @Value("${nlp.dictionary.color-res-dictionary-path:}")
    public void setColorResDictionaryPath(String path) {
        colorResDictionaryPath = path;
    }

    /**
     * NLPTokenizer 使用的感知机模型（分词、词性、实体），即感知机训练输出的模型文件
     */
    @Value("${nlp.model.perceptron-cws-model-path}")
    public void setPerceptronCwsModelPath(String path) {
        // Writes into HanLP's process-wide config with no default, so a missing property stops
        // startup; the value applies to models loaded after this bean is created.
        HanLP.Config.PerceptronCWSModelPath = path;
    }

    @Value("${nlp.model.perceptron-pos-model-path}")
    public void setPerceptronPosModelPath(String path) {
        HanLP.Config.PerceptronPOSModelPath = path;
    }

    @Value("${nlp.model.perceptron-ner-model-path}")
    public void setPerceptronNerModelPath(String path) {
        HanLP.Config.PerceptronNERModelPath = path;
    }
}
