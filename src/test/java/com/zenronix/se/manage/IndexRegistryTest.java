/*
 * Tests the registry of indexes behind the esIndex endpoints. One test takes a single index
 * through its whole life: add, list, detail, start, stop, update and delete. At each step it
 * checks the Elasticsearch index, the es_index row, the Redis hash of enabled indexes, and finally
 * the log entries of every step. Other tests check the list's paging and type filter, the refusal
 * to add an existing index, and template editing, which is restored in finally blocks.
 */
package com.zenronix.se.manage;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.indices.GetIndexRequest;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/** The index registry (esIndex/*) over es_index and es_index_template, Elasticsearch and the cache of enabled indexes. */
class IndexRegistryTest extends ConsoleTestBase {

    private static final String NAME = "registry_norm_test";

    @Test
    void addListDetailStartStopUpdateAndDeleteAnIndex() throws Exception {
        // Removes any index left by an earlier run, so that the add below creates a new one.
        elasticsearchUtil.delIndex(NAME);
        String config = template(4);
        // userId and username go along with the add request.
        form("esIndex/addEsIndex", "indexSName", NAME, "indexCName", "登记测试", "IType", 4, "MId", 1, "seChannelType", 1,
                "openSynonym", 0, "indexConfig", config, "userId", 7, "username", "tester");
        assertThat(exists(NAME)).isTrue();
        // a new index is stopped and only created (sync status 2)
        assertThat(jdbc.queryForMap("select flag, sync_status from es_index where index_s_name = ?", NAME))
                .containsEntry("flag", 1).containsEntry("sync_status", 2);

        // Finds this test's own row in a mark 0, type 4 list; get() throws if the row is not
        // listed.
        JSONObject listed = rows(form("esIndex/queryESIndexManageList", "mark", 0, "IType", 4, "seChannelType", 1,
                "pageNo", 1, "pageSize", 10)).stream().filter(row -> NAME.equals(row.getString("indexSName"))).findFirst().get();
        // The index was added with MId 1, and the list shows that model's name, norm_spu.
        assertThat(listed.getString("mname")).isEqualTo("norm_spu");
        // live details (mappings, counts, vector fields) are read for types 2, 3 and 5 only (see VectorRecallTest)
        assertThat(form("esIndex/queryIndexInfo", "indexSName", NAME, "seChannelType", 1).getJSONObject("data")
                .getString("indexCName")).isEqualTo("登记测试");

        // Starting the index writes its name into the {SEARCH}_INDEX hash under the field
        // indexEsIntelligentName; stopping it removes that field.
        form("esIndex/startEsIndex", "indexSName", NAME, "IType", 4, "seChannelType", 1);
        assertThat(cacheClient.hget("{SEARCH}_INDEX", "indexEsIntelligentName")).isEqualTo(NAME);
        // one enabled index per type
        assertThatThrownBy(() -> form("esIndex/startEsIndex", "indexSName", "normspu", "IType", 4, "seChannelType", 1))
                .hasRootCauseMessage("此类索引下有已经启用的索引,启用失败");
        form("esIndex/stopEsIndex", "indexSName", NAME, "IType", 4, "seChannelType", 1);
        assertThat(cacheClient.hget("{SEARCH}_INDEX", "indexEsIntelligentName")).isNull();

        form("esIndex/updateEsIndex", "indexSName", NAME, "indexCName", "登记测试二", "seChannelType", 1, "onlyCreate", false);
        assertThat(jdbc.queryForObject("select index_c_name from es_index where index_s_name = ?", String.class, NAME)).isEqualTo("登记测试二");

        // Deleting removes both the Elasticsearch index and the es_index row.
        form("esIndex/deleteEsIndex", "indexSName", NAME, "IType", 4, "onlyCreate", false);
        assertThat(exists(NAME)).isFalse();
        assertThat(jdbc.queryForList("select index_s_name from es_index where index_s_name = ?", String.class, NAME)).isEmpty();
        // every step is in the index log
        assertThat(jdbc.queryForList("select edit_type from es_log_record where index_s_name = ? order by id", Integer.class, NAME))
                .containsExactly(0, 1, 2, 3, 9);
    }

