/*
 * Drives the dictionary endpoints through MockMvc and checks what they change in the live HanLP
 * dictionaries or in the files they write. Each request goes through call, which already requires
 * HTTP 200, so success or refusal is read from the body's code field: "0" or "1". The nature
 * helper reads a word's first part-of-speech tag straight from the dictionaries the application
 * uses, so the assertions see state shared with the running service. Paths placed in JSON bodies
 * pass through json first so that backslashes are not read as JSON escapes.
 */
package com.zenronix.se.nlp.alu;

import com.hankcs.hanlp.dictionary.CoreDictionary;
import com.hankcs.hanlp.dictionary.CustomDictionary;
import com.hankcs.hanlp.utility.LexiconUtility;
import com.zenronix.se.SeTestBase;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.hamcrest.Matchers.hasItem;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Add to dictionary, make dictionaries, new-word discovery, dictionaries loaded at start.
 */
class NlpDictionaryJobsTest extends SeTestBase {

    /**
     * Three word/tag lines separated by spaces; each brand (nbd) and colour (ncor) word occurs
     * once, so every count the make jobs write for them is 1.
     */
    static final String CORPUS = "华为/nbd 手机/n 红色/ncor 促销/v\n"
            + "小米/nbd 耳机/n 黑色/ncor 上市/v\n"
            + "购买/v 联想/nbd 电脑/n 银色/ncor\n";

    /**
     * JUnit gives each test a fresh folder, so files written by one test never reach another.
     */
    @TempDir
    Path dir;

