/*
 * Waits for start-up work that rewrites config/synonyms.txt, config/word.txt and the Redis synonym
 * and correction keys, then checks their content. The work counts as done when both files were
 * modified no earlier than about the context start date and one correction key exists; this is
 * polled for up to 30 seconds. In the file, a synonym group appears as every pair of its words,
 * and corrections appear as wrong=>right. Entries with 电视 and the word 停用词 must be absent. Redis
 * values are JSON strings that bo parses into SeCorrectionBO.
 */
package com.zenronix.se.behavior.thesaurus;

import com.alibaba.fastjson.JSON;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.SeTestBase;
import com.zenronix.se.behavior.ability.bo.SeCorrectionBO;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** At start the thesaurus services rewrite synonyms.txt and word.txt and the Redis synonym and correction keys. */
class ThesaurusStartupTest extends SeTestBase {

    /**
     * Prefix of a synonym key; the word itself is appended.
     */
    private static final String SYNONYM_KEY = "ucc_search_remote_synonym_cache_";

    private static final String CORRECTING_KEY = "ucc_search_remote_correcting_cache_";

    @Autowired
    private ApplicationContext context;

    @Autowired
    private CacheClient cacheClient;

    @Test
    void startRewritesDictionaryFilesAndRedisKeysWithoutDisabledEntries() throws Exception {
        Path synonyms = Paths.get(System.getProperty("user.dir"), "config", "synonyms.txt");
        Path words = Paths.get(System.getProperty("user.dir"), "config", "word.txt");
        // Deadline of 30 s, checked every 200 ms; once it passes, assertTrue fails the test with
        // the message.
        long deadline = System.currentTimeMillis() + 30000;
        // All three must hold together; the correction key for 平果 serves as the sign that the
        // Redis writes are done.
        while (!(writtenSinceStart(synonyms) && writtenSinceStart(words) && cacheClient.get(CORRECTING_KEY + "平果") != null)) {
            assertTrue(System.currentTimeMillis() < deadline, "start-up hooks did not finish");
            Thread.sleep(200);
        }

        List<String> synonymLines = Files.readAllLines(synonyms, StandardCharsets.UTF_8);
        // The group 笔记本,笔记本电脑,手提电脑 must show up as its three pairs; noneMatch requires that no
        // line mentions 电视 at all.
        assertThat(synonymLines).contains("笔记本,笔记本电脑", "笔记本,手提电脑", "笔记本电脑,手提电脑", "苹过=>苹果", "平果=>苹果")
                .noneMatch(line -> line.contains("电视"));
        assertThat(Files.readAllLines(words, StandardCharsets.UTF_8)).contains("华为", "红色").doesNotContain("停用词");

        // Each word's key holds the rest of its group: 笔记本 maps to the other two words, and 手提电脑
        // maps to 笔记本,笔记本电脑.
        assertThat(bo(SYNONYM_KEY + "笔记本").getSynonymList()).isEqualTo("笔记本电脑,手提电脑");
        assertThat(bo(SYNONYM_KEY + "手提电脑").getSynonymList()).isEqualTo("笔记本,笔记本电脑");
        assertThat(bo(CORRECTING_KEY + "苹过").getCorrectionList()).isEqualTo("苹果");
        assertNull(cacheClient.get(SYNONYM_KEY + "电视"));
    }

    private boolean writtenSinceStart(Path file) throws Exception {
        // The 1000 ms slack still counts a file written up to one second before getStartupDate.
        return Files.exists(file) && Files.getLastModifiedTime(file).toMillis() >= context.getStartupDate() - 1000;
    }

    private SeCorrectionBO bo(String key) {
        return JSON.parseObject((String) cacheClient.get(key), SeCorrectionBO.class);
    }
}
