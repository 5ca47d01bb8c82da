package com.zenronix.se.nlp.alu.dictionary.ncor;

import com.zenronix.se.nlp.alu.dictionary.EntityRoleDictionary;

/**
 * 颜色角色词典
 */
public class NCORDictionary extends EntityRoleDictionary {
}
