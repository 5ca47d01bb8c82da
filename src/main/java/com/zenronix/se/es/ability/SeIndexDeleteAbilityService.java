/*
 * Declares one operation that deletes one or more Elasticsearch indices named in a comma-separated
 * string.
 */
package com.zenronix.se.es.ability;

import com.zenronix.se.es.ability.bo.SeIndexDeleteServiceReqBo;
import com.zenronix.se.es.ability.bo.SeIndexServiceRspBo;

/**
 * 搜索ES 删除索引
 */
public interface SeIndexDeleteAbilityService {

    SeIndexServiceRspBo deleteIndex(SeIndexDeleteServiceReqBo reqBo);
}