    @Test
    void theListPagesAndCountsTheTypesOfItsMark() throws Exception {
        // the newest row is a Milvus index, which the full-text list (mark 0) leaves out
        jdbc.update("insert into es_index (index_s_name, i_type, flag, se_channel_type, update_time) values ('ct_vector_row', 5, 1, 1, now() + interval 1 day)");
        // The finally block removes the inserted row even when an assertion fails.
        try {
            JSONObject data = form("esIndex/queryESIndexManageList", "mark", 0, "seChannelType", 1, "pageNo", 1, "pageSize", 1).getJSONObject("data");
            assertThat(data.getJSONArray("rows")).hasSize(1);
            // With pageSize 1, recordsTotal must still count every channel 1 row of types 1, 2 and
            // 4, so the type 5 row is left out and paging does not cut the count.
            assertThat(data.getIntValue("recordsTotal")).isEqualTo(jdbc.queryForObject(
                    "select count(*) from es_index where se_channel_type = 1 and i_type in (1, 2, 4)", Integer.class));
        } finally {
            jdbc.update("delete from es_index where index_s_name = 'ct_vector_row'");
        }
    }

    @Test
    void anIndexThatExistsIsNotAddedAgain() throws Exception {
        // normspu already exists, so adding it again fails.
        assertThatThrownBy(() -> form("esIndex/addEsIndex", "indexSName", "normspu", "indexCName", "重复", "IType", 4, "MId", 1,
                "seChannelType", 1, "openSynonym", 0, "indexConfig", template(4))).hasRootCauseMessage("新增索引失败");
    }

    @Test
    void templatesTypesAndModels() throws Exception {
        // Mark 0 offers index types 2 and 4, and mark 1 offers types 3 and 5, each in that order.
        assertThat(form("esIndex/queryIndexType", "mark", 0, "seChannelType", 1).getJSONObject("data").getJSONArray("indexTypeList")
                .toJavaList(JSONObject.class)).extracting(type -> type.getInteger("value")).containsExactly(2, 4);
        assertThat(form("esIndex/queryIndexType", "mark", 1, "seChannelType", 1).getJSONObject("data").getJSONArray("indexTypeList")
                .toJavaList(JSONObject.class)).extracting(type -> type.getInteger("value")).containsExactly(3, 5);
        // Lists the three models in this order.
        assertThat(form("esIndex/queryIndexModel").getJSONObject("data").getJSONArray("boList").toJavaList(JSONObject.class))
                .extracting(model -> model.getString("mName")).containsExactly("norm_spu", "se_sku_vector_model", "se_sku_model");

        String config = template(4);
        String changed = config.replace("\"number_of_replicas\":0", "\"number_of_replicas\":1");
        try {
            // TId 2 is the template that type 4 reads, so after the save both read paths return
            // the changed config.
            form("esIndex/createESIndexTemplate", "TId", 2, "indexConfig", changed, "seChannelType", 1);
            assertThat(template(4)).isEqualTo(changed);
            assertThat(form("indexTemplate/selectESIndexTemplate", "TType", 4, "seChannelType", 1).getJSONObject("data")
                    .getString("indexConfig")).isEqualTo(changed);
        } finally {
            // The original config is saved back even if an assertion fails.
            form("esIndex/createESIndexTemplate", "TId", 2, "indexConfig", config, "seChannelType", 1);
        }
    }

    /**
     * Returns the indexConfig of the template for the given type on channel 1.
     */
    private String template(int type) throws Exception {
        return form("esIndex/queryIndexTemplateByType", "TType", type, "seChannelType", 1).getJSONObject("data").getString("indexConfig");
    }

    private static List<JSONObject> rows(JSONObject page) {
        return page.getJSONObject("data").getJSONArray("rows").toJavaList(JSONObject.class);
    }

    /**
     * Asks Elasticsearch whether an index of this name exists.
     */
    private boolean exists(String index) throws Exception {
        return client.indices().exists(new GetIndexRequest(index), RequestOptions.DEFAULT);
    }
}
