/*
 * Extracts commodity words and the modifiers in front of them from one database column into three
 * output files. saveDataToTxt counts the rows and walks through 50,000-row pages with dealData,
 * which hands each non-empty value to addDic. addDic strips brackets, letters and digits, records
 * the cleaned name, and picks a candidate word with dealScreen. The candidate is then routed
 * through the blacklist and whitelist, the suffix and partial exclusion lists, and
 * spiltModification. Words go into dicList and modifier prefixes into modList, and isRepeat keeps
 * both free of duplicates. The three lists are shared bean fields, so saveDataToTxt is
 * synchronized and empties them before any page runs.
 */
package com.zenronix.se.nlp.alu.service.data;

import com.zenronix.se.nlp.alu.intfs.QueryCorpusDataService;
import com.zenronix.se.nlp.alu.req.QueryCorpusDataReqBo;
import com.zenronix.se.nlp.alu.rsp.QueryCorpusDataRspBo;
import com.zenronix.se.nlp.alu.service.constant.CountSqlEnum;
import com.zenronix.se.nlp.alu.service.constant.QuerySqlEnum;
import com.zenronix.se.nlp.alu.service.utils.TxtFileUtil;
import com.hankcs.hanlp.utility.SentencesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 * 业务数据查询并存储到TXT文件中
 * 描述：商品业务数据查询并存储到TXT文件中
 *
 */


@Service(value ="queryCommodityService")
public class QueryCommodityServiceImpl implements QueryCorpusDataService {

    private static final Logger log = LoggerFactory.getLogger(QueryCommodityServiceImpl.class);

    @Autowired
    private JdbcTemplate jdbcTemplate;
    private final String suffix_txt =".txt";
    private final String suffix_dic =".dic";
    private final String fileName = "commodity";
    private static final int PAGE_SIZE = 50000;
    /**
     * Read again from the classpath on every check. A missing file makes getResourceAsStream return
     * null.
     */
    private final String txtExclusionUrl = "/basic/last-exclusion-commodity.txt";
    private final String txtPartExclusionUrl = "/basic/part-exclusion-commodity.txt";
    private final String txtSplitModification = "/basic/modifier.txt";
    /**
     * Entries are matched as substrings: any entry contained in a candidate sends that candidate
     * on to the whitelist check.
     */
    private final String txtBlackList = "/basic/commodity-black-list.txt";
    /**
     * Only an entry that equals the whole candidate counts in this list.
     */
    private final String txtWhiteList = "/basic/commodity-white-list.txt";

    /**
     * These lists are cleared at the start of each saveDataToTxt call.
     */
    List<String> dicList = new ArrayList<>();
    /**
     * Holds the start of a candidate up to and including its rightmost modifier, as cut by
     * spiltModification.
     */
    List<String> modList = new ArrayList<>();
    /**
     * Receives every cleaned name, including names that yield no word, and is never deduplicated.
     */
    List<String> nameList = new ArrayList<>();


    /**
     * 将业务数据保存到TXT文件中
     */
    @Override
    public synchronized QueryCorpusDataRspBo saveDataToTxt(QueryCorpusDataReqBo reqBo) {
        dicList.clear();
        modList.clear();
        nameList.clear();
        String dicFile = (reqBo.getOutPath()+fileName+suffix_dic);//存储路径
        // The modifier file is named commodityModification.dic and is written under the same
        // outPath.
        String modFile = (reqBo.getOutPath()+fileName+"Modification"+suffix_dic);
        String txtFile = (reqBo.getOutPath()+fileName+suffix_txt);//存储路径

        QueryCorpusDataRspBo rspBo = new QueryCorpusDataRspBo();
        int totalPage=0;
        int counter = jdbcTemplate.queryForObject(CountSqlEnum.COMMODITY.getSql(),Integer.class);
        // The page count rounds up. For example, 120,000 rows give 2 full pages plus 1, so 3
        // pages; 0 rows give no pages, and all three lists stay empty.
        if(counter % PAGE_SIZE == 0){
            totalPage= (new Double(counter/PAGE_SIZE)).intValue() ;
        }else {
            totalPage=(new Double(counter/PAGE_SIZE+1)).intValue() ;
        }
        log.info("查询返回的总记录数量："+counter+",返回的总分页："+totalPage);

        // If a page fails, none of the three files is written, and the response carries code 1 and
        // the message naming the failed page.
        try {
            for (int i = 0; i <totalPage; i++) {
                dealData(i);

            }
        } catch (IllegalStateException e) {
            log.error("处理商品数据失败", e);
            rspBo.setCode("1");
            rspBo.setMessage(e.getMessage());
            return rspBo;
        }

        // These files are written only after every page has succeeded, and no file path is put
        // into the response.
        TxtFileUtil.writeContent(dicList,dicFile,true);
        TxtFileUtil.writeContent(modList,modFile,true);
        TxtFileUtil.writeContent(nameList,txtFile,true);
        log.info("处理完成！！！！");

        rspBo.setCode("0");
        rspBo.setMessage("成功");

        return rspBo;
    }


