package com.zenronix.se.nlp.alu.corpus.tag;

/**
 * 品牌、品类、颜色词典的角色标签（同 HanLP 的 NS、NT 角色标注）
 */
public enum EntityRole {
    /** 实体的上文 */
    A,
    /** 实体的下文 */
    B,
    /** 两个实体之间的词，既是上文又是下文 */
    X,
    /** 实体本身（品牌、品类或颜色） */
    K,
    /** 其他词 */
    Z,
    /** 句子的开头 */
    S
}
