/*
 * Base for the ES tests: it gives them the restHighLevelClient bean and a JdbcTemplate, builds the
 * sku index when needed, and offers polling and lookup helpers. await polls a condition up to 300
 * times at 100 ms, then asserts it once more so that a timeout fails with the given description.
 * docExists and aliasIndices turn the client's IOException into IllegalStateException, so they can
 * be called inside the lambdas passed to await.
 */
package com.zenronix.se.es;

import com.zenronix.se.SeTestBase;

import java.io.IOException;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.elasticsearch.action.admin.indices.alias.get.GetAliasesRequest;
import org.elasticsearch.action.get.GetRequest;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Reads the Elasticsearch stand-in for the ES tests; the ES jobs run asynchronously, so their
 * effects are awaited.
 */
public abstract class EsTestBase extends SeTestBase {

    @Autowired
    @Qualifier("restHighLevelClient")
    protected RestHighLevelClient client;

    @Autowired
    protected org.springframework.jdbc.core.JdbcTemplate jdbc;

    /**
     * The sku index behind the alias commodity_index, made from channel 1's sku index template
     * (es_index_template, type 2) by the index add ability; an index left with another mapping is dropped.
     */
    protected void ensureSkuIndex() throws IOException {
        String alias = "commodity_index";
        // With the alias name, exists is true when something answers to commodity_index; its
        // mapping is then read from the first index behind it.
        if (client.indices().exists(new org.elasticsearch.client.indices.GetIndexRequest(alias), RequestOptions.DEFAULT)) {
            String mapping = client.indices().getMapping(new org.elasticsearch.client.indices.GetMappingsRequest().indices(alias),
                    RequestOptions.DEFAULT).mappings().values().iterator().next().sourceAsMap().toString();
            // A completion-type field is taken as the mark of a mapping made from the template; if
            // it is present, the index is kept as it is.
            if (mapping.contains("completion")) {
                return;
            }
            // Deleting every index behind the alias also drops the alias, so the add below can
            // attach it to the new index.
            for (String index : aliasIndices(alias)) {
                client.indices().delete(new org.elasticsearch.action.admin.indices.delete.DeleteIndexRequest(index), RequestOptions.DEFAULT);
            }
        }
        // queryForObject expects exactly one template row for type 2 and channel 1.
        String template = jdbc.queryForObject("select index_config from es_index_template where t_type = 2 and se_channel_type = 1", String.class);
        com.zenronix.se.es.ability.bo.SeIndexAddServiceReqBo add = new com.zenronix.se.es.ability.bo.SeIndexAddServiceReqBo();
        add.setIndexName(alias + "_v1");
        // substring(1) drops the template's leading "{" so the aliases entry becomes the first
        // key: {"settings":...} turns into {"aliases":{"commodity_index":{}},"settings":...}. The
        // template must therefore start with "{".
        add.setIndexJsonStr("{\"aliases\":{\"" + alias + "\":{}}," + template.substring(1));
        assertTrue("0".equals(seIndexAddAbilityService.addIndex(add).getCode()), "sku index made from its template");
    }

    @Autowired
    private com.zenronix.se.es.ability.SeIndexAddAbilityService seIndexAddAbilityService;

    protected static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 300 × 100 ms, about 30 seconds; the loop stops as soon as the condition holds.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        // Checks once more after the loop, so the final state, not the loop count, decides the
        // outcome.
        assertTrue(condition.getAsBoolean(), what);
    }

    protected boolean docExists(String index, String id) {
        try {
            return client.exists(new GetRequest(index, id), RequestOptions.DEFAULT);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    protected Set<String> aliasIndices(String alias) {
        try {
            // The keys of getAliases are the names of the indices that carry the alias.
            return client.indices().getAlias(new GetAliasesRequest(alias), RequestOptions.DEFAULT).getAliases().keySet();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
