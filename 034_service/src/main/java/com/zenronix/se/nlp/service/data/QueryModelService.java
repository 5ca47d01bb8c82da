/*
 * Reads model names from the database page by page and keeps every bracket-stripped name, plus one
 * code-like segment per name as a dictionary word. saveDataToTxt clears the two shared lists,
 * counts the rows, calls dealData for each page in order, closes the statement and connection, and
 * then writes model.txt and model.dic. The method is synchronized because the lists are instance
 * fields filled across the pages. dealData catches every exception itself, so a failed page is
 * printed and skipped, and the response still carries code "0".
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
import org.springframework.util.StringUtils;

@Service("queryModelService")
public class QueryModelService implements QueryCorpusDataService {
    private static final Logger log = LoggerFactory.getLogger(QueryModelService.class);
    private final String suffix_txt = ".txt";
    private final String suffix_dic = ".dic";
    private final String fileName = "model";
    /**
     * 50000 rows per page query, with ceiling division for the page count as in the commodity
     * flow.
     */
    private static final int pageSize = 50000;
    private final String unitTxtUrl = "/basic/exclusion-unit-model.txt";
    /**
     * Every cleaned name, duplicates kept, written to model.txt.
     */
    List<String> nameList = new ArrayList<String>();
    /**
     * Deduplicated model codes that pass the unit check, written to model.dic.
     */
    List<String> dicList = new ArrayList<String>();

    @Override
    public synchronized QueryCorpusDataRspBo saveDataToTxt(QueryCorpusDataReqBo reqBo) {
        nameList.clear();
        dicList.clear();
        /** 生成的txt文件 **/
        String txtFile = reqBo.getOutPath() + fileName + suffix_txt;
        String dicFile = reqBo.getOutPath() + fileName + suffix_dic;
        QueryCorpusDataRspBo rspBo = new QueryCorpusDataRspBo();
        /** 数据总条数 **/
        int counter = 0;
        /** 数据总页数 **/
        int totalPage;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = DataBaseUtils.getConn().createStatement();
            // A failed count leaves counter at 0, so no page is read.
            rs = stmt.executeQuery(CountSqlEnum.MODEL.getSql());
            while (rs.next()) {
                counter = rs.getInt(1);
            }
            rs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (counter % pageSize == 0) {
            totalPage = (counter / pageSize);
        } else {
            totalPage = (counter / pageSize) + 1;
        }
        log.info("查询返回的总记录数量：" + counter + ",返回的总分页：" + totalPage);
        for (int i = 0; i < totalPage; i++) {
            dealData(i);
        }
        try {
            stmt.close();
            DataBaseUtils.getConn().close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        DataBaseUtils.writeContent(nameList, txtFile, true);
        DataBaseUtils.writeContent(dicList, dicFile, true);
        log.info("处理完成！！！！");
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }

    private void dealData(int startPage) {
        // Appends "offset,count" to the enum's SQL; page 1 adds "50000,50000".
        String querySql = QuerySqlEnum.MODEL.getSql() + startPage * pageSize + "," + pageSize;
        log.info("开始处理页数" + startPage + ",查询语句：" + querySql);
        try {
            PreparedStatement prepareStatement = DataBaseUtils.getConn().prepareStatement(querySql);
            ResultSet rs = prepareStatement.executeQuery(querySql);
            String name;
            while (rs.next()) {
                name = rs.getString(1);
                if (!StringUtils.isEmpty(name)) {
                    // 数据原始清洗
                    String dealName = dealSpecialSymbols(name);
                    nameList.add(dealName);
                    List<String> wordList = SentencesUtil.toSentenceList(dealName);
                    // 取正确的自然语言
                    String modelName = dealScreen(wordList);
                    if (!StringUtils.isEmpty(modelName)) {
                        /* 自然语言过滤 */
                        if (!isRepeat(modelName, dicList)) {
                            if (!dealExclusion(modelName)) {
                                dicList.add(modelName);
                            }
                        }
                    }
                }
            }
            rs.close();
            prepareStatement.close();
            DataBaseUtils.getConn().close();
        } catch (Exception e) {
            // The exception is printed only, so rows after a failing row in this page are lost and
            // the loop goes on with the next page.
            e.printStackTrace();
        }
    }

    /**
     * 数据原始低噪音处理
     */
    private String dealSpecialSymbols(String msg) {
        // Strips ASCII and fullwidth braces, brackets and parentheses only.
        String line = msg.replaceAll("\\{", "").replaceAll("}", "").replaceAll("\\[", "").replaceAll("]", "")
                .replaceAll("【", "").replaceAll("】", "").replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("（", "")
                .replaceAll("）", "");
        return line;
    }

    /**
     * 数据筛选清洗
     */
    private String dealScreen(List<String> wordList) {
        // Needs at least six segments and checks only indexes 2 to 5. It returns the first segment
        // of 3 to 8 uppercase letters, digits or hyphens that is not all digits: "AB-12" passes
        // and "12345" does not.
        if (wordList.size() >= 6) {
            for (int i = 2; i <= 5; i++) {
                if (wordList.get(i).matches("[A-Z0-9-]{3,8}")) {
                    if (!wordList.get(i).matches("[0-9]{3,8}")) {
                        return wordList.get(i);
                    }
                }
            }
        }
        return null;
    }


    /* 验证 自然语言是否重复 */
    private boolean isRepeat(String name, List<String> dic) {
        // Linear equality scan over the list built so far.
        for (String s : dic) {
            if (s.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 数据单位词判断
     */
    private boolean dealExclusion(String modelName) throws IOException {
        boolean flag = false;
        // The unit list is read from the classpath on each call.
        List<String> unitList = ReadTxtUtil.readLine(this.getClass().getResourceAsStream(unitTxtUrl));
        for (String s : unitList) {
            if (!StringUtils.isEmpty(s)) {
                // Excludes the code when the first occurrence of a unit entry directly follows a
                // digit. With an entry "ML", "500ML" finds it at index 3 after '0' and is
                // excluded.
                if (modelName.contains(s)) {
                    int index = modelName.indexOf(s);
                    // A unit at index 0 has no preceding character and does not exclude.
                    if(index > 0) {
                        String substring = modelName.substring(index - 1, index);
                        if (substring.matches("[0-9]")) {
                            flag = true;
                        }
                    }
                }
            }
        }
        return flag;
    }
}
