/*
 * Checks the participle word list kept as se/participle/participle.txt under the FileClient root.
 * dealParticiple adds and removes words, queryParticipleList filters them by a substring, and
 * queryParticiplePage pages the matches. Each test tags its words with a millisecond suffix and
 * queries by that tag, so words already in the shared file stay out of its results. Removal must
 * match whole words and leave longer words that end with the removed one.
 */
package com.zenronix.se.es;

import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.file.FileClient;
import com.zenronix.se.SeTestBase;
import com.zenronix.se.es.ability.SeParticipleAbilityService;
import com.zenronix.se.es.ability.SeParticipleQueryAbilityService;
import com.zenronix.se.es.ability.bo.SeParticipleQueryServiceReqBo;
import com.zenronix.se.es.ability.bo.SeParticipleQueryServiceRspBo;
import com.zenronix.se.es.ability.bo.SeParticipleServiceReqBo;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The participle word file, kept through FileClient: add and remove words, list and page them.
 */
class EsParticipleAbilityTest extends SeTestBase {

    @Autowired
    private SeParticipleAbilityService seParticipleAbilityService;
    @Autowired
    private SeParticipleQueryAbilityService seParticipleQueryAbilityService;
    @Autowired
    private FileClient fileClient;

    @Test
    void addRemoveListAndPageWords() throws Exception {
        // The tag is appended to every word, so a query for the tag matches only this test's
        // words.
        String tag = "_" + System.currentTimeMillis();
        SeParticipleServiceReqBo deal = new SeParticipleServiceReqBo();
        deal.setAddParticiple(Arrays.asList("签字笔" + tag, "笔记本" + tag, "订书机" + tag));
        assertEquals("0", seParticipleAbilityService.dealParticiple(deal).getCode());

        SeParticipleQueryServiceReqBo query = new SeParticipleQueryServiceReqBo();
        query.setParticiple(tag);
        // The list must keep insertion order, since it is compared to the request's list as is.
        assertEquals(deal.getAddParticiple(), seParticipleQueryAbilityService.queryParticipleList(query).getParticipleWords());
        query.setPageNo(2);
        query.setPageSize(2);
        // Page 2 of size 2 over 3 matches: recordsTotal counts the matches (3), total counts the
        // pages (ceil(3 / 2) = 2), and the only row on that page is the third word, 订书机.
        RspPage<SeParticipleQueryServiceRspBo> page = seParticipleQueryAbilityService.queryParticiplePage(query);
        assertEquals(3, page.getRecordsTotal());
        assertEquals(2, page.getTotal());
        assertEquals("订书机" + tag, page.getRows().get(0).getParticipleWord());

        // Clearing the add list makes this request remove only.
        deal.setAddParticiple(null);
        deal.setRemoveParticiple(Arrays.asList("签字笔" + tag, "订书机" + tag));
        assertEquals("0", seParticipleAbilityService.dealParticiple(deal).getCode());
        assertEquals(Collections.singletonList("笔记本" + tag),
                seParticipleQueryAbilityService.queryParticipleList(query).getParticipleWords());
        String file = new String(Files.readAllBytes(fileClient.getRoot().resolve("se/participle/participle.txt")),
                StandardCharsets.UTF_8);
        // Splitting with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // is the number of occurrences; exactly one copy must remain.
        assertEquals(1, file.split("笔记本" + tag, -1).length - 1);

        // an empty word list changes nothing
        deal.setRemoveParticiple(Collections.emptyList());
        // Only the file content is compared, byte for byte, with the content before the call.
        seParticipleAbilityService.dealParticiple(deal);
        assertEquals(file, new String(Files.readAllBytes(fileClient.getRoot().resolve("se/participle/participle.txt")),
                StandardCharsets.UTF_8));
    }

    @Test
    void removingAWordKeepsTheLongerWordsThatEndWithIt() throws Exception {
        String tag = "_r" + System.currentTimeMillis();
        SeParticipleServiceReqBo deal = new SeParticipleServiceReqBo();
        // 笔 plus the tag is a suffix of 签字笔 plus the tag.
        deal.setAddParticiple(Arrays.asList("签字笔" + tag, "笔" + tag));
        seParticipleAbilityService.dealParticiple(deal);
        try {
            deal.setAddParticiple(null);
            deal.setRemoveParticiple(Collections.singletonList("笔" + tag));
            assertEquals("0", seParticipleAbilityService.dealParticiple(deal).getCode());
            SeParticipleQueryServiceReqBo query = new SeParticipleQueryServiceReqBo();
            query.setParticiple(tag);
            assertEquals(Collections.singletonList("签字笔" + tag), seParticipleQueryAbilityService.queryParticipleList(query).getParticipleWords());
        } finally {
            // Removes both words in finally, so the shared file loses this test's entries even
            // when an assertion fails.
            deal.setAddParticiple(null);
            deal.setRemoveParticiple(Arrays.asList("签字笔" + tag, "笔" + tag));
            seParticipleAbilityService.dealParticiple(deal);
        }
    }
}
