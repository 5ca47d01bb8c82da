/*
 * Trains CRF and perceptron models through the web routes, then uses the perceptron models for
 * tokenizing and NER, so the tests depend on each other and @Order fixes their sequence. The
 * perceptron jobs write to the model paths held in HanLP.Config, the ones NLPTokenizer loads,
 * which is how later tests come to use freshly trained models. The folder and corpus are static
 * and written once in @BeforeAll so every ordered test shares them. Each call requires HTTP 200
 * and the code field tells success "0" from failure "1".
 */
package com.zenronix.se.nlp.alu;

import com.hankcs.hanlp.HanLP;
import com.zenronix.se.SeTestBase;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasItems;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * CRF training, perceptron training into the models that the settings point NLPTokenizer at,
 * then tokenizers and NER (the self policy) on those models.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NlpModelJobsTest extends SeTestBase {

    /**
     * Five tagged lines; the fourth wraps an organisation in brackets tagged nt, the compound form
     * the NER trainers learn entities from, and the last holds a person tagged nr.
     */
    static final String CORPUS = "华为/nbd 手机/n 红色/ncor 促销/v\n"
            + "小米/nbd 耳机/n 黑色/ncor 上市/v\n"
            + "联想/nbd 电脑/n 银色/ncor 特价/n\n"
            + "[北京/ns 华为/nbd 公司/n]/nt 发布/v 新款/b 手机/n\n"
            + "张三/nr 购买/v 小米/nbd 手机/n\n";

    static Path dir;

    static String corpus;

    @BeforeAll
    static void writeCorpus() throws Exception {
        dir = Files.createTempDirectory("nlp-model");
        // Kept as a string because the request bodies are built by joining strings.
        corpus = Files.write(dir.resolve("corpus.txt"), CORPUS.getBytes(StandardCharsets.UTF_8)).toString();
    }

    ResultActions call(String route, String body) throws Exception {
        // Every backslash in the body becomes a slash, so Windows paths embedded raw stay valid
        // JSON; this also touches backslashes in any other content.
        return mockMvc.perform(post(route).contentType(MediaType.APPLICATION_JSON).content(body.replace("\\", "/")))
                .andExpect(status().isOk());
    }

    /**
     * All training routes take the same two fields: the corpus to read and the model file to
     * write.
     */
    ResultActions train(String route, String corpusPath, String modelPath) throws Exception {
        return call(route, "{\"corpusPath\":\"" + corpusPath + "\",\"modelOutPath\":\"" + modelPath + "\"}");
    }

    @Test
    @Order(1)
    void crfTrainsTheThreeModels() throws Exception {
        // One CRF job each for segmentation, part of speech and entities; each must leave a
        // non-empty model file.
        for (String kind : new String[]{"Cws", "Pos", "Ner"}) {
            String model = dir.resolve("crf" + kind + ".txt").toString();
            train("/crf/train" + kind, corpus, model).andExpect(jsonPath("$.code").value("0"));
            assertTrue(new File(model).length() > 0, model);
        }
        // a corpus that does not exist
        train("/crf/trainCws", dir.resolve("none.txt").toString(), dir.resolve("x.txt").toString())
                .andExpect(jsonPath("$.code").value("1"));
    }

    @Test
    @Order(2)
    void perceptronTrainsTheModelsOfNlpTokenizer() throws Exception {
        // The output paths are HanLP's configured perceptron paths, so the trained models replace
        // what NLPTokenizer reads.
        String[][] jobs = {{"Cws", HanLP.Config.PerceptronCWSModelPath}, {"Pos", HanLP.Config.PerceptronPOSModelPath},
                {"Ner", HanLP.Config.PerceptronNERModelPath}};
        // Only the first model's parent folder is created, so the three paths are expected to
        // share it.
        new File(jobs[0][1]).getParentFile().mkdirs();
        for (String[] job : jobs) {
            train("/perceptron/train" + job[0], corpus, job[1]).andExpect(jsonPath("$.code").value("0"));
            assertTrue(new File(job[1]).length() > 0, job[1]);
        }
        // a model folder that does not exist
        train("/perceptron/trainPos", corpus, dir.resolve("none/pos.bin").toString())
                .andExpect(jsonPath("$.code").value("1"));
    }

    @Test
    @Order(3)
    void tokenizersSegmentTextAndCorpus() throws Exception {
        // The standard tokenizer needs none of the models trained above.
        call("/tokenizer/stand", "{\"text\":\"华为手机红色促销\"}")
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.terms[*].word", hasItems("手机", "促销")));
        // the perceptron models trained above
        call("/tokenizer/nlp", "{\"text\":\"小米耳机黑色上市\"}")
                .andExpect(jsonPath("$.terms[*].word", hasItems("小米", "耳机", "黑色", "上市")))
                .andExpect(jsonPath("$.terms[?(@.word=='黑色')].nature", hasItem("ncor")));
        // The corpus route segments each file under inPath into a file of the same name under
        // outPath, which is sent with a trailing slash.
        Path in = Files.createDirectories(dir.resolve("in"));
        Files.write(in.resolve("a.txt"), "华为手机红色促销\n".getBytes(StandardCharsets.UTF_8));
        Path out = Files.createDirectories(dir.resolve("out"));
        call("/tokenizer/corpus", "{\"inPath\":\"" + in + "\",\"outPath\":\"" + out + "/\"}")
                .andExpect(jsonPath("$.code").value("0"));
        String segmented = new String(Files.readAllBytes(out.resolve("a.txt")), StandardCharsets.UTF_8);
        assertTrue(segmented.contains("红色/ncor"), segmented);
        // the corpus format that the trainers read: word/tag, separated by spaces
        assertTrue(segmented.trim().matches("[^ ,]+/\\w+( [^ ,]+/\\w+)+"), segmented);
    }

    @Test
    @Order(4)
    void nerTagsTheEntitiesThroughTheSelfPolicy() throws Exception {
        // Each entity comes back with a Chinese label: brand, colour, or the label for an ordinary
        // word.
        call("/nlp/ner", "{\"queryStr\":\" 联想电脑银色特价 \"}")
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.nerList[?(@.word=='联想')].tag", hasItem("品牌")))
                .andExpect(jsonPath("$.nerList[?(@.word=='银色')].tag", hasItem("颜色")))
                .andExpect(jsonPath("$.nerList[?(@.word=='电脑')].tag", hasItem("普通词")));
        // The organisation span learned from the bracketed corpus line must be the first entity,
        // with a label containing the word for institution.
        call("/nlp/ner", "{\"queryStr\":\"北京华为公司发布新款手机\"}")
                .andExpect(jsonPath("$.nerList[0].tag", containsString("机构")));
    }
}
