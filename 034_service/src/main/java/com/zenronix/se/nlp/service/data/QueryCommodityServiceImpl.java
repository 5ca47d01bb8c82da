/*
 * Extracts commodity (product) words from product names in the database and writes three files:
 * cleaned names (.txt), commodity words (.dic) and modifier prefixes (commodityModification.dic).
 * Rows are read in pages of PAGE_SIZE. Each row is stripped of brackets, ASCII letters and digits,
 * then split into fragments. The first all-Chinese fragment after the first becomes the candidate.
 * The candidate then passes through black/white list, trailing-word, partial-word and
 * modifier-split checks before landing in dicList or modList without duplicates. Any page failure
 * aborts the whole run with code "1" and no files written.
 */
package com.zenronix.se.nlp.service.data;

import com.hankcs.hanlp.utility.SentencesUtil;
import com.zenronix.se.nlp.intfs.QueryCorpusDataService;
import com.zenronix.se.nlp.req.QueryCorpusDataReqBo;
import com.zenronix.se.nlp.rsp.QueryCorpusDataRspBo;
import com.zenronix.se.nlp.service.constant.CountSqlEnum;
import com.zenronix.se.nlp.service.constant.QuerySqlEnum;
import com.zenronix.se.nlp.service.utils.TxtFileUtil;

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

@Service("queryCommodityService")
public class QueryCommodityServiceImpl implements QueryCorpusDataService {

    private static final Logger log = LoggerFactory.getLogger( QueryCommodityServiceImpl.class );

    @Autowired
    private JdbcTemplate jdbcTemplate;

    private final String suffix_txt = ".txt";
    private final String suffix_dic = ".dic";
    private final String fileName = "commodity";
    private final static int PAGE_SIZE = 50000;

    /**
     * Every check below re-reads its classpath file on each call, so edits to these resources take
     * effect per name without a restart.
     */
    private final String txtExclusionUrl = "/basic/last-exclusion-commodity.txt";
    private final String txtPartExclusionUrl = "/basic/part-exclusion-commodity.txt";
    private final String txtSplitModification = "/basic/modifier.txt";
    private final String txtBlackList = "/basic/commodity-black-list.txt";
    private final String txtWhiteList = "/basic/commodity-white-list.txt";

    /**
     * Shared per-call state, cleared at the start of saveDataToTxt under its lock; after a failed
     * run they keep partial data until the next call clears them.
     */
    List<String> dicList = new ArrayList<>();
    List<String> modList = new ArrayList<>();
    List<String> nameList = new ArrayList<>();

    @Override
    public synchronized QueryCorpusDataRspBo saveDataToTxt(QueryCorpusDataReqBo reqBo) {
        dicList.clear();
        modList.clear();
        nameList.clear();
        String dicFile = reqBo.getOutPath() + fileName + suffix_dic;
        String modFile = reqBo.getOutPath() + fileName + "Modification" + suffix_dic;
        String txtFile = reqBo.getOutPath() + fileName + suffix_txt;

        QueryCorpusDataRspBo rspBo = new QueryCorpusDataRspBo();


        int counter = jdbcTemplate.queryForObject( CountSqlEnum.COMMODITY.getSql(), Integer.class );

        int totalPage = 0;
        // Ceiling division: 75000 rows gives 1 full page plus a remainder, so 2 pages at offsets 0
        // and 50000.
        if (counter % PAGE_SIZE == 0) {
            totalPage = counter / PAGE_SIZE;
        } else {
            totalPage = counter / PAGE_SIZE + 1;
        }

        log.info( "查询返回的总记录数量：" + counter + ",返回的总分页：" + totalPage );

        try {
            for (int i = 0; i < totalPage; i++) {
                dealData( i );
            }
        } catch (IllegalStateException e) {
            log.error( "处理商品数据失败", e );
            rspBo.setCode("1");
            rspBo.setMessage(e.getMessage());
            return rspBo;
        }

        TxtFileUtil.writeContent( dicList, dicFile, true );
        TxtFileUtil.writeContent( modList, modFile, true );
        TxtFileUtil.writeContent( nameList, txtFile, true );
        log.info( "处理完成！！！！" );

        rspBo.setCode("0");
        rspBo.setMessage("成功");

        return rspBo;
    }

