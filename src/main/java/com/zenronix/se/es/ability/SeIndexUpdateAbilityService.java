/*
 * Declares one operation that applies new settings or mapping JSON to an existing Elasticsearch
 * index.
 */
package com.zenronix.se.es.ability;

import com.zenronix.se.es.ability.bo.SeIndexServiceRspBo;
import com.zenronix.se.es.ability.bo.SeIndexUpdateServiceReqBo;

/**
 * 搜索ES 更新索引（setting 或 mapping）
 */
public interface SeIndexUpdateAbilityService {

    SeIndexServiceRspBo updateIndex(SeIndexUpdateServiceReqBo reqBo);
}
