/*
 * Stand-in for the maker's id generator of the same name (not served by any registry):
 * unique ids from hutool's Snowflake.
 */
package com.ohaotian.plugin.db;

import cn.hutool.core.lang.Snowflake;
import cn.hutool.core.util.IdUtil;

public final class Sequence {

    private static final Sequence INSTANCE = new Sequence();

    private final Snowflake snowflake = IdUtil.getSnowflake(1, 1);

    private Sequence() {
    }

    public static Sequence getInstance() {
        return INSTANCE;
    }

    public long nextId() {
        return snowflake.nextId();
    }
}
