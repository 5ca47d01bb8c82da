/*
 * Six dictionary word types, each with a short part-of-speech code; toString returns that code
 * instead of the constant name.
 */
package com.zenronix.se.nlp.alu.common;

/**
 * 个性词典的词类型，code 即写入 HanLP 词典的词性
 */
public enum WordTypeEnum {
    brand("nbd"),
    category("ncg"),
    vendor("nvd"),
    model("nmd"),
    specs("nsz"),
    color("ncor");

    private String code;

    public String getCode() {
        return code;
    }

    WordTypeEnum(String code) {
        this.code = code;
    }

    /**
     * 入词典时作为词性使用，故返回 code
     */
    @Override
    public String toString() {
        return code;
    }
}