    private void dealData(int startPage) {
        // The enum's SQL is followed by "offset,size", for example "50000,50000" for page 1.
        String querySql = QuerySqlEnum.COMMODITY.getSql() + startPage * PAGE_SIZE + "," + PAGE_SIZE;
        log.info( "开始处理页数" + startPage + ",,查询语句：" + querySql );

        try {
            SqlRowSet rs = jdbcTemplate.queryForRowSet( querySql );

            while (rs.next()) {

                String name = rs.getString( 1 );
                if (StringUtils.isEmpty( name )) {
                    continue;
                }

                addDic( name );

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown so saveDataToTxt stops; unlike the color and model services, a bad page is
            // not silently skipped.
            throw new IllegalStateException( "处理页数" + startPage + "失败", e );
        }
    }

    private void addDic(String word) throws IOException {
        String dealName = dealSpecialSymbols( word );
        // The cleaned name is kept even when no commodity word is found.
        nameList.add( dealName );
        List<String> wordList = SentencesUtil.toSentenceList( dealName );
        String commodityName = dealScreen( wordList );
        String[] ar;
        if (!StringUtils.isEmpty( commodityName )) {

            // Blacklisted candidates are dropped unless they are also exactly on the whitelist;
            // the whitelist is never consulted for candidates that are not blacklisted.
            if (!isBlackList( commodityName )) {
                if (!isLastExclusion(commodityName) && !isPartExclusion(commodityName)) {

                    // null means no modifier matched, so the whole candidate is the commodity
                    // word; otherwise the prefix up to and including the modifier goes to modList
                    // and the remainder goes to dicList.
                    ar = spiltModification( commodityName );
                    if (ObjectUtils.isEmpty( ar )) {
                        if(!isRepeat(commodityName, dicList)){
                            dicList.add( commodityName );
                        }
                    } else {
                        if(!isRepeat(ar[0], modList)){
                            modList.add( ar[0] );
                        }
                        // The remainder is null when it fell outside the allowed length, so such
                        // names only contribute a modifier.
                        if(!isRepeat(ar[1], dicList) && !StringUtils.isEmpty(ar[1])){
                            dicList.add( ar[1] );
                        }
                    }
                }
            } else if (isWhiteList( commodityName )) {
                if(!isRepeat(commodityName, dicList)){
                    dicList.add( commodityName );
                }
            }
        }
    }

    /**
     * 处理特殊符号
     *
     * @param msg
     */
    private String dealSpecialSymbols(String msg) {
        // Besides brackets, all ASCII letters and digits are removed, so "Nike跑步鞋X9" becomes
        // "跑步鞋".
        String line = msg.replaceAll( "\\{", "" )
                .replaceAll( "}", "" )
                .replaceAll( "\\[", "" )
                .replaceAll( "]", "" )
                .replaceAll( "【", "" )
                .replaceAll( "】", "" )
                .replaceAll( "\\(", "" )
                .replaceAll( "\\)", "" )
                .replaceAll( "（", "" )
                .replaceAll( "）", "" )
                // 【英文、英文 数字、数字 英文、 数字】
                .replaceAll("[A-Za-z0-9]","");
        return line;
    }

    private String dealScreen(List<String> wordList) {
        // Needs at least two fragments; a name that yields one fragment gives null and is only
        // recorded in nameList.
        if (wordList.size() >= 2) {
            // 从第二个词开始查找，第一个一般是品牌
            for (int i = 1; i < wordList.size() ; i++) {
                // Two to twenty Chinese characters, nothing else, so a fragment with leftover
                // punctuation or spaces is skipped.
                if (wordList.get( i ).matches( "[\\u4e00-\\u9fa5]{2,20}" )) {
                    return wordList.get( i );
                }
            }
        }
        return null;
    }

    /**
     * Linear scan, so de-duplication costs grow with the list size.
     */
    private boolean isRepeat(String name, List<String> dic){
        for (String s : dic) {
            if (s.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 后尾词判断
     *
     * @param commodityName
     * @return
     */
    private boolean isLastExclusion(String commodityName) throws IOException {
        boolean flag = false;

        // 加载txt数据
        List<String> exclusions = TxtFileUtil.readLine( this.getClass().getResourceAsStream( txtExclusionUrl ) );

        for (String s : exclusions) {
            if (StringUtils.isEmpty( s )) {
                continue;
            }
            // The byte count divided by 3 gives the character count for Chinese text, whose
            // characters take three UTF-8 bytes: "套装" is 6 bytes, so 2 characters, and "运动套装" ends
            // with it and is excluded.
            int length = s.trim().getBytes( "UTF-8" ).length / 3;
            String substring = null;
            if (commodityName.length() >= length) {
                substring = commodityName.substring( commodityName.length() - length, commodityName.length() );
            }

            // No early exit: any matching entry sets the flag and later entries cannot clear it.
            if(substring != null && substring.equals( s )){
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 部分词排除
     * @param commodityName
     * @return
     * @throws IOException
     */
    private boolean isPartExclusion(String commodityName) throws IOException {
        boolean flag = false;
        int count = 0;

        // 加载txt数据
        List<String> exclusions = TxtFileUtil.readLine( this.getClass().getResourceAsStream( txtPartExclusionUrl ) );

        for (String s : exclusions) {
            if (StringUtils.isEmpty( s )) {
                continue;
            }

            if (commodityName.contains(s)) {
                // Byte lengths of all contained entries accumulate, and the name is excluded once
                // fewer than 6 bytes (two Chinese characters) remain unaccounted for. For "男士衬衫"
                // (12 bytes), "男士" gives 6, and 12 < 12 fails; a further match "衬" gives 9, and 12
                // < 15 marks it.
                count = count + s.getBytes( "UTF-8" ).length;
                if (commodityName.getBytes( "UTF-8" ).length < count + 6) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 拆分 修饰词 和 商品词
     *
     * @param commodityName
     * @return
     * @throws IOException
     */
    private String[] spiltModification(String commodityName) throws IOException {

        // 加载txt数据
        List<String> modifiers = TxtFileUtil.readLine( this.getClass().getResourceAsStream( txtSplitModification ) );

        String[] splitList = new String[2];
        int lastKeyWordIndex = -1;
        int lastKeyWordLength = 0;

        for (String s : modifiers) {
            if (StringUtils.isEmpty( s )) {
                continue;
            }

            if (commodityName.contains( s )) {
                // Character length again comes from bytes / 3, assuming three-byte Chinese
                // characters.
                int length = s.getBytes( "UTF-8" ).length / 3;
                // 最后出现的位置
                int index = commodityName.lastIndexOf( s );

                // The modifier whose last occurrence is furthest right wins; at the same position
                // the longer one wins, so "短袖" beats "短" at index 2.
                if (index > lastKeyWordIndex) {
                    lastKeyWordIndex = index;
                    lastKeyWordLength = length;
                }

                if (index == lastKeyWordIndex && length > lastKeyWordLength) {
                    lastKeyWordLength = length;
                }
            }
        }

        if (lastKeyWordIndex >= 0) {
            // Split right after the winning modifier: "纯棉短袖衬衫" with "短袖" at index 2 gives "纯棉短袖"
            // and "衬衫".
            splitList[0] = commodityName.substring( 0, lastKeyWordIndex + lastKeyWordLength );
            splitList[1] = commodityName.substring( lastKeyWordIndex + lastKeyWordLength, commodityName.length() );

            // The remainder is kept only at 6 to 21 bytes, which is two to seven Chinese
            // characters; "衬衫" (6 bytes) is kept, and a one-character remainder is set to null.
            if (splitList[1].getBytes( "UTF-8" ).length >= 6 && splitList[1].getBytes( "UTF-8" ).length <= 21) {
                return splitList;
            }
            splitList[1] = null;
            return splitList;
        }
        // Null tells addDic that no modifier was found, which ObjectUtils.isEmpty treats as empty.
        return null;
    }

    /**
     * 白名单
     *
     * @param commodityName
     * @return
     */
    private boolean isWhiteList(String commodityName) throws IOException {

        // 加载txt数据
        List<String> whiteList = TxtFileUtil.readLine( this.getClass().getResourceAsStream( txtWhiteList ) );

        for (String s : whiteList) {
            // Exact match only; empty lines are not skipped here, but a candidate is never empty
            // at this point.
            if (commodityName.equals( s )) {
                return true;
            }
        }
        return false;
    }

    /**
     * 排除词判断
     *
     * @param commodityName
     * @return
     * @throws IOException
     */
    private boolean isBlackList(String commodityName) throws IOException {

        // 加载txt数据
        List<String> blackList = TxtFileUtil.readLine( this.getClass().getResourceAsStream( txtBlackList ) );

        for (String s : blackList) {
            if (StringUtils.isEmpty( s )) {
                continue;
            }

            // Substring match, so any entry contained anywhere in the candidate blacklists it.
            if (commodityName.contains( s )) {
                return true;
            }
        }
        return false;
    }

}
