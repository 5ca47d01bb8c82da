/*
 * Builds a vendor's dictionary table from its product names: participle counts the vendor's rows,
 * walks them in pages of PAGE_SIZE, and for each page splits every non-empty name into candidate
 * words. participleName starts from HanLP sentence splitting, then repeatedly calls divisionTerms
 * to cut terms on the separators in symbols until isDivisible finds none left to cut, and filters
 * the result by length and regex. doInsertDic tags each word with a Nature and batch-inserts it
 * with the vendor code. The symbols list is filled by initSymbols after construction, and every
 * split and contains check depends on it.
 */
package com.zenronix.se.nlp.alu.service.participle;

import com.zenronix.se.nlp.alu.corpus.tag.Nature;
import com.zenronix.se.nlp.alu.rsp.ParticipleRspBo;
import com.zenronix.se.nlp.alu.service.constant.InitialParticipleSqlEnum;
import com.zenronix.se.nlp.alu.service.utils.ChineseSymbolUtil;
import com.hankcs.hanlp.utility.SentencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.commons.lang.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class ParticipleServiceImpl implements IParticipleService {

    private static final Logger log = LoggerFactory.getLogger(ParticipleServiceImpl.class);

    /**
     * Matches an optionally signed number such as "12", "-3." or "0.25"; words matching it in full
     * are dropped as pure numbers.
     */
    private static String numberReg = "^[+-]?\\d+\\.?\\d*$";
    /**
     * Applied only to a word's first character, so a word survives only if it starts with a CJK
     * ideograph in this range, a letter, a digit or an underscore.
     */
    private static String pattern = "^[\\u4e00-\\u9fa5_a-zA-Z0-9]+$";
    /**
     * Model-number shape: digits, uppercase letters and hyphens only, e.g. "ABC-123"; lowercase
     * letters or spaces do not match.
     */
    private static String modelReg = "^[0-9A-Z-]{1,}$";
    /**
     * Both bounds are exclusive in participleName, so kept words have 2 to 9 characters, except
     * model-shaped words of 10 or more.
     */
    private static Integer maxLen = 10;
    private static Integer minLen = 1;
    /**
     * Separators in regex-escaped form for String.split; contains checks first turn them back into
     * literal text with unescapeJava. Empty until Spring has run initSymbols.
     */
    private List<String> symbols = new ArrayList<>();
    private static String leftBracket = "(";
    private static String rightBracket = ")";


    @PostConstruct
    public void initSymbols() {
        symbols.add("\\|");
        symbols.add("\\/");
        symbols.add("\\-");
        // Order matters: getContainsSymbol returns the first match, so this escaped parenthesis is
        // found before the raw one below and split receives a valid regex.
        symbols.add("\\(");
        symbols.add(leftBracket);
        symbols.add("系列");
    }

    @Autowired
    private JdbcTemplate jdbcTemplate;


    String constructQueryCount(String vendorCode) {
        // The vendor code is not concatenated into the text; callers bind it as the single
        // parameter the placeholder creates.
        return vendorParamSql(InitialParticipleSqlEnum.COMMODITY_COUNT_BY_VENDOR.getSql());
    }

    String constructQuery(int startPage, String vendorCode) {
        // Offset is page index times PAGE_SIZE, so page 2 appends " limit 100000,50000" after the
        // placeholder from vendorParamSql.
        return vendorParamSql(InitialParticipleSqlEnum.COMMODITY_QUERY_BY_VENDOR.getSql())
                + " limit " + startPage * PAGE_SIZE + "," + PAGE_SIZE;
    }

    // 将供应商编码位置替换为绑定参数占位符
    private static String vendorParamSql(String sql) {
        // A trailing quote is removed before the placeholder and closing parenthesis are appended,
        // e.g. a template ending in "('" becomes "(?)".
        String prefix = sql.endsWith("'") ? sql.substring(0, sql.length() - 1) : sql;
        return prefix + "?)";
    }

    /**
     * 根据总数计算总页数
     */
    Integer calcTotalPage(Integer count) {
        //计算总页数
        Integer totalPage = null;
        // Ceiling division: 120000 rows give 3 pages, 100000 give exactly 2, and 0 gives 0, so
        // participle then runs no page query.
        if (count % PAGE_SIZE == 0) {
            totalPage = count / PAGE_SIZE;
        } else {
            totalPage = count / PAGE_SIZE + 1;
        }
        log.info("查询返回的总记录数量：" + count + ",返回的总分页：" + totalPage);
        return totalPage;
    }

    @Override
    public ParticipleRspBo participle(String vendorCode) {
        ParticipleRspBo rspBo = new ParticipleRspBo();
        // The vendor code is bound once, matching the single placeholder from vendorParamSql.
        Integer counter = jdbcTemplate.queryForObject(constructQueryCount(vendorCode), Integer.class, vendorCode);
        Integer totalPage = calcTotalPage(counter);
        for (int i = 0; i < totalPage; i++) {

            participleCommodity(i, vendorCode);
        }
        // Code "0" is set whenever the loop finishes; a JdbcTemplate failure propagates as an
        // exception instead of a failure code.
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }

    static final int PAGE_SIZE = 50000;

    private void participleCommodity(int startPage, String vendorCode) {
        //查询商品名称保存到set，去重
        Set<String> dicSet = new HashSet<>();
        SqlRowSet rs = jdbcTemplate.queryForRowSet(constructQuery(startPage, vendorCode), vendorCode);
        while (rs.next()) {
            String name = rs.getString(1);
            if (!StringUtils.isEmpty(name)) {
                Set<String> words = participleName(name);
                dicSet.addAll(words);
            }
        }
        doInsertDic(dicSet, vendorCode);
    }

    private void doInsertDic(Set<String> dicSet, String vendorCode) {
        List<Object[]> nclList = new ArrayList<>();
        List<Object[]> nmdList = new ArrayList<>();
        List<Object[]> nszList = new ArrayList<>();

        dicSet.stream().forEach(word -> {
            // Row values are bound to DIC_INSERT in this order: cleaned word, nature tag, vendor
            // code.
            Object[] seDicBo = new Object[3];
            // Only the stored text is cleaned by dealWord; the type checks below test the original
            // word.
            seDicBo[0] = dealWord(word);
            seDicBo[2] = vendorCode;
            //判断词的属性，保存到数据库中
            if (ChineseSymbolUtil.isChinese(word)) {
                seDicBo[1] = Nature.ncl.toString();
                nclList.add(seDicBo);
            } else if (Pattern.compile(modelReg).matcher(word).matches()) {
                seDicBo[1] = Nature.nmd.toString();
                nmdList.add(seDicBo);
            } else {
                seDicBo[1] = Nature.nsz.toString();
                nszList.add(seDicBo);
            }

        });

        // One batch per nature; an empty list still makes the call and logs a count of 0.
        jdbcTemplate.batchUpdate(InitialParticipleSqlEnum.DIC_INSERT.getSql(), nclList);
        log.info("供应商{},插入数据类型{},条数{}", vendorCode, Nature.ncl.toString(), nclList.size());

        jdbcTemplate.batchUpdate(InitialParticipleSqlEnum.DIC_INSERT.getSql(), nmdList);
        log.info("供应商{},插入数据类型{},条数{}", vendorCode, Nature.nmd.toString(), nmdList.size());

        jdbcTemplate.batchUpdate(InitialParticipleSqlEnum.DIC_INSERT.getSql(), nszList);
        log.info("供应商{},插入数据类型{},条数{}", vendorCode, Nature.nsz.toString(), nszList.size());
    }

    private String dealWord(String word) {
        // Cleaning applies only to words with a closing parenthesis but no opening one, e.g.
        // "500ml)"; words containing "(" are stored unchanged.
        if (!word.contains(leftBracket) && word.indexOf(rightBracket) > -1) {
            word = ChineseSymbolUtil.dealSpecialSymbols(word);
        }
        return word;
    }

    private Set<String> participleName(String name) {
        Set<String> words = new HashSet<>();
        // HanLP's SentencesUtil splits the name into sentence pieces; the set drops repeated
        // pieces.
        List<String> phrases = SentencesUtil.toSentenceList(name);
        Set<String> tempSet = new HashSet<>(phrases);
        // 把词分的更细一些
        do {
            // Each pass's output is added to words, so intermediate and final pieces all become
            // candidates; the loop stops once isDivisible finds no term still holding a separator.
            tempSet = divisionTerms(tempSet);
            words.addAll(tempSet);
        } while (isDivisible(tempSet));
        List<String> longWord = new ArrayList<>();
        words.forEach(word -> {
            // Model numbers of 10 or more characters are saved here because the length filter
            // below would drop them; they are added back unfiltered.
            if (word.length() >= maxLen && Pattern.compile(modelReg).matcher(word).matches()) {
                longWord.add(word);
            }
        });
        // 去掉不符合正则规则的词，去掉过长或者过短的词，去掉纯数字的词，去掉@开头的词
        Set<String> collect = words.stream().filter(word -> !StringUtils.isEmpty(word))
                .filter(word -> word.length() > minLen)
                .filter(word -> word.length() < maxLen)
                .filter(word -> Pattern.compile(pattern).matcher(String.valueOf(word.charAt(0))).matches())
                .filter(word -> !Pattern.compile(numberReg).matcher(word).matches())
                .collect(Collectors.toSet());
        // Example: "AB12" is kept, "12.5" is dropped as a number, "-abc" fails the first-character
        // check, and "ABCD-12345" returns through longWord.
        collect.addAll(longWord);
        return collect;

    }

    private Set<String> divisionTerms(Set<String> tempSet) {
        Set<String> retSet = new HashSet<>();
        tempSet.forEach(phrase -> {
            // Only terms accepted by isChinese are cut; others pass through unchanged even with a
            // separator, and isDivisible ignores them too, so the loop still ends.
            if (ChineseSymbolUtil.isChinese(phrase)) {
                // 继续分词
                String symbol = getContainsSymbol(phrase);
                if (!StringUtils.isEmpty(symbol)) {
                    // split removes every occurrence of this one separator; other separators in
                    // the piece are handled in later passes.
                    List<String> splits = Arrays.asList(phrase.split(symbol));
                    splits.forEach(
                            split -> retSet.add(ChineseSymbolUtil.dealSpecialSymbols(split)));
                } else {
                    retSet.add(ChineseSymbolUtil.dealSpecialSymbols(phrase));
                }
            } else {
                retSet.add(phrase);
            }
        });
        return retSet;
    }

    private boolean isDivisible(Set<String> set) {
        // Single-element array because the lambda cannot assign a local variable.
        boolean[] divisible = {false};
        set.stream().forEach(s -> {
            if (ChineseSymbolUtil.isChinese(s)) {
                symbols.forEach(symbol -> {
                    // unescapeJava turns the escaped "|" form back into the bare character, so
                    // contains tests literal text rather than the regex form.
                    symbol = StringEscapeUtils.unescapeJava(symbol);
                    if (s.contains(symbol)) {
                        divisible[0] = true;
                    }
                });
            }
        });
        return divisible[0];
    }

    private String getContainsSymbol(String phrase) {
        for (String sbl : symbols) {
            if (phrase.contains(StringEscapeUtils.unescapeJava(sbl))) {
                return sbl;
            }
        }
        return null;
    }


}
