/*
 * Checks the entity cache that maps names to ids per channel and definition, and the mall-brand
 * cache kept per mall brand name through CacheClient. Each test writes rows with jdbc, starts a
 * refresh through the route, the timer job or the service, and then reads the static SeEntityCache
 * map or the cache client. The mall-brand tests delete their rows and cache entry before and
 * after, so reruns start from the same state.
 */
package com.zenronix.se.search;

import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.search.ability.CnncUccMallBrandRedisRefreshService;
import com.zenronix.se.search.ability.bo.CnncUccMallBrandRedisRefreshReqBo;
import com.zenronix.se.search.job.RefreshCacheTimer;
import com.zenronix.se.search.job.SeEntityCache;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** The entity cache, loaded after the start, by /sequery/refreshCache and by the timer job. */
class EntityCacheTest extends SearchTestBase {

    /**
     * The scheduled job, called directly so the test does not wait for its cron.
     */
    @Autowired
    private RefreshCacheTimer refreshCacheTimer;
    @Autowired
    private CnncUccMallBrandRedisRefreshService mallBrandRedisRefreshService;
    @Autowired
    private CacheClient cacheClient;

    @Test
    void refreshLoadsNamesToIdsOfEachDefinition() throws Exception {
        // loaded after the start: the definitions' search fields per channel
        assertEquals("brand_name", SeEntityCache.getEntityCacheMap(1L).get("ENTITY_CACHE_SEARCH_FIELD_MAPPING").get("brand"));
        // replace into makes the write repeatable; the brand name carries an alias in full-width
        // brackets.
        jdbc.update("replace into ucc_brand (brand_id, brand_name) values (97003, '象印（ZOJIRUSHI）')");
        assertEquals("0", postJson("/sequery/refreshCache", "{}").getString("code"));
        // a name with an alias in full-width brackets is found under both
        assertEquals("97003", SeEntityCache.getEntityCacheMap(1L).get("brand").get("象印"));
        assertEquals("97003", SeEntityCache.getEntityCacheMap(1L).get("brand").get("ZOJIRUSHI"));
        // Level-3 category names map to their catalog id, here from the rows SearchTestBase
        // writes.
        assertEquals("97302", SeEntityCache.getEntityCacheMap(1L).get("l3_category").get("咖啡机"));
    }

    @Test
    void timerJobRefreshesTheCache() throws Exception {
        jdbc.update("replace into ucc_vendor (vendor_id, vendor_name) values (97803, '象印旗舰店')");
        // The cache is polled afterwards rather than read at once.
        refreshCacheTimer.timerToNow();
        await("vendor in the refreshed cache", () -> {
            java.util.Map<String, String> vendors = SeEntityCache.getEntityCacheMap(1L).get("vendor");
            // The vendor map may not exist yet, so null counts as not refreshed.
            return vendors != null && "97803".equals(vendors.get("象印旗舰店"));
        });
    }

    @Test
    void mallBrandCacheIsKeptPerMallBrandName() {
        // Clears rows left by an earlier failed run before inserting.
        jdbc.update("delete from ucc_mall_brand_rel where mall_brand_id = 97601");
        jdbc.update("insert into ucc_mall_brand_rel (brand_id, brand_name, mall_brand_id, mall_brand_name) values (97001, '膳魔师', 97601, '膳魔师商城')");
        CnncUccMallBrandRedisRefreshReqBo req = new CnncUccMallBrandRedisRefreshReqBo();
        req.setMallBrandId(Collections.singletonList(97601L));
        mallBrandRedisRefreshService.refreshMallBrandRedis(req);
        // The key is a fixed prefix followed by the mall brand name; its value must mention the
        // linked brand name.
        assertThat(String.valueOf(cacheClient.get("ucc_mall_brand_cache膳魔师商城"))).contains("膳魔师");
        jdbc.update("delete from ucc_mall_brand_rel where mall_brand_id = 97601");
    }

    @Test
    void aMallBrandRowWithoutANameLeavesTheOtherMallBrandsCached() {
        jdbc.update("delete from ucc_mall_brand_rel where mall_brand_id in (97601, 97602)");
        cacheClient.delete("ucc_mall_brand_cache膳魔师商城");
        try {
            jdbc.update("insert into ucc_mall_brand_rel (brand_id, brand_name, mall_brand_id, mall_brand_name) values"
                    + " (97001, '膳魔师', 97601, '膳魔师商城'), (97002, '德龙', 97602, null)");
            CnncUccMallBrandRedisRefreshReqBo req = new CnncUccMallBrandRedisRefreshReqBo();
            req.setMallBrandId(Arrays.asList(97601L, 97602L));
            mallBrandRedisRefreshService.refreshMallBrandRedis(req);
            assertThat(String.valueOf(cacheClient.get("ucc_mall_brand_cache膳魔师商城"))).contains("膳魔师");
        } finally {
            jdbc.update("delete from ucc_mall_brand_rel where mall_brand_id in (97601, 97602)");
            cacheClient.delete("ucc_mall_brand_cache膳魔师商城");
        }
    }
}
