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
abstract class EsTestBase extends SeTestBase {

    @Autowired
    @Qualifier("restHighLevelClient")
    protected RestHighLevelClient client;

    protected static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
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
            return client.indices().getAlias(new GetAliasesRequest(alias), RequestOptions.DEFAULT).getAliases().keySet();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
