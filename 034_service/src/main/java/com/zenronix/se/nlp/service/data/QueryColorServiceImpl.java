/*
 * Builds a color word list from database rows and registers it as dictionary entries.
 * saveDataToTxt counts the rows, reads them in pages of PAGE_SIZE through dealData, and keeps only
 * names that pass both the regex and the color-character check. Kept names go to colorNameList,
 * and their sentence fragments go to colorDicList. Those two lists are written to a .txt and a
 * .dic file under the requested output path. The fragments are also batch-inserted as dictionary
 * rows.
 */
package com.zenronix.se.nlp.service.data;

import com.zenronix.nlp.corpus.tag.Nature;
import com.hankcs.hanlp.utility.SentencesUtil;
import com.zenronix.se.nlp.intfs.QueryCorpusDataService;
import com.zenronix.se.nlp.req.QueryCorpusDataReqBo;
import com.zenronix.se.nlp.rsp.QueryCorpusDataRspBo;
import com.zenronix.se.nlp.service.constant.CountSqlEnum;
import com.zenronix.se.nlp.service.constant.InitialParticipleSqlEnum;
import com.zenronix.se.nlp.service.constant.QuerySqlEnum;
import com.zenronix.se.nlp.service.utils.TxtFileUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service("queryColorService")
public class QueryColorServiceImpl implements QueryCorpusDataService {

    private static final Logger log = LoggerFactory.getLogger( QueryColorServiceImpl.class );

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Each character is tested on its own by isContains.
     */
    private final String oneWordColor = "黄橙绿白黑蓝灰红紫棕粉桔褐青兰";
    /**
     * isContains reads this two characters at a time from index 0, so every entry must be exactly
     * two characters; an odd length would make the last substring run past the end and throw.
     */
    private final String doubleWordColor = "卡其咖啡";
    private final String suffix_txt = ".txt";
    private final String suffix_dic = ".dic";
    private final String fileName = "color";
    private final static int PAGE_SIZE = 50000;
    /**
     * Instance state that the paging calls fill; saveDataToTxt is synchronized and clears these
     * first, so concurrent or repeated calls do not mix results.
     */
    List<String> colorNameList = new ArrayList<>();
    List<String> colorDicList = new ArrayList<>();

    /**
     * Accepts exactly three Chinese characters, or one Chinese character followed by 色; for
     * example "天蓝色" and "红色" pass, while "浅天蓝色" (four characters) does not.
     */
    private String colorRegex = "[\\u4e00-\\u9fa5]{3}|[\\u4e00-\\u9fa5][色]";

    @Override
    public synchronized QueryCorpusDataRspBo saveDataToTxt(QueryCorpusDataReqBo reqBo) {
        colorNameList.clear();
        colorDicList.clear();
        String txtFile = reqBo.getOutPath() + fileName + suffix_txt;
        String dicFile = reqBo.getOutPath() + fileName + suffix_dic;
        QueryCorpusDataRspBo rspBo = new QueryCorpusDataRspBo();

        int counter = jdbcTemplate.queryForObject( CountSqlEnum.COLOR.getSql(), Integer.class );

        // Ceiling division: 120000 rows gives 120000 / 50000 = 2 with a remainder, so 3 pages;
        // 100000 rows gives exactly 2; 0 rows gives 0 pages and empty output.
        int totalPage = 0;
        if (counter % PAGE_SIZE == 0) {
            totalPage = counter / PAGE_SIZE;
        } else {
            totalPage = counter / PAGE_SIZE + 1;
        }

        log.info( "查询返回的总记录数量：" + counter + ",返回的总分页：" + totalPage );

        // dealData catches its own exceptions, so a failed page is skipped and the call still
        // reports success.
        for (int i = 0; i < totalPage; i++) {
            dealData( i );
        }

        // 写出文件
        TxtFileUtil.writeContent( colorNameList, txtFile, true );

        // The insert reads colorDicList, so it must run after all pages; if it throws, the .txt
        // file has already been written but the .dic file has not.
        doInsertDic();

        TxtFileUtil.writeContent( colorDicList, dicFile, true );

        log.info( "处理完成！！！！" );

        rspBo.setFileName( dicFile );
        rspBo.setCode("0");
        rspBo.setMessage("成功");

        return rspBo;
    }

    private void doInsertDic() {
        List<Object[]> dicObjectList = new ArrayList<>();

        // Each fragment becomes one batch row of three parameters: the word, then the ncor nature
        // string twice, matching the placeholders of DIC_INSERT.
        colorDicList.forEach(dic -> {
            Object[] seDicBo = new Object[3];
            seDicBo[0] = dic;
            seDicBo[1] = Nature.ncor.toString();
            seDicBo[2] = Nature.ncor.toString();
            dicObjectList.add( seDicBo );
        });

        jdbcTemplate.batchUpdate( InitialParticipleSqlEnum.DIC_INSERT.getSql(), dicObjectList );

        log.info( "插入颜色数据类型{},条数{}", Nature.ncor.toString(), dicObjectList.size() );
    }

    private void dealData(int startPage) {
        // The paged SQL is the enum's query followed by "offset,size"; page 2 appends
        // "100000,50000".
        String querySql = QuerySqlEnum.COLOR.getSql() + startPage * PAGE_SIZE + "," + PAGE_SIZE;
        log.info( "开始处理页数" + startPage + ",查询语句：" + querySql );

        try {
            SqlRowSet rs = jdbcTemplate.queryForRowSet( querySql );
            // Names are not de-duplicated, so a color repeated across rows appears repeatedly in
            // both lists.
            while (rs.next()) {
                String colorName = rs.getString( 1 );
                if (StringUtils.isEmpty( colorName )) {
                    continue;
                }

                String dealName = dealColorMatches( colorName );
                if (StringUtils.isEmpty( dealName )) {
                    continue;
                }

                colorNameList.add( dealName );

                // The fragments from HanLP's sentence splitter, not the whole name, become
                // dictionary words.
                colorDicList.addAll( SentencesUtil.toSentenceList( dealName ) );

            }
        } catch (Exception e) {
            // Any failure stops reading the current page only; rows already added stay in the
            // lists.
            e.printStackTrace();
        }

    }

    private String dealColorMatches(String msg) {
        // Both checks must hold: "天蓝色" passes the regex and contains 蓝, so it is kept; "好看色"
        // passes the regex but has no listed color, so null is returned.
        if (msg.matches( colorRegex ) && isContains( msg )) {
            return msg;
        }
        return null;
    }

    /**
     * 判断是否包含特定颜色
     */
    public Boolean isContains(String str) {
        boolean flag = false;

        for (int i = 0; i < oneWordColor.length(); i++) {
            String container = oneWordColor.substring( i, i + 1 );
            if (str.contains( container )) {
                flag = true;
                break;
            }
        }

        // With "卡其咖啡" the steps are "卡其" at 0 and "咖啡" at 2; a name such as "咖啡色" matches here
        // even though no single character matched.
        for (int i = 0; i < doubleWordColor.length(); i = i + 2) {
            String container = doubleWordColor.substring( i, i + 2 );
            if (str.contains( container )) {
                flag = true;
                break;
            }
        }

        return flag;
    }
}
