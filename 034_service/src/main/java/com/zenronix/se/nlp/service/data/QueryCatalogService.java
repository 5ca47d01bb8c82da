/*
 * Exports catalog names into catalog.txt and catalog.dic under the request's output path, using
 * the same count, page and append flow as the brand export. dealData fetches each 50000-row page
 * and keeps only the names that dealMatches accepts. Each kept name goes to nameList, and its
 * sentence pieces go to dicList. Because the two lists are instance fields reused across calls,
 * saveDataToTxt is synchronized and clears them at the start.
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

/** 
* @Description: 目录
*/
 
@Service("queryCatalogService")
public class QueryCatalogService implements QueryCorpusDataService {

    private static final Logger log = LoggerFactory.getLogger(QueryCatalogService.class);

    private final String suffix_txt = ".txt";

    private final String suffix_dic = ".dic";

    private final String fileName = "catalog";

	private static final int pageSize = 50000;
    
    private final String txtUrl = "/basic/exclusion-catalog.txt";

    private List<String> nameList = new ArrayList<>();

	private List<String> dicList = new ArrayList<>();

	@Override
	public synchronized QueryCorpusDataRspBo saveDataToTxt(QueryCorpusDataReqBo reqBo) {
		nameList.clear();
		dicList.clear();
		String txtFile = reqBo.getOutPath()+fileName+suffix_txt;
		String dicFile = reqBo.getOutPath()+fileName+suffix_dic;
		QueryCorpusDataRspBo rspBo = new QueryCorpusDataRspBo();
		//查询总记录数
        int counter = 0;
        Statement stmt = null;
        try {
            stmt = DataBaseUtils.getConn().createStatement();// 进行一个简单的查询
            ResultSet rs = stmt.executeQuery(CountSqlEnum.CATALOG.getSql());
            while (rs.next())
                counter = rs.getInt(1);
            rs.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        int totalPage = 0;
        // The page count rounds up: 50001 rows make 2 pages, and exactly 50000 rows make 1.
        if (counter % pageSize == 0) {
			totalPage = counter / pageSize;
        } else {
			totalPage = counter / pageSize + 1;
        }
		log.info("查询返回的总记录数量：" + counter + ",返回的总分页：" + totalPage);
		//分页处理
        for (int i = 0; i < totalPage; i++) {
            dealData(i);
        }
        try {
            stmt.close();
            DataBaseUtils.getConn().close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        //将查询到的数据写入outPath 的语料和词典文本
        DataBaseUtils.writeContent(nameList, txtFile, true);
        DataBaseUtils.writeContent(dicList, dicFile, true);
		log.info("处理完成！！！！");
		rspBo.setFileName(dicFile);
		rspBo.setCode("0");
		rspBo.setMessage("成功");

		return rspBo;
	}
    
    /**
     * 分页处理目录数据
     *
     * @param startPage
     */
    private void dealData(int startPage) {
    	// The offset and limit are appended directly to the enum's SQL text; page 1 adds
    	// 50000,50000.
    	String querySql = QuerySqlEnum.CATALOG.getSql() + (startPage * pageSize) + "," + pageSize;
    	log.info("开始处理页数" + startPage + ",查询语句：" + querySql);
    	try {
    		PreparedStatement prepareStatement = DataBaseUtils.getConn().prepareStatement(querySql);
    		ResultSet rs = prepareStatement.executeQuery(querySql);
            //获取以及处理目录数据
    		while (rs.next()) {
    			String name = rs.getString(1);
    			if (!StringUtils.isEmpty(name)) {
                    String dealName = dealMatches(name);
                    // A null from dealMatches means the name was filtered out, and isEmpty catches
                    // that null as well.
                    if (StringUtils.isEmpty(dealName)) {
                        continue;
                    }
    				nameList.add(dealName);
    				dicList.addAll(SentencesUtil.toSentenceList(dealName));
    			}
    		}
    		rs.close();
    		prepareStatement.close();
    		DataBaseUtils.getConn().close();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    private String dealMatches(String msg) throws IOException{
    	// The exclusion list is read again from the classpath for every row. If the resource is
    	// missing, getResourceAsStream returns null, and the exception ends processing of the current
    	// page.
    	List<String> list = ReadTxtUtil.readLine(this.getClass().getResourceAsStream(txtUrl));
    	//过滤条件
		if (msg.matches("[\\u4e00-\\u9fa5]{2,4}")) {
			for (String exclusionStr : list) {
				if (msg.contains(exclusionStr)) {
					return null;
				}
			}
			return msg;
		}
		return null;
	}
}
