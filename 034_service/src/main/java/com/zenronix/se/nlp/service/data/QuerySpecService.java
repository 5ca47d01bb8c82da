/*
 * Reads spec values from the database page by page, keeps those that look like short codes, writes
 * them whole to spec.txt and their HanLP segments to spec.dic. saveDataToTxt clears the two shared
 * lists, counts the rows, calls dealData for each 50000-row page, closes the statement and
 * connection, and writes both files. The method is synchronized because the lists are instance
 * fields. A failing page is printed and skipped.
 */
package com.zenronix.se.nlp.service.data;

import com.hankcs.hanlp.utility.SentencesUtil;
import com.zenronix.se.nlp.intfs.QueryCorpusDataService;
import com.zenronix.se.nlp.req.QueryCorpusDataReqBo;
import com.zenronix.se.nlp.rsp.QueryCorpusDataRspBo;
import com.zenronix.se.nlp.service.constant.CountSqlEnum;
import com.zenronix.se.nlp.service.constant.QuerySqlEnum;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/** 规格服务 **/
@Service("querySpecService")
public class QuerySpecService implements QueryCorpusDataService {
    private static final Logger log = LoggerFactory.getLogger(QuerySpecService.class);
    private final String suffix_txt = ".txt";
    private final String suffix_dic = ".dic";
    private final String fileName = "spec";
    private static final int pageSize = 50000;
    /**
     * Each accepted spec value, duplicates kept.
     */
    List<String> nameList = new ArrayList<String>();
    /**
     * Segments of accepted values, appended with no duplicate check.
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
            rs = stmt.executeQuery(CountSqlEnum.SPEC.getSql());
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
        // Appends "offset,count" to the enum's SQL; page 0 adds "0,50000".
        String querySql = QuerySqlEnum.SPEC.getSql() + startPage * pageSize + "," + pageSize;
        log.info("开始处理页数" + startPage + ",查询语句：" + querySql);
        try {
            // A plain Statement per page, since the query has no parameters.
            Statement stmt = DataBaseUtils.getConn().createStatement();
            ResultSet rs = stmt.executeQuery(querySql);
            String name;
            while (rs.next()) {
                name = rs.getString(1);
                if (!StringUtils.isEmpty(name)) {
                    // 特征符过滤
                    String dealName = dealMatches(name);
                    if (!StringUtils.isEmpty(dealName)){
                        nameList.add(dealName);
                        // Every segment goes in as is, so the same segment from many rows repeats
                        // in spec.dic.
                        dicList.addAll(SentencesUtil.toSentenceList(dealName));
                    }
                }
            }
            rs.close();
            stmt.close();
            DataBaseUtils.getConn().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String dealMatches(String msg) {
        if (msg.matches("[A-Za-z0-9\u00b7\\-]{2,12}")) {
            if (msg.matches("[0-9]{2,12}")) {
                return null;
            }
            return msg;
        } else {
            return null;
        }
    }
}
