/*
 * Declares one operation that creates an Elasticsearch index from a name and a
 * settings-and-mappings JSON string.
 */
package com.zenronix.se.es.ability;

import com.zenronix.se.es.ability.bo.SeIndexAddServiceReqBo;
import com.zenronix.se.es.ability.bo.SeIndexServiceRspBo;

/**
 * 搜索ES 新增索引
 */
public interface SeIndexAddAbilityService {

    SeIndexServiceRspBo addIndex(SeIndexAddServiceReqBo reqBo);
}
