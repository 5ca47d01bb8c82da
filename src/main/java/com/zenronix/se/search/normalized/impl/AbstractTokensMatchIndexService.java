/*
 * Matches analyzer tokens against an in-memory entity cache and turns the hits into typed result
 * objects. For each token row, match reads the cache entry for the subclass-chosen field and the
 * requested channel. It keeps the cached names that contain the token and passes those name-to-ids
 * pairs to constructListBos, which each subclass implements to append results to one shared list.
 * Subclasses must set fields before match is served.
 */
package com.zenronix.se.search.normalized.impl;

import com.zenronix.se.search.job.SeEntityCache;
import com.zenronix.se.search.normalized.TokensMatchIndexService;
import com.zenronix.se.search.normalized.bo.TokensMatchIndexReqBO;
import com.zenronix.se.search.normalized.bo.TokensMatchIndexRspBO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 从实体缓存中匹配  品牌、类目
 * 品牌:brand_name
 * 类目:l3_category_name
 *
 */
public abstract class AbstractTokensMatchIndexService<T> implements TokensMatchIndexService {
    private static final Logger log = LoggerFactory.getLogger(AbstractTokensMatchIndexService.class);

    /**
     * Set by subclasses during initialization to select which field's cache entry is searched.
     */
    protected String fields = "";

    @Override
    public TokensMatchIndexRspBO match(TokensMatchIndexReqBO reqBO, Long seChannelType) {
        TokensMatchIndexRspBO rspBO = new TokensMatchIndexRspBO();
        List<T> matchResultBos = new ArrayList<>();
        rspBO.setMatchBos(matchResultBos);
        try {
            // A missing channel falls back to channel 1.
            if (seChannelType == null) {
                seChannelType = 1L;
            }
            Long finalSeChannelType = seChannelType;
            reqBO.getRows().forEach(analyzerTokensBo -> {
                Map<Long, Map<String, String>> channelCacheMap = SeEntityCache.getEntityCacheMap().get(fields);
                Map<String, String> cacheMap = channelCacheMap != null ? channelCacheMap.get(finalSeChannelType) : null;

                // If the field or channel is missing from the cache, maps is null here and
                // the token is skipped.
                Map<String, String> maps = parseMapForFilter(cacheMap, analyzerTokensBo.getToken());
                if (maps == null) {
                    return;
                }
                constructListBos(maps,matchResultBos);
            });
        } catch (Exception e) {
            // Any exception is logged and swallowed, for example a null row list or an id that
            // fails to parse. The response still reports success and carries whatever matches were
            // added before the failure.
            log.error(e.getMessage(), e);
        }

        rspBO.setRespCode("0000");
        rspBO.setRespDesc("成功");
        return rspBO;
    }

    /**
     * 过滤指定字段
     *
     * @param map
     * @param filters
     * @return
     */
    private static Map<String, String> parseMapForFilter(Map<String, String> map, String filters) {
        if (null == map) {
            return null;
        }
        // Keeps every cached name that contains the token, so the token "phone" matches both
        // "phone" and "smartphone". If two tokens hit the same name, that name is passed on twice
        // and produces duplicate results.
        map = map.entrySet().stream().filter(e -> {
            return checkKey(e.getKey(), filters);
        }).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
        return map;
    }


    /**
     * 按字段匹配
     *
     * @param key
     * @param filters
     * @return
     */
    private static boolean checkKey(String key, String filters) {
        // Case-sensitive substring test.
        return key.contains(filters);
    }


    /**
     * 构造bo
     * maps格式
     * 名称 : 以逗号分隔的id
     *
     * @param matchResultBos
     * @param maps
     */
    abstract void constructListBos(Map<String, String> maps,List<T> matchResultBos);
}
