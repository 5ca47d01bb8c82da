/*
 * Exports product spec names from the database into spec.txt and spec.dic under the request's
 * output path. saveDataToTxt counts the rows, then calls dealData once per page of 50000. Each
 * page's names are filtered by dealSpecMatches and collected into two instance lists, which are
 * written out only after the last page. Because those lists are fields shared across calls, each
 * run clears them first, and the method is synchronized so two runs cannot interleave their rows.
 */
package com.zenronix.se.nlp.alu.service.data;

import com.zenronix.se.nlp.alu.intfs.QueryCorpusDataService;
import com.zenronix.se.nlp.alu.req.QueryCorpusDataReqBo;
import com.zenronix.se.nlp.alu.rsp.QueryCorpusDataRspBo;
import com.zenronix.se.nlp.alu.service.constant.CountSqlEnum;
import com.zenronix.se.nlp.alu.service.constant.QuerySqlEnum;
import com.zenronix.se.nlp.alu.service.utils.TxtFileUtil;
import com.hankcs.hanlp.utility.SentencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service("querySpecService")
public class QuerySpecServiceImpl implements QueryCorpusDataService {

    private static final Logger log = LoggerFactory.getLogger(QuerySpecServiceImpl.class);

    @Autowired
    private JdbcTemplate jdbcTemplate;

    private final String suffix_txt = ".txt";
    private final String suffix_dic = ".dic";
    private final String fileName = "spec";
    /**
     * 每页处理条数
     */
    private static final int PAGE_SIZE = 50000;

    /**
     * spc商品名称所有数据源
     */
    List<String> spcNameList = new ArrayList<>();

    /**
     * 商品规格网络词典列表
     */
    List<String> spcDicList = new ArrayList<>();

    @Override
    public synchronized QueryCorpusDataRspBo saveDataToTxt(QueryCorpusDataReqBo reqBo) {
        spcNameList.clear();
        spcDicList.clear();

        // outPath is joined directly to the name, so it needs its own trailing separator: "/data/"
        // gives "/data/spec.txt", while "/data" gives "/dataspec.txt".
        String txtFile = reqBo.getOutPath() + fileName + suffix_txt;
        String dicFile = reqBo.getOutPath() + fileName + suffix_dic;
        QueryCorpusDataRspBo rspBo = new QueryCorpusDataRspBo();
        //首先查询总数量，然后根据页面大小设置页数
        int counter = jdbcTemplate.queryForObject(CountSqlEnum.SPEC.getSql(), Integer.class);
        // Page count is the ceiling of counter / PAGE_SIZE. For example, 120000 rows give 3 pages
        // and 100000 give 2. A count of 0 gives no pages, so the lists stay empty when they are
        // written.
        int totalPage;
        if(counter%PAGE_SIZE == 0){
            totalPage = counter/PAGE_SIZE;
        }else {
            totalPage = counter/PAGE_SIZE + 1;
        }
        log.info("查询返回的总记录数量：" + counter + ",返回的总分页：" + totalPage);
        for(int i = 0; i < totalPage; i++){
            // A failing page throws IllegalStateException out of this method, so neither file is
            // written for that run.
            dealData(i);
        }
        //全部处理完后，开始写入txt文件
        TxtFileUtil.writeContent(spcNameList, txtFile, true);
        TxtFileUtil.writeContent(spcDicList, dicFile, true);

        log.info("处理完成！！！！");
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }

    //数据分页处理，
    private void dealData(int startPage) {
        // The page's row offset and size are appended to the base query, so page 2 appends
        // "100000,50000".
        String querySql = QuerySqlEnum.SPEC.getSql() + startPage * PAGE_SIZE + ","  + PAGE_SIZE;

        log.info("开始处理页数" + startPage + ",查询语句：" + querySql);
        try {
            SqlRowSet rs = jdbcTemplate.queryForRowSet(querySql);
            while (rs.next()) {
                //字段下标从1开始
                String name = rs.getString(1);
                if (!StringUtils.isEmpty(name)) {
                    String dealName = dealSpecMatches(name);
                    if (StringUtils.isEmpty(dealName)) {
                        continue;
                    }

                    // Accepted names go to both lists, and the .dic list gets the sentence pieces
                    // HanLP splits the name into; repeated names are kept rather than
                    // deduplicated.
                    spcNameList.add(dealName);
                    spcDicList.addAll(SentencesUtil.toSentenceList(dealName));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("分页查询失败，页数" + startPage, e);
        }
    }

    //spec数据处理，符合规则的筛选出来
    private String dealSpecMatches(String msg) {

        // Only names of 2 to 12 characters made of ASCII letters, digits, middle dot and hyphen
        // pass, and purely numeric ones are dropped: "XL-2" is kept, while "1234", "A" and any
        // name with other characters yield null, which dealData skips.
        if (msg.matches("[A-Za-z0-9·\\-]{2,12}")) {
            if (msg.matches("[0-9]{2,12}")) {
                return null;
            }
            return msg;
        }
        return null;
    }

}
