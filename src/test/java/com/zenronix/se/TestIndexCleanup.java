package com.zenronix.se;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.http.util.EntityUtils;
import org.elasticsearch.client.Request;
import org.elasticsearch.client.RestClient;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The tests share the Elasticsearch server with the program that the README starts after them: the
 * indexes that the tests made (with their aliases, such as commodity_index) are deleted when the
 * tests' program stops, and those that stood before the tests stay. It calls through the low-level
 * client of the program's restHighLevelClient, which Spring Boot closes as the bean RestClient.
 */
public class TestIndexCleanup {

    @Autowired
    private RestClient client;

    private Set<String> before;

    @PostConstruct
    void rememberTheIndexes() throws IOException {
        before = indexes();
    }

    @PreDestroy
    void deleteTheTestsIndexes() throws IOException {
        Set<String> made = indexes();
        made.removeAll(before);
        if (!made.isEmpty()) {
            client.performRequest(new Request("DELETE", "/" + String.join(",", made)));
        }
    }

    private Set<String> indexes() throws IOException {
        String names = EntityUtils.toString(client.performRequest(new Request("GET", "/_cat/indices?h=index")).getEntity());
        return new HashSet<>(Arrays.asList(names.trim().split("\\s+")));
    }
}
