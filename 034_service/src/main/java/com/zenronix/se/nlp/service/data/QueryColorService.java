/*
 * Exports color names into color.txt and color.dic, using the same counted, paged export as the
 * other corpus services. dealData reads each page through a plain Statement. It keeps a name only
 * when dealMatches accepts its shape and isContains finds a listed color character or word in it.
 * Kept names go to nameList, and their sentence pieces from HanLP go to dicList. Both lists live
 * on the instance, so saveDataToTxt is synchronized and empties them before each run.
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

/** 
* @Description: 颜色 
*/
@Service("queryColorService")
public class QueryColorService implements QueryCorpusDataService {

    private static final Logger log = LoggerFactory.getLogger(QueryColorService.class);

    //一个汉字的整个字符库
    private final String oneWordColor = "黄橙绿白黑蓝灰红紫棕粉桔褐青兰";
    
    //两个汉字的整个字符库
    private final String doubleWordColor = "卡其咖啡";
    
    private final String suffix_txt = ".txt";

    private final String suffix_dic = ".dic";

    private final String fileName = "color";
    
    private static final int pageSize = 50000;
    
    List<String> nameList = new ArrayList<>();

    List<String> dicList = new ArrayList<>();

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
            ResultSet rs = stmt.executeQuery(CountSqlEnum.COLOR.getSql());
            // counter takes the first column of the last row returned. A failed query leaves it at
            // 0, and no page is processed.
            while (rs.next())
                counter = rs.getInt(1);
            rs.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        int totalPage = 0;
        // The page count rounds up, so 100001 rows become 3 pages.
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
     * 分页处理颜色数据
     *
     * @param startPage
     */
    private void dealData(int startPage) {
    	// Page n appends the offset n*50000 and the size 50000 to the enum's SQL text.
    	String querySql = QuerySqlEnum.COLOR.getSql() + (startPage * pageSize) + "," + pageSize;
    	log.info("开始处理页数" + startPage + ",查询语句：" + querySql);
    	try {
    		Statement stmt = DataBaseUtils.getConn().createStatement(); 
    		ResultSet rs = stmt.executeQuery(querySql);
            //获取以及处理颜色数据
    		while (rs.next()) {
    			String name = rs.getString(1);
    			if (!StringUtils.isEmpty(name)) {
                    String dealName = dealMatches(name);
                    if (StringUtils.isEmpty(dealName)) {
                        continue;
                    }
    				nameList.add(dealName);
    				dicList.addAll(SentencesUtil.toSentenceList(dealName));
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
		//根据正则表达式过滤
		if (msg.matches("[\\u4e00-\\u9fa5]{3}|[\\u4e00-\\u9fa5][色]")) {
			if(isContains(msg)){
				return msg;
			}
		}
		return null;
	}


    public Boolean isContains(String str){
        boolean flag =false;
        // The first loop stops at the first single-character hit. The second loop still runs
        // afterwards, but it can only set flag to true again, so the result is true if any listed
        // character or word appears.
        for(int i = 0 ;i<oneWordColor.length();i++){
            if(str.contains(oneWordColor.substring(i,i+1))) {
                flag = true;
                break;
            }
        }
        // Stepping by 2 yields 卡其 at i=0 and 咖啡 at i=2. An odd-length string would make substring
        // throw at the last step.
        for(int i = 0 ;i<doubleWordColor.length();i=i+2){
            if(str.contains(doubleWordColor.substring(i,i+2))){
                flag = true;
                break;
            }
        }
        return flag;
    }
}
