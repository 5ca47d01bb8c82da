package com.zenronix.se.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.es.EsTestBase;
import com.zenronix.se.search.config.SearchProcessConfig;

import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Console routes (/search/v3/data/...) called as the console's pages call them: POST with form
 * parameters; an answer is {code, message, data}. A route's business error reaches the test as
 * the exception the route threw.
 */
public abstract class ConsoleTestBase extends EsTestBase {

    @Autowired
    protected CacheClient cacheClient;
    @Autowired
    protected SearchProcessConfig searchProcessConfig;

    protected JSONObject form(String route, Object... params) throws Exception {
        MockHttpServletRequestBuilder request = post("/search/v3/data/" + route);
        for (int i = 0; i < params.length; i += 2) {
            request.param((String) params[i], String.valueOf(params[i + 1]));
        }
        String body = mockMvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return body.isEmpty() ? null : JSON.parseObject(body);
    }

    /** the settings poll loads channel 1's settings a few seconds after the start */
    protected void awaitSettings() throws InterruptedException {
        await("channel 1's settings", () -> searchProcessConfig.getReCall().get(1L) != null
                && searchProcessConfig.getVector().get(1L) != null);
    }

    /**
     * An index or collection of type 3 (ES vectors) or 5 (Milvus) made and started through the
     * console from its template, then filled by M13 from the vector model (es_index_model 2).
     */
    protected void buildVectorIndex(String name, int type) throws Exception {
        if (type == 5) {
            com.zenronix.se.manage.util.MilvusUtil.delCollect(name);
        } else {
            elasticsearchUtil.delIndex(name);
        }
        String config = form("esIndex/queryIndexTemplateByType", "TType", type, "seChannelType", 1)
                .getJSONObject("data").getString("indexConfig");
        form("esIndex/addEsIndex", "indexSName", name, "indexCName", name, "IType", type, "MId", 2, "seChannelType", 1,
                "openSynonym", 0, "indexConfig", config);
        form("esIndex/startEsIndex", "indexSName", name, "IType", type, "seChannelType", 1);
        cacheClient.delete("synch_esindex_lock_" + name);
        jdbc.update("delete from es_sync_record where index_s_name = ?", name);
        form("indexTemplate/modelDataToEsSynchronizer", "indexSName", name, "iType", type, "mId", 2);
        awaitSync(name);
        if (type == 3) {
            client.indices().refresh(new org.elasticsearch.action.admin.indices.refresh.RefreshRequest(name),
                    org.elasticsearch.client.RequestOptions.DEFAULT);
        }
    }

    /** the index's last model-data run has reached 100% */
    protected void awaitSync(String name) throws InterruptedException {
        await(name + " built", () -> jdbc.queryForList("select progress from es_sync_record where index_s_name = ?"
                + " and task_type is null order by create_time desc, r_id desc limit 1", String.class, name).contains("100%"));
    }

    @Autowired
    protected com.zenronix.se.es.util.ElasticsearchUtil elasticsearchUtil;
}
