/*
 * Role dictionary keyed by EntityRole. Its three overrides tell HanLP's EnumItemDictionary how to
 * parse role names, list every role and create empty items.
 */
package com.zenronix.se.nlp.alu.dictionary;

import com.hankcs.hanlp.corpus.dictionary.item.EnumItem;
import com.hankcs.hanlp.dictionary.common.EnumItemDictionary;
import com.zenronix.se.nlp.alu.corpus.tag.EntityRole;

/**
 * 角色词典（EntityDictionaryMaker 制作的文本词典），load(path) 读入并在 path.bin 留缓存
 */
public class EntityRoleDictionary extends EnumItemDictionary<EntityRole> {

    @Override
    protected EntityRole valueOf(String name) {
        // A name that matches no EntityRole constant makes Enum.valueOf throw
        // IllegalArgumentException.
        return EntityRole.valueOf(name);
    }

    @Override
    protected EntityRole[] values() {
        return EntityRole.values();
    }

    @Override
    protected EnumItem<EntityRole> newItem() {
        return new EnumItem<>();
    }
}
