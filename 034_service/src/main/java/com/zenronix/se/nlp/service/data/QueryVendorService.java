/*
 * Exports vendor names from the database into a .txt file and a .dic file under the request's
 * output path. saveDataToTxt runs a count query, works out how many pages of 50000 rows that
 * makes, and calls dealData once per page. dealData cleans each name through dealMatches, drops
 * duplicates into nameList and adds each kept name's sentence split to dicList. Both lists are
 * instance state shared by these methods, which is why saveDataToTxt is synchronized and clears
 * them first. The files are written only after the count and every page succeed; otherwise an
 * IllegalStateException is thrown.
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
import java.sql.Connection;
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

@Service("queryVendorService")
public class QueryVendorService implements QueryCorpusDataService {

    private static final Logger log = LoggerFactory.getLogger(QueryVendorService.class);

    /**
     * 后缀
     */
    private final String suffix_txt =".txt";
    private final String suffix_dic =".dic";

    /**
     * 文件名
     */
    private final String fileName = "vendor";

    /**
     * 词条清洗
     */
    private final String preTxtUrl = "/basic/ignore-prefix-vendor.txt";
    private final String sufTxtUrl = "/basic/ignore-suffix-vendor.txt";

    /**
     * 分页
     */
    private static final int pageSize = 50000;


    /**
     * These lists are fields, not locals. They are cleared at the start of each saveDataToTxt call.
     */
    List<String> nameList = new ArrayList<>();
    List<String> dicList = new ArrayList<>();


    @Override
    public synchronized QueryCorpusDataRspBo saveDataToTxt(QueryCorpusDataReqBo reqBo) {
        // Without clearing, names from an earlier export would still be present and would also
        // block re-adding the same names as duplicates.
        nameList.clear();
        dicList.clear();
        String txtFile = reqBo.getOutPath()+fileName + suffix_txt;
        String dicFile = reqBo.getOutPath()+fileName + suffix_dic;
        QueryCorpusDataRspBo rspBo = new QueryCorpusDataRspBo();
        int counter = 0;
        Statement stmt = null;
        Exception failure = null;

        //查询的总记录数量
        try {
            stmt = DataBaseUtils.getConn().createStatement();
            // If the query returns several rows, counter keeps the first column of the last one;
            // with no rows it stays 0.
            ResultSet rs = stmt.executeQuery(CountSqlEnum.VENDOR.getSql());
            while (rs.next()) {
                counter = rs.getInt(1);
            }
            rs.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed count leaves counter at 0, so no pages are read and the recorded failure is
            // thrown further down.
            failure = e;
        }

        //查询返回的总分页
        int totalPage;
        // Ceiling division: 120000 rows gives 2 full pages plus a remainder of 20000, so 3 pages;
        // 100000 rows gives exactly 2.
        if(counter%pageSize==0){
            totalPage = counter/pageSize;
        }else {
            totalPage = counter/pageSize +1;
        }
        log.info("查询返回的总记录数量："+counter+",返回的总分页："+totalPage);


        // 分批次读取
        try {
            for (int i=0;i<totalPage;i++){
                dealData(i);
            }
        } catch (RuntimeException e) {
            // Catching RuntimeException picks up the IllegalStateException from dealData, so the
            // statement and connection are still closed before it is rethrown.
            failure = e;
        }

        try {
            if (stmt != null) {
                stmt.close();
            }
            DataBaseUtils.getConn().close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (failure != null) {
            throw new IllegalStateException("查询供应商数据失败", failure);
        }
        DataBaseUtils.writeContent(nameList,txtFile,true);
        DataBaseUtils.writeContent(dicList,dicFile,true);
        log.info("处理完成！！！！");

        // Code "0" is returned whenever this line is reached. Query errors above are thrown before it.
        rspBo.setFileName(dicFile);
        rspBo.setCode("0");
        rspBo.setMessage("成功");

        return rspBo;
    }

    // 处理数据
    private void dealData(int startPage){
        // The offset and size are appended as plain text to the enum's SQL, e.g. page 2 appends
        // "100000,50000".
        String querySql = QuerySqlEnum.VENDOR.getSql()+(startPage*pageSize)+","+pageSize;
        log.info("开始处理页数"+startPage+",查询语句："+querySql);

        try (Connection conn = DataBaseUtils.getConn();
             PreparedStatement prepareStatement =  conn.prepareStatement(querySql);
             ResultSet rs = prepareStatement.executeQuery()) {
            while (rs.next()) {
                String name  = rs.getString(1);
                //过滤词处理
                if(!StringUtils.isEmpty(name)){
                    String dealName = dealMatches(name);

                    if(!StringUtils.isEmpty(dealName)){

                        //去重
                        if(!nameList.contains(dealName)){
                            nameList.add(dealName);
                            dicList.addAll(SentencesUtil.toSentenceList(dealName));
                        }

                    }
                }

            }
            //Clean-up environment
            rs.close();
            prepareStatement.close();
            DataBaseUtils.getConn().close();
        } catch (Exception e) {
            e.printStackTrace();
            // Carries the page number so the caller's failure message shows which page broke.
            throw new IllegalStateException("处理页数失败："+startPage, e);
        }


    }

    /**
     * The ignore lists are read from the classpath on every call, so once per non-empty row. Each
     * entry is used as a regular expression in replaceAll and removes every match anywhere in the
     * name, not just at its start or end.
     */
    private String dealMatches(String msg) throws IOException {
        String line = msg;
        //去除括号
        line = line.replaceAll("\\(","");
        line = line.replaceAll("\\)","");
        // Full-width parentheses are removed as well as ASCII ones.
        line = line.replaceAll("\uFF08","");
        line = line.replaceAll("\uFF09","");

        //1.获取所有的前置词
        List<String> prefixList = ReadTxtUtil.readLine( this.getClass().getResourceAsStream(this.preTxtUrl));
        List<String> suffixList = ReadTxtUtil.readLine( this.getClass().getResourceAsStream(this.sufTxtUrl));

        //2.过滤前置过滤词
        for (String pre : prefixList) {
            line =line.replaceAll(pre,"");
        }

        //3.过滤后置过滤词
        for (String suf : suffixList) {
            line =line.replaceAll(suf,"");
        }

        return line;
    }

}