    /**
     * 处理分页数据
     * @param startPage 开始页码
     */
    private void dealData(int startPage) {
        // For example, page 1 appends "50000,50000" to the base query.
        String querySql = QuerySqlEnum.COMMODITY.getSql()+startPage*PAGE_SIZE+","+PAGE_SIZE;
        log.info("开始处理页数"+startPage+",,查询语句："+querySql);
        try{
            SqlRowSet rs = jdbcTemplate.queryForRowSet(querySql);
            while (rs.next()) {
                    String name =  rs.getString(1);
                    if (!StringUtils.isEmpty(name)){
                        // An IOException from reading the word lists ends the whole run through
                        // the catch below.
                        addDic(name);
                    }

            }
        }catch (Exception e){
            throw new IllegalStateException("处理页数"+startPage+"失败", e);
        }
    }

    /**
     * 商品词提取，并放入字典
     * @param word 商品词
     * @throws IOException IO异常
     */
    private void addDic(String word) throws IOException {

        String dealName = dealSpecialSymbols(word);
        // The cleaned name is recorded before screening, so nameList also keeps rows that produce
        // no commodity word.
        nameList.add(dealName);
        List<String> wordList = SentencesUtil.toSentenceList(dealName);
        //筛选商品词
        String commodityName=dealScreen(wordList);
        // A null from dealScreen ends processing for this row.
        if (!StringUtils.isEmpty(commodityName)){
            //处理黑白名单和排除名单
            if (isBlackList(commodityName)){
                // A candidate that contains any blacklist entry is kept only if the whitelist
                // holds it exactly. In that case it skips the exclusion and modifier steps
                // entirely.
                if (isWhiteList(commodityName)){
                    if(!isRepeat(commodityName,dicList)){
                        dicList.add(commodityName);
                    }

                }
            }else {
                // If either exclusion matches, the candidate is dropped and neither list changes.
                if (isLastExclusion(commodityName) || isPartExclusion(commodityName)){
                    return ;
                }

                //截取修饰词
               String[] ar = spiltModification(commodityName);
                // When no modifier is found, the whole candidate becomes a dictionary word.
                if (ObjectUtils.isEmpty(ar)){
                    if(!isRepeat(commodityName,dicList)){
                        dicList.add(commodityName);
                    }
                    return;
                }
                // The prefix that ends with the modifier goes into modList.
                if(!isRepeat(ar[0],modList)){
                    modList.add(ar[0]);
                }
                // ar[1] is null when the remainder was out of range. isRepeat returns false for
                // null, so the emptiness check is what keeps null out of dicList.
                if (!isRepeat(ar[1],dicList) && !StringUtils.isEmpty(ar[1])){
                    dicList.add(ar[1]);
                }



            }
        }
    }

    private String dealSpecialSymbols(String msg) {

        // Removes ASCII and full-width round brackets, square and curly brackets, and 【】, then
        // every ASCII letter and digit. Only CJK text and other symbols reach the splitter.
        String line = msg.replaceAll("\\{", "")
                .replaceAll("}", "")
                .replaceAll("\\[", "")
                .replaceAll("]", "")
                .replaceAll("【", "")
                .replaceAll("】", "")
                .replaceAll("\\(", "")
                .replaceAll("\\)", "")
                .replaceAll("（", "")
                .replaceAll("）", "")
                .replaceAll("[A-Za-z0-9]", "");

        return line;
    }

    /**
     * 处理数据
     * @param wordList
     * @return
     */
    private String dealScreen(List<String> wordList) {
        // The first piece is always skipped. The candidate is the first later piece made entirely
        // of 2 to 20 CJK characters; fewer than two pieces, or no such piece, gives null.
        if (wordList.size()>= 2){
            for (int i = 1; i <wordList.size(); i++) {
                if (wordList.get(i).matches("[\\u4e00-\\u9fa5]{2,20}")){
                    return wordList.get(i);
                }
            }
        }

        return null;
    }

