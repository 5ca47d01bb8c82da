/*
 * Console check of the word filters used by the dictionary builder. test1 applies the same
 * first-character and number regexes as participleName but keeps lengths 3 to 14, prints the
 * survivors, and passes them and three more words to TxtFileUtil.writeContent; main then tests
 * whether "894" matches the number regex.
 */
package com.zenronix.se.nlp.alu.service.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.springframework.util.StringUtils;

public class Test {

    public static void main(String[] args) {
        test1();
        String  str = "89448";
        String pattern = "^[+-]?\\d+\\.?\\d*$";;
        // The first three characters "894" form a whole number, so this prints true.
        String substring = str.substring(0, 3);
        Pattern r = Pattern.compile(pattern);
        // 现在创建 matcher 对象
        Matcher m = r.matcher(substring);
        System.out.println(m.matches());

    }

    public static void test1() {
        String reg = "^[\\u4e00-\\u9fa5_a-zA-Z0-9]+$";
        String reg2 = "^[+-]?\\d+\\.?\\d*$";
        List<String> words = new ArrayList<>();
        words.add("-丁内酯|>99.9%");
        words.add("-glycerophosphate");
        words.add("1-Phenyl-1-cyclopentanecarboxylic");
        words.add("0.25钢制单支");
        words.add("+-苏氨酸500g");
        words.add("%lithium");
        words.add("0.1254");
        words.add("056321");
        words.add("DW6");
        words.add("苯乳酸");
        words.add(" ");
        words.add("1");
        String ss = "-丁内酯|>99.9%";
        System.out.println(String.valueOf(ss.charAt(0)));
        // Of the samples only "0.25钢制单支", "DW6" and "苯乳酸" survive; the rest are too short, too
        // long, pure numbers, or start with '-', '+' or '%'.
        Set<String> collect = words.stream().filter(word -> !StringUtils.isEmpty(word))
                .filter(word -> word.length() > 2)
                .filter(word -> word.length() < 15)
                .filter(word -> !Pattern.compile(reg2).matcher(word).matches())
                .filter(word -> Pattern.compile(reg).matcher(String.valueOf(word.charAt(0))).matches())
                .collect(Collectors.toSet());
        System.out.println(collect);
        // 写入文件内容
        String outFile = "/Users/demo/Downloads/opt/dic/test.txt";
        TxtFileUtil.writeContent(new ArrayList<>(collect), outFile, true);

        List<String> ss2 = new ArrayList<>();
        ss2.add("张三");
        ss2.add("yans");
        ss2.add("tgy");
        TxtFileUtil.writeContent(ss2, outFile, true);
    }

}
