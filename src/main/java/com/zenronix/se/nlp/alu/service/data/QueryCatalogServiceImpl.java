/*
 * Builds the catalog corpus and dictionary from distinct non-empty catalog names. Like the brand
 * service, saveDataToTxt counts the rows, pages through them 50000 at a time, and collects
 * accepted names in nameList and their sentence splits in dicList. It then writes catalog.txt,
 * inserts dicList into stand_se_init_dic tagged ncg, and writes catalog.dic. A name is accepted
 * only if it is 2 to 4 Han characters and contains no line of the exclusion resource. The shared
 * lists make saveDataToTxt synchronized and cleared on entry.
 */
package com.zenronix.se.nlp.alu.service.data;

import com.zenronix.se.nlp.alu.corpus.tag.Nature;
import com.zenronix.se.nlp.alu.intfs.QueryCorpusDataService;
import com.zenronix.se.nlp.alu.req.QueryCorpusDataReqBo;
import com.zenronix.se.nlp.alu.rsp.QueryCorpusDataRspBo;
import com.zenronix.se.nlp.alu.service.constant.CountSqlEnum;
import com.zenronix.se.nlp.alu.service.constant.InitialParticipleSqlEnum;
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
import org.springframework.util.StringUtils;

@Service("queryCatalogService")
public class QueryCatalogServiceImpl implements QueryCorpusDataService {
    private static final Logger log = LoggerFactory.getLogger(QueryCatalogServiceImpl.class);
    @Autowired
    private JdbcTemplate jdbcTemplate;

    private final String suffix_txt = ".txt";

    private final String suffix_dic = ".dic";

    private final String fileName = "catalog";

    private static final int PAGE_SIZE = 50000;

    private final String txtUrl = "/basic/exclusion-catalog.txt";

    private List<String> nameList = new ArrayList<>();

    private List<String> dicList = new ArrayList<>();

    /**
     * matches tests the whole name, so a 5-character name, or one with any letter, digit or space,
     * is rejected.
     */
    private String catalogRegex = "[\\u4e00-\\u9fa5]{2,4}";

    @Override
    public synchronized QueryCorpusDataRspBo saveDataToTxt(QueryCorpusDataReqBo reqBo) {
        nameList.clear();
        dicList.clear();
        String txtFile = reqBo.getOutPath() + fileName+suffix_txt;
        String dicFile = reqBo.getOutPath() +  fileName+suffix_dic;
        QueryCorpusDataRspBo rspBo = new QueryCorpusDataRspBo();
        int counter = jdbcTemplate.queryForObject(CountSqlEnum.CATALOG.getSql(), Integer.class);
        int totalPage = 0;
        // A ceiling division: 50001 names give 1 + 1 = 2 pages.
        if(counter %PAGE_SIZE == 0 ){
            totalPage= counter/PAGE_SIZE;
        }else{
            totalPage = counter/PAGE_SIZE+1;
        }
        log.info("查询返回的总记录数量："+counter+",返回的总分页："+totalPage);
        try {
            for(int i=0;i<totalPage;i++){
                dealData(i);
            }
        } catch (IllegalStateException e) {
            log.error("处理类目数据失败", e);
            rspBo.setCode("1");
            rspBo.setMessage(e.getMessage());
            return rspBo;
        }
        TxtFileUtil.writeContent(nameList,txtFile,true);
        // The batch insert runs between the two file writes, so if it throws, catalog.txt exists
        // without catalog.dic.
        doInsertDic();
        TxtFileUtil.writeContent(dicList,dicFile,true);
        log.info("处理完成！！！！");
        rspBo.setFileName(dicFile);
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }

    private void doInsertDic() {
        List<Object[]> dicObjectList = new ArrayList<>();
        dicList.forEach(dic -> {
            Object[] seDicBo = new Object[3];
            seDicBo[0] = dic;
            seDicBo[1] = Nature.ncg.toString();
            seDicBo[2] = Nature.ncg.toString();
            dicObjectList.add(seDicBo);
        });
        jdbcTemplate.batchUpdate(InitialParticipleSqlEnum.DIC_INSERT.getSql(), dicObjectList);
        log.info("插入类目数据类型{},条数{}", Nature.ncg.toString(), dicObjectList.size());
    }

    private void dealData(int startPage) {
        String querySql = QuerySqlEnum.CATALOG.getSql() + (startPage * PAGE_SIZE) + "," + PAGE_SIZE;
        log.info("开始处理页数" + startPage + ",查询语句：" + querySql);
        try {
            SqlRowSet rs = jdbcTemplate.queryForRowSet(querySql);
            while (rs.next()) {
                String name = rs.getString(1);
                if(StringUtils.isEmpty(name)){
                    continue;
                }
                String dealName = dealCatalogMatches(name);
                if(StringUtils.isEmpty(dealName)){
                    continue;
                }
                nameList.add(dealName);
                dicList.addAll(SentencesUtil.toSentenceList(dealName));
            }
        } catch (Exception e) {
            // Every failure, the IOException from reading the exclusion list included, becomes
            // IllegalStateException so saveDataToTxt can catch one type.
            throw new IllegalStateException("Failed to process page " + startPage, e);
        }
    }

    /**
     * 只保留2到4个汉字且不含排除词的类目名
     */
    private String dealCatalogMatches(String msg) throws IOException {
        // If the resource is absent, getResourceAsStream returns null and this call throws, which
        // aborts the whole run through dealData's catch; saveDataToTxt then answers code "1".
        List<String> list = TxtFileUtil.readLine(this.getClass().getResourceAsStream(txtUrl));
        if (msg.matches(catalogRegex)) {
            for(String exclusionStr : list){
                // A substring match is enough: a name containing an exclusion line anywhere is
                // dropped.
                if(msg.contains(exclusionStr)){
                    return null;
                }
            }
            return msg;
        } else {
            return null;
        }
    }

}