    /**
     * A linear scan using equals. It runs for each kept row, so each row costs as many comparisons
     * as the target list has entries.
     */
    private boolean isRepeat(String name, List<String> dic) {
        for (String string : dic) {
            if (string.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 终排除词
     * @param commodityName
     * @return
     */
    private boolean isLastExclusion(String commodityName) throws IOException {
        boolean flag = false;
        List<String> exclusions = TxtFileUtil.readLine(this.getClass().getResourceAsStream(txtExclusionUrl));
        for (String s : exclusions) {
            if (!StringUtils.isEmpty(s)){
                // The character length is taken as UTF-8 bytes divided by 3, which equals the
                // character count for CJK entries. A two-character CJK entry is 6 bytes, so the
                // last 2 characters of the name are compared with the entry as read, not trimmed.
                // The loop keeps going after a match.
                int length = s.trim().getBytes("UTF-8").length / 3;
                String substring = null;
                if (commodityName.length()>=length) {
                    substring = commodityName.substring(commodityName.length() - length, commodityName.length());
                }
                if (substring != null && substring.equals(s)) {
                    flag = true;
                }
            }

        }
        return flag;
    }

    /**
     * 部分排除词
     * @param commodityName
     * @return
     */
    private boolean isPartExclusion(String commodityName) throws IOException {
        boolean flag = false;
        int count = 0;
        List<String> exclusions = TxtFileUtil.readLine(this.getClass().getResourceAsStream(txtPartExclusionUrl));
        for (String string : exclusions) {
            if (!StringUtils.isEmpty(string)){
                if (commodityName.contains(string)){
                    // The bytes of every contained entry add up, and the name is flagged once
                    // fewer than 6 bytes (two CJK characters) would remain outside the matched
                    // entries. Example: a 4-character name is 12 bytes. One contained 2-character
                    // entry makes count 6, and 12 < 12 fails; a further contained 1-character
                    // entry makes count 9, and 12 < 15 holds.
                    count=count+string.getBytes("UTF-8").length;
                    if (commodityName.getBytes("UTF-8").length < count+6){
                        flag=true;
                        break;
                    }
                }
            }

        }
        return flag;
    }

    /**
     * 截取修饰词
     * @return
     */
    private String[] spiltModification(String commodityName) throws IOException {
        // The modifier whose last occurrence lies furthest right wins. When two modifiers start at
        // the same position, the longer one wins.
        List<String> modifiers = TxtFileUtil.readLine(this.getClass().getResourceAsStream(txtSplitModification));
        String[] splitList = new String[2];
        int lastKeyWordIndex = -1;
        int lastKeyWordLength = 0;
        for (String s : modifiers) {
            if (!StringUtils.isEmpty(s)){
                if (commodityName.contains(s)) {
                    //修饰词长度
                    int length = s.getBytes("UTF-8").length/3;
                    //商品名称所在修饰词位置
                    int index = commodityName.lastIndexOf(s);
                    if (index>lastKeyWordIndex){
                        lastKeyWordIndex=index;
                        lastKeyWordLength=length;
                    }
                    // When a new rightmost index has just been taken, this check also runs, but it
                    // cannot change the length that was just set.
                    if (index==lastKeyWordIndex){
                        if (length>lastKeyWordLength){
                            lastKeyWordLength=length;
                        }
                    }

                }
            }
        }
        if (lastKeyWordIndex>=0){
            // Example: a 5-character name with a 2-character modifier at index 1 splits into
            // characters 0 to 2 and characters 3 to 4. The 6-byte remainder is kept.
            splitList[0]=commodityName.substring(0,lastKeyWordIndex+lastKeyWordLength);
            splitList[1]=commodityName.substring(lastKeyWordIndex+lastKeyWordLength,commodityName.length());
            // A remainder under 6 or over 21 bytes (for CJK, fewer than 2 or more than 7
            // characters) is set to null, but the prefix is still returned.
            if (splitList[1].getBytes("UTF-8").length<6
                    || splitList[1].getBytes("UTF-8").length>21){
                splitList[1]=null;
            }
            return splitList;
        }
        // Null means no listed modifier occurs anywhere in the name.
        return null;

    }

    /**
     * 白名单
     * @param commodityName
     * @return
     */
    private boolean isWhiteList(String commodityName) throws IOException {
        boolean flag = false;
        List<String> whiteList = TxtFileUtil.readLine(this.getClass().getResourceAsStream(txtWhiteList));
        // Unlike the other lists, empty entries are not skipped here, and only an exact match
        // counts.
        for (String string : whiteList) {
            if (commodityName.equals(string)) {
                flag=true;
                break;
            }
        }
        return flag;
    }

    /**
     * 黑名单
     * @param commodityName
     * @return
     */
    private boolean isBlackList(String commodityName) throws IOException {
        boolean flag = false;
        List<String> blackList = TxtFileUtil.readLine(this.getClass().getResourceAsStream(txtBlackList));
        for (String s : blackList) {
            if (!StringUtils.isEmpty(s)) {
                if (commodityName.contains(s)){
                    flag=true;
                    break;
                }
            }
        }
        return flag;
    }


}
