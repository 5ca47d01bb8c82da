/*
 * Registers the project's custom part-of-speech tags with HanLP when the class initializes. Each
 * tag is held as a constant, so the dictionary makers and the lookups share the same instances.
 * fromString hands name lookup to HanLP.
 */
package com.zenronix.se.nlp.alu.corpus.tag;

/**
 * 本项目的自定义词性。HanLP 的 Nature 没有这些标签，由 Nature.create 注册到 HanLP。
 */
public final class Nature {

    /** 品牌 */
    public static final com.hankcs.hanlp.corpus.tag.Nature nbd = com.hankcs.hanlp.corpus.tag.Nature.create("nbd");
    /** 品类 */
    public static final com.hankcs.hanlp.corpus.tag.Nature ncg = com.hankcs.hanlp.corpus.tag.Nature.create("ncg");
    /** 颜色 */
    public static final com.hankcs.hanlp.corpus.tag.Nature ncor = com.hankcs.hanlp.corpus.tag.Nature.create("ncor");
    /** 供应商 */
    public static final com.hankcs.hanlp.corpus.tag.Nature nvd = com.hankcs.hanlp.corpus.tag.Nature.create("nvd");
    /** 商品词 */
    public static final com.hankcs.hanlp.corpus.tag.Nature ncl = com.hankcs.hanlp.corpus.tag.Nature.create("ncl");
    /** 型号 */
    public static final com.hankcs.hanlp.corpus.tag.Nature nmd = com.hankcs.hanlp.corpus.tag.Nature.create("nmd");
    /** 尺寸规格 */
    public static final com.hankcs.hanlp.corpus.tag.Nature nsz = com.hankcs.hanlp.corpus.tag.Nature.create("nsz");

    /**
     * A private constructor, because the class only holds tag constants and one static helper.
     */
    private Nature() {
    }

    /**
     * 按名称取 HanLP 词性，未注册的名称返回 null
     */
    public static com.hankcs.hanlp.corpus.tag.Nature fromString(String name) {
        // Calling this static method first initializes the class, so all seven tags above are
        // registered with HanLP before the lookup runs.
        return com.hankcs.hanlp.corpus.tag.Nature.fromString(name);
    }
}