    /**
     * Any status other than 200 fails the test here; the returned actions let the caller go on to
     * check the JSON answer.
     */
    ResultActions call(String route, String body) throws Exception {
        return mockMvc.perform(post(route).contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(status().isOk());
    }

    /**
     * Backslashes inside a JSON string would be read as escapes, so they become slashes, e.g.
     * C:\tmp\corpus.txt becomes C:/tmp/corpus.txt.
     */
    static String json(Object path) {
        return path.toString().replace("\\", "/");
    }

    String nature(String word) {
        // the custom dictionary first: a word of the core dictionary keeps its core entry there
        CoreDictionary.Attribute attribute = CustomDictionary.contains(word) ? CustomDictionary.get(word) : LexiconUtility.getAttribute(word);
        // Only the first of the word's natures is returned, so a word with several tags is judged
        // by the first one alone.
        return attribute == null ? null : attribute.nature[0].toString();
    }

    @Test
    void startLoadsTheCustomDictionaries() throws Exception {
        // the loading runs on the task pool after start
        for (int i = 0; i < 50 && nature("深蓝色") == null; i++) {
            // Polls every 100 ms for at most 50 rounds, about five seconds, until a
            // colour-dictionary word shows up; after that the assertions run whether it arrived or
            // not.
            Thread.sleep(100);
        }
        // Brand, colour and catalog dictionary words get the natures nbd, ncor and ncg.
        assertEquals("nbd", nature("华为"));
        assertEquals("ncor", nature("深蓝色"));
        assertEquals("ncg", nature("笔记本电脑"));
        // a brand line "小米（MI）" holds two names
        assertEquals("nbd", nature("小米"));
        assertEquals("nbd", nature("MI"));
        // The standard tokenizer must keep the multi-character catalog word whole and give the
        // colour word its custom nature, which shows it reads the loaded entries.
        call("/tokenizer/stand", "{\"text\":\"小米笔记本电脑深蓝色\"}")
                .andExpect(jsonPath("$.terms[*].word", hasItem("笔记本电脑")))
                .andExpect(jsonPath("$.terms[?(@.word=='深蓝色')].nature", hasItem("ncor")));
    }

    @Test
    void addDictionaryInsertsTheWordsWithTheirType() throws Exception {
        // wordType brand stores the words with nature nbd; the second word has surrounding spaces
        // and is still found under its trimmed form.
        call("/add/dictionary", "{\"words\":[\"极米\",\" 坚果 \"],\"wordType\":\"brand\"}")
                .andExpect(jsonPath("$.code").value("0"));
        assertEquals("nbd", nature("极米"));
        assertEquals("nbd", nature("坚果"));
        // no words: refused
        call("/add/dictionary", "{\"wordType\":\"color\"}")
                .andExpect(jsonPath("$.code").value("1"));
    }

    @Test
    void makeDictionariesFromATaggedCorpus() throws Exception {
        Path corpus = Files.write(dir.resolve("corpus.txt"), CORPUS.getBytes(StandardCharsets.UTF_8));
        // Each row is a route suffix and a line its dictionary must contain; null means only the
        // existence of the output files is checked.
        for (String[] job : new String[][]{{"makeBrand", "华为 K 1"}, {"makeCatalog", null}, {"makeColor", "红色 K 1"}}) {
            Path out = dir.resolve(job[0] + ".txt");
            // dicOutPath names the dictionary file; each job also writes a second file named after
            // it with .tr.txt appended.
            call("/dictionary/" + job[0], "{\"corpusPath\":\"" + json(corpus) + "\",\"dicOutPath\":\"" + json(out) + "\"}")
                    .andExpect(jsonPath("$.code").value("0"));
            String dic = new String(Files.readAllBytes(out), StandardCharsets.UTF_8);
            if (job[1] != null) {
                assertTrue(dic.contains(job[1]), job[0] + ": " + dic);
            }
            assertTrue(Files.exists(dir.resolve(job[0] + ".txt.tr.txt")));
        }
        // brand: the word before a brand is its context A, the one after it B
        String brand = new String(Files.readAllBytes(dir.resolve("makeBrand.txt")), StandardCharsets.UTF_8);
        // The verb just before the brand on the third corpus line is counted as an A context, and
        // the noun just after the brand on the first line as a B context, each seen once.
        assertTrue(brand.contains("购买 A 1") && brand.contains("手机 B 1"), brand);
        // customer dictionary: single thread without threadNum, else that many threads
        call("/dictionary/makeCustomer", "{\"corpusPath\":\"" + json(corpus) + "\",\"dicOutPath\":\"" + json(dir.resolve("c1")) + "\"}")
                .andExpect(jsonPath("$.code").value("0"));
        // Here dicOutPath has no extension and the job appends .txt, which is where both outputs
        // are read below.
        call("/dictionary/makeCustomer", "{\"corpusPath\":\"" + json(corpus) + "\",\"dicOutPath\":\"" + json(dir.resolve("c2"))
                + "\",\"threadNum\":2}").andExpect(jsonPath("$.code").value("0"));
        String single = new String(Files.readAllBytes(dir.resolve("c1.txt")), StandardCharsets.UTF_8);
        assertTrue(single.contains("华为 nbd 1"), single);
        // The two-thread output must equal the single-thread file exactly, so splitting the work
        // may change neither the entries nor their order.
        assertEquals(single, new String(Files.readAllBytes(dir.resolve("c2.txt")), StandardCharsets.UTF_8));
    }

    @Test
    void newWordDiscoverWritesTheFoundWords() throws Exception {
        // a word seen in many contexts within a longer text
        StringBuilder text = new StringBuilder("买蓝牙耳机好，卖蓝牙耳机贵，送蓝牙耳机新，看蓝牙耳机旧，选蓝牙耳机快，要蓝牙耳机慢。\n");
        // Twenty copies of an unrelated line make the text longer, while the target word appears
        // in six different left contexts in the first line.
        for (int i = 0; i < 20; i++) {
            text.append("春眠不觉晓处处闻啼鸟夜来风雨声花落知多少床前明月光疑是地上霜举头望明月低头思故乡\n");
        }
        Path corpus = Files.write(dir.resolve("text.txt"), text.toString().getBytes(StandardCharsets.UTF_8));
        Path out = dir.resolve("words.txt");
        call("/newWord/discover", "{\"corpusPath\":\"" + json(corpus) + "\",\"wordOutPath\":\"" + json(out) + "\",\"size\":5}")
                .andExpect(jsonPath("$.code").value("0"));
        String words = new String(Files.readAllBytes(out), StandardCharsets.UTF_8);
        assertTrue(words.contains("蓝牙耳机"), words);
        // a corpus that cannot be read yields no words, and the answer says so
        call("/newWord/discover", "{\"corpusPath\":\"" + json(dir.resolve("none.txt")) + "\",\"wordOutPath\":\"" + json(out) + "\"}")
                .andExpect(jsonPath("$.code").value("1"));
        // The first call left words in this file; size zero shows the failed call rewrote it with
        // nothing.
        assertEquals(0, Files.size(out));
    }
}
