/*
 * Extracts product model codes from product names in the database and writes the cleaned names
 * (.txt) and distinct model codes (.dic). saveDataToTxt counts the rows and has dealData read them
 * in pages of PAGE_SIZE. Each name has its brackets stripped and is split into fragments.
 * dealScreen picks a code-like fragment from fragment positions 2 to 5. dealExclusion drops codes
 * in which a unit follows a digit. Failures inside a page are logged, and the run continues.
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
import org.springframework.util.StringUtils;

@Service("queryModelService")
public class QueryModelServiceImpl implements QueryCorpusDataService {

    private static final Logger log = LoggerFactory.getLogger( QueryModelServiceImpl.class );

    @Autowired
    private JdbcTemplate jdbcTemplate;

    private final String suffix_txt = ".txt";
    private final String suffix_dic = ".dic";
    private final String fileName = "model";
    private final static int PAGE_SIZE = 50000;
    private final String unitTxtUrl = "/basic/exclusion-unit-model.txt";

    /**
     * Instance state shared across pages; saveDataToTxt is synchronized and clears both lists
     * before filling them.
     */
    List<String> nameList = new ArrayList<>();
    List<String> dicList = new ArrayList<>();

    @Override
    public synchronized QueryCorpusDataRspBo saveDataToTxt(QueryCorpusDataReqBo reqBo) {
        nameList.clear();
        dicList.clear();
        String txtFile = reqBo.getOutPath() + fileName + suffix_txt;
        String dicFile = reqBo.getOutPath() + fileName + suffix_dic;
        QueryCorpusDataRspBo rspBo = new QueryCorpusDataRspBo();


        int counter = jdbcTemplate.queryForObject( CountSqlEnum.MODEL.getSql(), Integer.class );

        int totalPage = 0;
        // Ceiling division: 50001 rows gives 2 pages, 50000 gives 1, and 0 gives none, with empty
        // files.
        if (counter % PAGE_SIZE == 0) {
            totalPage = counter / PAGE_SIZE;
        } else {
            totalPage = counter / PAGE_SIZE + 1;
        }

        log.info( "查询返回的总记录数量：" + counter + ",返回的总分页：" + totalPage );

        for (int i = 0; i < totalPage; i++) {
            dealData( i );
        }

        // 写出文件
        TxtFileUtil.writeContent( nameList, txtFile, true );
        TxtFileUtil.writeContent( dicList, dicFile, true );
        log.info( "处理完成！！！！" );

        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }

    private void dealData(int startPage) {
        // The enum's SQL is followed by "offset,size", so page 0 appends "0,50000".
        String querySql = QuerySqlEnum.MODEL.getSql() + startPage * PAGE_SIZE + "," + PAGE_SIZE;
        log.info( "开始处理页数" + startPage + ",查询语句：" + querySql );

        try {
            SqlRowSet rs = jdbcTemplate.queryForRowSet( querySql );

            while (rs.next()) {
                String name = rs.getString( 1 );
                if (StringUtils.isEmpty( name )) {
                    continue;
                }

                String dealName = dealSpecialSymbols( name );
                nameList.add( dealName );

                // 处理短句
                List<String> wordList = SentencesUtil.toSentenceList( dealName );
                String modelName = dealScreen( wordList );

                if (!StringUtils.isEmpty(modelName)) {
                    // Checked only after a code is found; the exclusion file is re-read for every
                    // new candidate.
                    if(!isRepeat(modelName, dicList) && !dealExclusion( modelName )){
                        dicList.add( modelName );
                    }
                }

            }
        } catch (Exception e) {
            // A failure, including an IOException from reading the exclusion file, drops the rest
            // of this page but not later pages.
            e.printStackTrace();
        }
    }

    /**
     * 处理特殊符号
     * @param msg
     */
    private String dealSpecialSymbols(String msg){
        // Unlike the commodity service, letters and digits are kept here because model codes are
        // made of them.
        String line = msg.replaceAll( "\\{", "" )
                .replaceAll( "}", "" )
                .replaceAll( "\\[", "" )
                .replaceAll( "]", "" )
                .replaceAll( "【", "" )
                .replaceAll( "】", "" )
                .replaceAll( "\\(", "" )
                .replaceAll( "\\)", "" )
                .replaceAll( "（", "" )
                .replaceAll( "）", "" );

        return line;
    }

    private String dealScreen(List<String> wordList){
        // Requires six fragments so that indexes 2 to 5 exist; shorter names never yield a model.
        if (wordList.size() >= 6) {
            // 上下文长度大于等于 6 ,排除 品牌词[0] 商品名词[1]，从第三个开始查找
            for (int i = 2; i <= 5 ; i++) {
                // Three to eight uppercase letters, digits or hyphens, but not digits only:
                // "X100-A" passes, while "2019" and "abc12" do not.
                if (wordList.get( i ).matches( "[A-Z0-9-]{3,8}" ) && !wordList.get( i ).matches( "[0-9]{3,8}" )) {
                    return wordList.get( i );
                }
            }
        }
        return null;
    }

    private boolean isRepeat(String name, List<String> dic){
        for (String s : dic) {
            if (s.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 处理排除词
     * @param modelName
     */
    private boolean dealExclusion(String modelName) throws IOException {
        boolean flag = false;
        // 加载txt数据
        List<String> unitList = TxtFileUtil.readLine( this.getClass().getResourceAsStream( unitTxtUrl ) );

        for (String s : unitList) {

            if (StringUtils.isEmpty( s )) {
                continue;
            }

            if(modelName.contains(s)){
                // Only the first occurrence of each unit is examined.
                int index = modelName.indexOf( s );
                // 单位前是数字才排除
                if (index > 0) {
                    // A unit at index 0 has nothing before it and never excludes; in "500ML" with
                    // unit "ML" at index 3, the preceding "0" is a digit, so the code is excluded.
                    String substring = modelName.substring( index - 1, index );
                    if (substring.matches( "[0-9]" )) {
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }
}
