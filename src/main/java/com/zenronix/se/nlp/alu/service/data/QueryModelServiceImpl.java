/*
 * Extracts product model codes from one database column. saveDataToTxt counts the rows and runs
 * 50,000-row pages through dealData, which strips brackets from each non-empty value and adds the
 * result to nameList. It then splits the value with HanLP's SentencesUtil and asks dealScreen for
 * a code among the third to sixth pieces. A code that is not yet in dicList, and that
 * dealExclusion does not find written as a number followed by a unit, is added to dicList. After
 * all pages, the names go to model.txt and the codes to model.dic; the shared lists are emptied
 * first under synchronization.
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
import org.springframework.util.StringUtils;

/**
 * 业务数据查询并存储到TXT文件中
 * 描述：型号业务数据查询并存储到TXT文件中
 *
 */


@Service(value ="queryModelService")
public class QueryModelServiceImpl implements QueryCorpusDataService {

    private static final Logger log = LoggerFactory.getLogger(QueryModelServiceImpl.class);

    @Autowired
    private JdbcTemplate jdbcTemplate;
    private final String suffix_txt =".txt";
    private final String suffix_dic =".dic";
    private final String fileName = "model";
    private static final int PAGE_SIZE = 50000;
    /**
     * The unit entries are read again from the classpath for every new code that is checked.
     */
    private final String unitTxtUrl = "/basic/exclusion-unit-model.txt";

    /**
     * Both lists belong to the bean and are cleared at the start of each call.
     */
    List<String> nameList = new ArrayList<>();
    List<String> dicList = new ArrayList<>();


    /**
     * 将业务数据保存到TXT文件中
     */
    @Override
    public synchronized QueryCorpusDataRspBo saveDataToTxt(QueryCorpusDataReqBo reqBo) {
        nameList.clear();
        dicList.clear();
        String txtFile = (reqBo.getOutPath()+fileName+suffix_txt);//存储路径
        String dicFile = (reqBo.getOutPath()+fileName+suffix_dic);//存储路径

        QueryCorpusDataRspBo rspBo = new QueryCorpusDataRspBo();
        int totalPage=0;
        int counter = jdbcTemplate.queryForObject(CountSqlEnum.MODEL.getSql(),Integer.class);

        // The page count rounds up. For example, 50,001 rows give 1 + 1 = 2 pages, and exactly
        // 50,000 rows give 1 page.
        if(counter % PAGE_SIZE == 0){
            totalPage= (new Double(counter/PAGE_SIZE)).intValue() ;
        }else {
            totalPage=(new Double(counter/PAGE_SIZE+1)).intValue() ;
        }
        log.info("查询返回的总记录数量："+counter+",返回的总分页："+totalPage);

        // There is no catch here. An IllegalStateException from a failed page leaves
        // saveDataToTxt, so the caller gets the exception instead of a response, and no file is
        // written.
        for (int i = 0; i <totalPage; i++) {
            dealData(i);

        }
        TxtFileUtil.writeContent(nameList,txtFile,true);
        TxtFileUtil.writeContent(dicList,dicFile,true);
        log.info("处理完成！！！！");

        rspBo.setCode("0");
        rspBo.setMessage("成功");

        return rspBo;
    }


    /**
     * 处理分页数据
     * @param startPage 开始页码
     */
    private void dealData(int startPage)  {
        // For example, page 3 appends "150000,50000" to the base query.
        String querySql = QuerySqlEnum.MODEL.getSql()+startPage*PAGE_SIZE+","+PAGE_SIZE;
        log.info("开始处理页数"+startPage+",查询语句："+querySql);
        try{
            SqlRowSet rs = jdbcTemplate.queryForRowSet(querySql);
            while (rs.next()) {
                String name =  rs.getString(1);
                if (!StringUtils.isEmpty(name)){
                    String dealName = dealSpecialSymbols(name);
                    // Every cleaned name is recorded, whether or not a code is found in it.
                    nameList.add(dealName);
                    //按分词器获取词列表
                    List<String> wordList = SentencesUtil.toSentenceList(dealName);
                    //获取型号值
                    String modelName=dealScreen(wordList);
                    //去重
                    if (StringUtils.isEmpty(modelName)){
                        continue;
                    }
                    // The duplicate check comes first, so the unit file is read only for codes
                    // that have not been seen yet.
                    if (!isRepeat(modelName,dicList)){
                        //排除带单位的型号
                        if (!dealExclusion(modelName)){
                            dicList.add(modelName);
                        }
                    }
                }
            }
        }catch (Exception e){
            // A failure ends the whole run.
            e.printStackTrace();
            throw new IllegalStateException("处理页数"+startPage+"失败", e);
        }
    }

    /**
     * 处理数据
     * @param msg
     * @return
     */
    private String dealSpecialSymbols(String msg) {

        // Only bracket characters are removed. Letters and digits stay, because the codes
        // dealScreen looks for are made of them.
        String line = msg.replaceAll("\\{", "")
                .replaceAll("}", "")
                .replaceAll("\\[", "")
                .replaceAll("]", "")
                .replaceAll("【", "")
                .replaceAll("】", "")
                .replaceAll("\\(", "")
                .replaceAll("\\)", "")
                .replaceAll("（", "")
                .replaceAll("）", "");

        return line;
    }

    /**
     * 型号词筛选
     * @param wordList
     * @return
     */
    private String dealScreen(List<String> wordList) {
        String modelName = null;
        // At least six pieces are needed because indexes 2 to 5 are read. The first of those that
        // is 3 to 8 uppercase letters, digits or hyphens, and not digits alone, is returned: AB-12
        // passes, while 12345 and ab-12 do not.
        if (wordList.size()>= 6){
            for (int i = 2; i <=5 ; i++) {
                if (wordList.get(i).matches("[A-Z0-9-]{3,8}")
                    && ! wordList.get(i).matches("[0-9]{3,8}")){
                    return wordList.get(i);
                }
            }
        }

        return modelName;
    }

    /**
     * A linear scan using equals. It runs once for each row that yields a code.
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
     * 处理含有单位的型号文本
     * @param modelName
     * @return
     */
    private boolean dealExclusion(String modelName) throws IOException {

        boolean flag = false;

        // An IOException from reading the list goes up into dealData's catch and ends the run.
        List<String> unitList = TxtFileUtil.readLine(this.getClass().getResourceAsStream(unitTxtUrl));
        for (String unit:unitList) {
           if (!StringUtils.isEmpty(unit)){
               if (modelName.contains(unit)){
                   // Only the first occurrence of each unit is checked. Example with a unit entry
                   // U: in 12U the unit sits at index 2 right after the digit 2, so the code is
                   // excluded; in UX12 it starts at index 0 and is skipped.
                   int index = modelName.indexOf(unit);
                   if (index==0){
                       continue;
                   }
                   String substring = modelName.substring(index-1, index);
                   if (substring.matches("[0-9]")) {
                       flag = true;
                   }
               }
           }
        }

        // Every unit is checked even after one has matched; the result is true if any unit follows
        // a digit.
        return flag;
    }

}
