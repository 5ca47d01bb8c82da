package com.zenronix.se.nlp.alu.dictionary.ncg;

import com.zenronix.se.nlp.alu.dictionary.EntityRoleDictionary;

/**
 * 品类角色词典
 */
public class NCGDictionary extends EntityRoleDictionary {
}
