package com.zenronix.se.nlp.alu.dictionary.nbd;

import com.zenronix.se.nlp.alu.dictionary.EntityRoleDictionary;

/**
 * 品牌角色词典
 */
public class NBDDictionary extends EntityRoleDictionary {
}
