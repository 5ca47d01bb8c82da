/*
 * Reads commodity names from the database page by page, cleans each one, picks one Chinese segment
 * from it and filters that segment against word lists on the classpath before collecting it.
 * saveDataToTxt clears the three shared lists, counts the rows, derives the page count and calls
 * dealData once per page. dealData passes each non-empty name to addDic, which runs the cleaning,
 * screening, blacklist, exclusion and modifier-split steps in that order. The method is
 * synchronized because the lists are instance fields that every call fills and then writes. If any
 * page fails, the response carries code "1" and no file is written.
 */
package com.zenronix.se.nlp.service.data;

import com.hankcs.hanlp.utility.SentencesUtil;
import com.zenronix.se.nlp.intfs.QueryCorpusDataService;
import com.zenronix.se.nlp.req.QueryCorpusDataReqBo;
import com.zenronix.se.nlp.rsp.QueryCorpusDataRspBo;
import com.zenronix.se.nlp.service.constant.CountSqlEnum;
import com.zenronix.se.nlp.service.constant.QuerySqlEnum;
import com.zenronix.se.nlp.service.utils.ReadTxtUtil;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

@Service("queryCommodityService")
public class QueryCommodityService implements QueryCorpusDataService {
    private static final Logger log = LoggerFactory.getLogger(QueryCommodityService.class);
    private final String suffix_txt = ".txt";
    private final String suffix_dic = ".dic";
    private final String fileName = "commodity";
    /**
     * Rows per page query; 120000 rows give 3 pages, the last holding 20000.
     */
    private static final int pageSize = 50000;
    /**
     * 排除的最后一段
     */
    private final String txtExclusionUrl = "/basic/last-exclusion-commodity.txt";
    /**
     * 不能包含的段落
     */
    private final String txtPartExclusionUrl = "/basic/part-exclusion-commodity.txt";

    /**
     * 产品修饰词切割
     **/
    private final String txtSplitModification = "/basic/modifier.txt";

    /**
     * 产品黑名单
     */
    private final String txtBlackList = "/basic/commodity-black-list.txt";
    /**
     * 产品白名单
     */
    private final String txtWhiteList = "/basic/commodity-white-list.txt";
    /**
     * Deduplicated dictionary words: whole names, or the tail left after a modifier split. Written
     * to commodity.dic.
     */
    List<String> dicList = new ArrayList<String>();
    /**
     * Deduplicated heads ending in a modifier, written to commodityModification.dic.
     */
    List<String> modList = new ArrayList<String>();
    /**
     * Every cleaned name, duplicates kept, written to commodity.txt.
     */
    List<String> nameList = new ArrayList<String>();

