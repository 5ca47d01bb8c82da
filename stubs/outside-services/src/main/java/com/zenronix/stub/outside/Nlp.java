/*
 * Stand-in's language part (see OutsideServices): HanLP's segmentation with its person, place and
 * organisation recognition, and the program's word lists (brand, category, vendor, model, specs,
 * color) in HanLP's custom dictionary with the natures the program gives them (nbd, ncg, nvd, nmd,
 * nsz, ncor). From it: RaNER spans, Aliyun NER tags, the words of a text and hashed n-gram vectors.
 */
package com.zenronix.stub.outside;

import com.alibaba.fastjson.JSONObject;
import com.hankcs.hanlp.HanLP;
import com.hankcs.hanlp.corpus.tag.Nature;
import com.hankcs.hanlp.dictionary.CustomDictionary;
import com.hankcs.hanlp.seg.Segment;
import com.hankcs.hanlp.seg.common.Term;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class Nlp {

    /** word list file name -> nature */
    private static final String[][] LISTS = {{"brand", "nbd"}, {"category", "ncg"}, {"vendor", "nvd"},
            {"model", "nmd"}, {"specs", "nsz"}, {"color", "ncor"}};
    /** nature -> Aliyun NER tag, the names the program's own NER gives */
    private static final String[][] TAGS = {{"nbd", "品牌"}, {"ncg", "品类"}, {"nvd", "供应商"}, {"nmd", "型号"},
            {"nsz", "尺寸规格"}, {"ncor", "颜色"}, {"nt", "机构实体"}, {"ns", "地点地域"}, {"nr", "人名"}};
    /** common nouns: the last one is the core product when no category word is found */
    private static final Set<String> NOUNS = new LinkedHashSet<>(Arrays.asList("n", "nz", "nl", "ng", "nf", "nh"));

    private static final Segment SEGMENT = HanLP.newSegment().enableOffset(true)
            .enablePlaceRecognize(true).enableOrganizationRecognize(true);

    static void loadWordLists(File folder) throws IOException {
        for (String[] list : LISTS) {
            File file = new File(folder, list[0] + ".txt");
            if (!file.isFile()) {
                continue;
            }
            for (String word : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (!word.trim().isEmpty()) {
                    CustomDictionary.insert(word.trim(), list[1] + " 1000");
                }
            }
        }
    }

    /** HanLP's terms without punctuation and spaces; adjacent letter and number pieces joined ("iPhone" "15": "iPhone15") */
    private static List<Term> terms(String text) {
        List<Term> terms = new ArrayList<>();
        for (Term term : SEGMENT.seg(text == null ? "" : text)) {
            Term last = terms.isEmpty() ? null : terms.get(terms.size() - 1);
            if (term.word.trim().isEmpty() || term.nature.toString().startsWith("w")) {
                continue;
            }
            if (last != null && alphanumeric(last) && alphanumeric(term) && last.offset + last.word.length() == term.offset) {
                Term joined = new Term(last.word + term.word, Nature.nx);
                joined.offset = last.offset;
                terms.set(terms.size() - 1, joined);
            } else {
                terms.add(term);
            }
        }
        return terms;
    }

    private static boolean alphanumeric(Term term) {
        return (term.nature == Nature.nx || term.nature == Nature.m) && term.word.matches("[A-Za-z\\d.\\-_/]+");
    }

    /**
     * RaNER spans: HP brand (nbd, organisation), XH model (nmd, a letter first and a digit), HC core
     * product (ncg, else the last common noun that names no colour, joined with the noun before it
     * when it is one character: "手机" "壳")
     */
    static List<JSONObject> spans(String text) {
        List<JSONObject> spans = new ArrayList<>();
        List<Term> terms = terms(text);
        int lastNoun = -1;
        boolean core = false;
        for (int i = 0; i < terms.size(); i++) {
            Term term = terms.get(i);
            String nature = term.nature.toString();
            String type = null;
            if (nature.equals("nbd") || nature.startsWith("nt")) {
                type = "HP";
            } else if (nature.equals("ncg")) {
                type = "HC";
                core = true;
            } else if (nature.equals("nmd") || term.word.matches("[A-Za-z][A-Za-z\\d.\\-_/]*\\d[A-Za-z\\d.\\-_/]*")) {
                type = "XH";
            } else if (NOUNS.contains(nature) && !term.word.endsWith("色")) {
                lastNoun = i;
            }
            if (type != null) {
                spans.add(span(term.word, term.offset, type));
            }
        }
        if (!core && lastNoun >= 0) {
            Term noun = terms.get(lastNoun);
            Term before = lastNoun > 0 ? terms.get(lastNoun - 1) : null;
            if (noun.word.length() == 1 && before != null && NOUNS.contains(before.nature.toString())
                    && before.offset + before.word.length() == noun.offset) {
                spans.add(span(before.word + noun.word, before.offset, "HC"));
            } else {
                spans.add(span(noun.word, noun.offset, "HC"));
            }
        }
        spans.sort(Comparator.comparing(s -> s.getInteger("start")));
        return spans;
    }

    private static JSONObject span(String word, int start, String type) {
        JSONObject span = new JSONObject(true);
        span.put("span", word);
        span.put("type", type);
        span.put("start", start);
        span.put("end", start + word.length());
        return span;
    }

    /** Aliyun e-commerce NER items: word and tag */
    static List<JSONObject> nerItems(String text) {
        List<JSONObject> items = new ArrayList<>();
        for (Term term : terms(text)) {
            String nature = term.nature.toString();
            String tag = "普通词";
            for (String[] t : TAGS) {
                if (nature.equals(t[0]) || (t[0].length() == 2 && nature.startsWith(t[0]))) {
                    tag = t[1];
                    break;
                }
            }
            JSONObject item = new JSONObject(true);
            item.put("word", term.word);
            item.put("tag", tag);
            items.add(item);
        }
        return items;
    }

    /** the words of a text in order, each once; minLength 2 leaves out single characters */
    static List<String> words(String text, int minLength) {
        Set<String> words = new LinkedHashSet<>();
        for (Term term : terms(text)) {
            if (term.word.trim().length() >= minLength) {
                words.add(term.word.trim());
            }
        }
        return new ArrayList<>(words);
    }

    /** character uni- and bigrams of the lower-cased text hashed into dim signed buckets, L2-normalised */
    static float[] vector(String text, int dim) {
        float[] v = new float[dim];
        String t = text == null ? "" : text.toLowerCase().replaceAll("\\s+", "");
        for (int i = 0; i < t.length(); i++) {
            add(v, t.substring(i, i + 1));
            if (i + 1 < t.length()) {
                add(v, t.substring(i, i + 2));
            }
        }
        double norm = 0;
        for (float x : v) {
            norm += x * x;
        }
        for (int i = 0; norm > 0 && i < dim; i++) {
            v[i] = (float) (v[i] / Math.sqrt(norm));
        }
        return v;
    }

    private static void add(float[] v, String gram) {
        int h = Integer.rotateLeft(gram.hashCode() * 0x9E3779B1, 15) * 0x85EBCA6B;
        v[Math.floorMod(h, v.length)] += ((h >>> 16) & 1) == 0 ? 1 : -1;
    }
}
