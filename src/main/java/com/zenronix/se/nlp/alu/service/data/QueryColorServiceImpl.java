/*
 * Builds a colour word list from one database column. saveDataToTxt counts the rows and pages
 * through them 50,000 at a time with dealData, which keeps only values accepted by
 * dealColorMatches and isContains. Each accepted value goes into colorNameList unchanged, and the
 * pieces HanLP's SentencesUtil splits it into go into colorDicList. After every page succeeds, the
 * names are written to color.txt, the dictionary words are batch-inserted with nature ncor, and
 * they are then written to color.dic. Both lists are bean fields shared by these methods, so
 * saveDataToTxt is synchronized and empties them before any page runs.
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

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 业务数据查询并存储到TXT文件中
 * 描述：颜色业务数据查询并存储到TXT文件中
 *
 */


@Service(value ="queryColorService")
public class QueryColorServiceImpl implements QueryCorpusDataService {

    private static final Logger log = LoggerFactory.getLogger(QueryColorServiceImpl.class);

    @Autowired
    private JdbcTemplate jdbcTemplate;
    /**
     * isContains tests each character of this string on its own, taking one character at a time
     * with substring(i, i+1).
     */
    private final String oneWordColor = "黄橙绿白黑蓝灰红紫棕粉桔褐青兰";
    /**
     * isContains reads this string in steps of two characters, so every colour word in it must be
     * exactly two characters long and the total length must stay even.
     */
    private final String doubleWordColor = "卡其咖啡";
    private final String suffix_txt = ".txt";
    private final String suffix_dic = ".dic";
    private final String fileName = "color";
    private static final int PAGE_SIZE = 50000;
    /**
     * Both lists belong to the bean and are cleared at the start of each call to saveDataToTxt.
     */
    List<String> colorNameList = new ArrayList<>();
    List<String> colorDicList = new ArrayList<>();
    /**
     * 颜色正则表达式
     */
    private String colorRegex = "[\\u4e00-\\u9fa5]{3}|[\\u4e00-\\u9fa5][色]";




    /**
     * 将业务数据保存到TXT文件中
     */
    @Override
    public synchronized QueryCorpusDataRspBo saveDataToTxt(QueryCorpusDataReqBo reqBo) {
        colorNameList.clear();
        colorDicList.clear();
        // outPath is joined to the file name with no separator added, so any trailing path
        // separator has to be part of outPath itself.
        String txtFile = (reqBo.getOutPath()+fileName+suffix_txt);//存储路径
        String dicFile = (reqBo.getOutPath()+fileName+suffix_dic);//存储路径

        QueryCorpusDataRspBo rspBo = new QueryCorpusDataRspBo();
        int totalPage=0;
        int counter = jdbcTemplate.queryForObject(CountSqlEnum.COLOR.getSql(),Integer.class);

        // The page count rounds up. For example, 120,000 rows leave 20,000 over, so 2 + 1 = 3
        // pages; 100,000 rows give 2 pages; 0 rows give no pages and both lists stay empty.
        if(counter % PAGE_SIZE == 0){
            totalPage= (new Double(counter/PAGE_SIZE)).intValue() ;
        }else {
            totalPage=(new Double(counter/PAGE_SIZE+1)).intValue() ;
        }
        log.info("查询返回的总记录数量："+counter+",返回的总分页："+totalPage);


        try {
            // Pages run in order, and the first page that fails stops the loop.
            for (int i = 0; i <totalPage; i++) {
                dealData(i);

            }
        } catch (IllegalStateException e) {
            log.error("处理颜色数据失败", e);
            rspBo.setCode("1");
            rspBo.setMessage(e.getMessage());
            return rspBo;
        }
        // The name file is written before the database insert, so if batchUpdate fails, color.txt
        // already exists and color.dic is never written.
        TxtFileUtil.writeContent(colorNameList,txtFile,true);
        doInsertDic();
        TxtFileUtil.writeContent(colorDicList,dicFile,true);
        log.info("处理完成！！！！");
        // The response carries the dictionary path, not the path of the text file.
        rspBo.setFileName(dicFile);
        rspBo.setCode("0");
        rspBo.setMessage("成功");

        return rspBo;
    }


    /**
     * 向数据库插入颜色词
     *
     */
    private void doInsertDic() {
        // Each dictionary word becomes one parameter row: the word, then ncor twice. colorDicList
        // is not deduplicated, so a word found in several rows is inserted once for each of those
        // rows.
        List<Object[]> dicObjectList = new ArrayList<Object[]>();
        colorDicList.forEach(dic ->{
            Object[] seDicBo = new Object[3];
            seDicBo[0] = dic;
            seDicBo[1] = Nature.ncor.toString();
            seDicBo[2] =Nature.ncor.toString();
            dicObjectList.add(seDicBo);
        });
        jdbcTemplate.batchUpdate(InitialParticipleSqlEnum.DIC_INSERT.getSql(),dicObjectList);
        log.info("插入颜色数据类型{},条数{}", Nature.ncor.toString(),dicObjectList.size());
    }

    /**
     * 处理分页数据
     * @param startPage 开始页码
     */
    private void dealData(int startPage) {
        // The offset and page size are appended as text. For example, page 2 appends
        // "100000,50000" to the base query.
        String querySql = QuerySqlEnum.COLOR.getSql()+startPage*PAGE_SIZE+","+PAGE_SIZE;
        log.info("开始处理页数"+startPage+",查询语句："+querySql);
        try{
            SqlRowSet rs = jdbcTemplate.queryForRowSet(querySql);
            while (rs.next()) {
                    String colorName =  rs.getString(1);
                    // Null or empty values are skipped. Values that fail the pattern come back
                    // null and are skipped too, so neither list receives them.
                    if (!StringUtils.isEmpty(colorName)){
                        String dealName = dealColorMatches(colorName);
                        if (StringUtils.isEmpty(dealName)){
                            continue;
                        }
                        colorNameList.add(dealName);
                        colorDicList.addAll(SentencesUtil.toSentenceList(dealName));
                    }
                }
        }catch (Exception e){
            // A failure on any row ends the whole run; saveDataToTxt then answers code "1" and
            // writes no file.
            throw new IllegalStateException("处理页数"+startPage+"失败", e);
        }
    }

    /**
     * 处理数据
     * @return
     */
    private String dealColorMatches(String msg)  {
        // 处理颜色业务
        if (msg.matches(colorRegex) && isContains(msg)) {
            // A value reaches this line only when the whole string is either exactly three CJK
            // characters or one CJK character followed by 色, and it also contains a listed colour
            // character or colour word. For example, 天蓝色 passes on its length and because it
            // contains 蓝.
            return msg;
        }
        return null;
    }

    /**
     * 判断是否包含约定单颜色词和双颜色词
     * @param str
     * @return
     */
    public Boolean isContains(String str) {
        // Both loops only ever set the flag to true, so the result is true if any single colour
        // character or any two-character colour word occurs. The second loop still runs when the
        // first has already matched.
        Boolean flag=false;
        for (int i = 0; i < oneWordColor.length(); i += 1) {
            if(str.contains(oneWordColor.substring(i,i+1))){
                flag= true;
                break;
            }
        }

        for(int i=0; i < doubleWordColor.length(); i+=2){
            if(str.contains(doubleWordColor.substring(i,i+2))) {
                flag= true;
                break;
            }
        }

        return flag;
    }

}