    @Override
    public synchronized QueryCorpusDataRspBo saveDataToTxt(QueryCorpusDataReqBo reqBo) {
        // Without this, words from an earlier call would be written again, since the bean keeps
        // the lists between calls.
        dicList.clear();
        modList.clear();
        nameList.clear();
        /** 生成的txt文件 **/
        String dicFile = reqBo.getOutPath() + fileName + suffix_dic;
        String modFile = reqBo.getOutPath() + fileName + "Modification" + suffix_dic;
        String txtFile = reqBo.getOutPath() + fileName + suffix_txt;
        QueryCorpusDataRspBo rspBo = new QueryCorpusDataRspBo();
        /** 数据总条数 **/
        int counter = 0;
        /** 数据总页数 **/
        int totalPage;
        Statement stmt = null;
        ResultSet rs = null;
        // If the count query fails, counter stays 0, so no page is read and the three lists are
        // written empty.
        try {
            stmt = DataBaseUtils.getConn().createStatement();
            rs = stmt.executeQuery(CountSqlEnum.COMMODITY.getSql());
            while (rs.next()) {
                counter = rs.getInt(1);
            }
            rs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ceiling division: 100000 rows give 2 pages and 100001 rows give 3.
        if (counter % pageSize == 0) {
            totalPage = (counter / pageSize);
        } else {
            totalPage = (counter / pageSize) + 1;
        }
        log.info("查询返回的总记录数量：" + counter + ",返回的总分页：" + totalPage);
        // A failed page is answered only after the statement and connection are closed.
        IllegalStateException failure = null;
        // dealData throws on the first failing page, which ends the loop; later pages are not
        // read.
        try {
            for (int i = 0; i < totalPage; i++) {
                dealData(i);
            }
        } catch (IllegalStateException e) {
            failure = e;
        }
        try {
            if (stmt != null) {
                stmt.close();
            }
            DataBaseUtils.getConn().close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Returning here skips the writes below, so a partial run leaves no output files.
        if (failure != null) {
            log.error("处理商品数据失败", failure);
            rspBo.setCode("1");
            rspBo.setMessage(failure.getMessage());
            return rspBo;
        }
        DataBaseUtils.writeContent(dicList, dicFile, true);
        DataBaseUtils.writeContent(modList, modFile, true);
        DataBaseUtils.writeContent(nameList, txtFile, true);
        log.info("处理完成！！！！");
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }

    private void dealData(int startPage) {
        // Appends "offset,count" to the enum's SQL; page 2 adds "100000,50000".
        String querySql = QuerySqlEnum.COMMODITY.getSql() + startPage * pageSize + "," + pageSize;
        log.info("开始处理页数" + startPage + ",,查询语句：" + querySql);
        // The try-with-resources block closes the statement and result set even when a row throws.
        try (PreparedStatement prepareStatement = DataBaseUtils.getConn().prepareStatement(querySql);
             ResultSet rs = prepareStatement.executeQuery(querySql)) {
            String name;
            while (rs.next()) {
                name = rs.getString(1);
                // Null and empty names are skipped and are not added to nameList.
                if (!StringUtils.isEmpty(name)) {
                    addDic(name);
                }
            }
            rs.close();
            prepareStatement.close();
            DataBaseUtils.getConn().close();
        } catch (Exception e) {
            e.printStackTrace();
            // Also wraps IOExceptions from reading the list files in addDic, so a missing resource
            // fails the whole run with the page number in the message.
            throw new IllegalStateException("处理页数" + startPage + "失败", e);
        }
    }

    /**
     * 产品过滤
     **/
    private void addDic(String word) throws IOException {
        // 数据原始清洗
        String dealName = dealSpecialSymbols(word);
        // Added before any filtering, so commodity.txt holds names that yield no dictionary word.
        nameList.add(dealName);
        // HanLP splits the cleaned name into sentence-like segments for dealScreen.
        List<String> wordList = SentencesUtil.toSentenceList(dealName);
        // 取正确的产品名称
        String commodityName = dealScreen(wordList);
        // A null result from dealScreen drops the name from both dictionaries.
        if (!StringUtils.isEmpty(commodityName)) {
            // 不在黑名单
            if (!isBlackList(commodityName)) {
                // 尾部不排除
                if (!isLastExclusion(commodityName) && !isPartExclusion(commodityName)) {
                    // 修饰词切割
                    String[] ar = spiltModification(commodityName);
                    // A null array means no modifier matched, so the whole name becomes the word.
                    // Otherwise the head goes to modList and the tail, if kept, goes to dicList.
                    if (ObjectUtils.isEmpty(ar)) {
                        if (!isRepeat(commodityName, dicList)) {
                            dicList.add(commodityName);
                        }
                    } else {
                        if (!isRepeat(ar[0], modList)) {
                            modList.add(ar[0]);
                        }
                        // ar[1] is null when spiltModification rejected the tail's length; the
                        // empty check keeps null out of dicList.
                        if (!isRepeat(ar[1], dicList) && !StringUtils.isEmpty(ar[1])) {
                            dicList.add(ar[1]);
                        }
                    }
                }
                // 在白名单里
            } else {
                // A blacklisted name is kept only on an exact whitelist match, and then it skips
                // the exclusion and modifier checks.
                if (isWhiteList(commodityName)) {
                    if (!isRepeat(commodityName, dicList)) {
                        dicList.add(commodityName);
                    }
                }
            }
        }
    }

    /**
     * 数据原始低噪音处理
     */
    private String dealSpecialSymbols(String msg) {
        // Strips ASCII and fullwidth braces, brackets and parentheses, then every ASCII letter and
        // digit; "【新款】保温杯500ml" becomes "新款保温杯".
        String line = msg.replaceAll("\\{", "").replaceAll("}", "").replaceAll("\\[", "").replaceAll("]", "")
                .replaceAll("【", "").replaceAll("】", "").replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("（", "")
                .replaceAll("）", "").replaceAll("[A-Za-z0-9]", "");
        return line;
    }

    /**
     * 数据筛选清洗
     */
    private String dealScreen(List<String> wordList) {
        if (wordList.size() >= 2) {
            for (int i = 1; i < wordList.size(); i++) {
                if (wordList.get(i).matches("[\\u4e00-\\u9fa5]{2,20}")) {
                    return wordList.get(i);
                }
            }
        }
        return null;
    }

    /* 验证 产品名称是否重复 */
    private boolean isRepeat(String name, List<String> dic) {
        // Linear scan, so each lookup costs time in proportion to the list's current size.
        for (String s : dic) {
            if (s.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 验证最后字符的排除
     **/
    private boolean isLastExclusion(String commodityName) throws IOException {
		/* 是否排除 */
        boolean flag = false;
        // The resource is read again on every call, once per candidate name.
        List<String> exclusions = ReadTxtUtil.readLine(this.getClass().getResourceAsStream(txtExclusionUrl));
        for (String s : exclusions) {
            if (!StringUtils.isEmpty(s)) {
                // Byte length over 3 counts characters for entries made of three-byte UTF-8
                // characters: a two-character entry is 6 bytes, so the last 2 characters of the
                // name are compared.
                int length = s.trim().getBytes("UTF-8").length / 3;
                String substring = null;
                // A name shorter than the entry leaves substring null, which matches nothing.
                if (commodityName.length() >= length) {
                    substring = commodityName.substring((commodityName.length() - length), commodityName.length());
                }
                // 最后一个修饰词
                if (s.equals(substring)) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * 验证排除非单尾部
     **/
    private boolean isPartExclusion(String commodityName) throws IOException {
		/* 是否排除 */
        boolean flag = false;
        // count sums the bytes of every entry found so far, so several small matches can together
        // exclude a name.
        int count = 0;
        List<String> exclusions = ReadTxtUtil.readLine(this.getClass().getResourceAsStream(txtPartExclusionUrl));
        for (String s : exclusions) {
            if (!StringUtils.isEmpty(s)) {
                if (commodityName.contains(s)) {
                    count = count + s.getBytes("UTF-8").length;
                    // 非单尾部
                    if (commodityName.getBytes("UTF-8").length < (count + 6)) {
                        flag = true;
                        break;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 修饰词切割
     **/
    private String[] spiltModification(String commodityName) throws IOException {
        // Picks the modifier whose last occurrence starts furthest right; on a tie at the same
        // start it keeps the longest.
        List<String> modifiers = ReadTxtUtil.readLine(this.getClass().getResourceAsStream(txtSplitModification));
        String[] splitList = new String[2];
        int lastKeyWordIndex = -1;
        int lastKeyWordLength = 0;
        for (String s : modifiers) {
            /* 不能是空字符串 */
            if (!StringUtils.isEmpty(s)) {
                /* 包含 */
                if (commodityName.contains(s)) {
                    // Character length taken as bytes / 3, as in isLastExclusion.
                    int length = s.getBytes("UTF-8").length / 3;
                    int index = commodityName.lastIndexOf(s);
                    if (index > lastKeyWordIndex) {
                        lastKeyWordIndex = index;
                        lastKeyWordLength = length;
                    }
                    if (index == lastKeyWordIndex && length > lastKeyWordLength) {
                        lastKeyWordLength = length;
                    }
                }
            }
        }
        if (lastKeyWordIndex >= 0) {
            // Splits right after the chosen modifier: "加厚保温杯" with "加厚" at 0 and length 2 gives
            // head "加厚" and tail "保温杯".
            splitList[0] = commodityName.substring(0, lastKeyWordIndex + lastKeyWordLength);
            splitList[1] = commodityName.substring(lastKeyWordIndex + lastKeyWordLength, commodityName.length());
            // Keeps the tail only between 6 and 21 bytes, about 2 to 7 three-byte characters;
            // otherwise only the head is used.
            if (splitList[1].getBytes("UTF-8").length < 6 || splitList[1].getBytes("UTF-8").length > 21) {
                splitList[1] = null;
            }
            return splitList;
        } else {
            return null;
        }
    }

    /**
     * 验证 白名单
     **/
    private boolean isWhiteList(String commodityName) throws IOException {
        // Exact, whole-line match, read from the classpath on each call.
        List<String> whiteList = ReadTxtUtil.readLine(this.getClass().getResourceAsStream(txtWhiteList));
        for (String s : whiteList) {
            if (commodityName.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 验证 黑名单
     **/
    private boolean isBlackList(String commodityName) throws IOException {
        // Substring match: any non-empty entry found anywhere in the name blacklists it.
        List<String> blackList = ReadTxtUtil.readLine(this.getClass().getResourceAsStream(txtBlackList));
        for (String s : blackList) {
            if (!StringUtils.isEmpty(s)) {
                if (commodityName.contains(s)) {
                    return true;
                }
            }
        }
        return false;
    }
}
