/*
 * Exports brand names from the database into a corpus .txt file and a dictionary .dic file under
 * the request's output path. saveDataToTxt counts the rows and fetches them in pages of 50000
 * through dealData. dealData splits each mixed Latin/Chinese name with dealMatches, adds both
 * parts to nameList and adds their sentence pieces to dicList. The two lists are then appended to
 * the files. The lists are instance state shared across calls, which is why saveDataToTxt is
 * synchronized and clears them first.
 */
package com.zenronix.se.nlp.service.data;

import com.hankcs.hanlp.utility.SentencesUtil;
import com.zenronix.se.nlp.intfs.QueryCorpusDataService;
import com.zenronix.se.nlp.req.QueryCorpusDataReqBo;
import com.zenronix.se.nlp.rsp.QueryCorpusDataRspBo;
import com.zenronix.se.nlp.service.constant.CountSqlEnum;
import com.zenronix.se.nlp.service.constant.QuerySqlEnum;

import java.io.UnsupportedEncodingException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/** 
* @Description:查询品牌 
*/
@Service("queryBrandService")
public class QueryBrandService implements QueryCorpusDataService {

    private static final Logger log = LoggerFactory.getLogger(QueryBrandService.class);

    private final String suffix_txt = ".txt";

    private final String suffix_dic = ".dic";

    private final String fileName = "brand";

	private static final int pageSize = 50000;

	private List<String> nameList = new ArrayList<>();

	List<String> dicList = new ArrayList<>();
    
	
	@Override
	public synchronized QueryCorpusDataRspBo saveDataToTxt(QueryCorpusDataReqBo reqBo) {
		nameList.clear();
		dicList.clear();
		QueryCorpusDataRspBo rspBo = new QueryCorpusDataRspBo();
		//查询总记录数
        int counter = 0;
        Statement stmt = null;
        try {
            stmt = DataBaseUtils.getConn().createStatement();// 进行一个简单的查询
            ResultSet rs = stmt.executeQuery(CountSqlEnum.BRAND.getSql());
            // The first column of the last row returned becomes the count. If the query fails,
            // counter stays 0.
            while (rs.next())
                counter = rs.getInt(1);
            rs.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        int totalPage = 0;
        // This is ceiling division. 120000 rows give 2 full pages with 20000 left over, so 3
        // pages; 0 rows give 0 pages, and no page query runs.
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
		String txtFile = reqBo.getOutPath()+fileName+suffix_txt;
		String dicFile = reqBo.getOutPath()+fileName+suffix_dic;
		log.info("开始生成语料文件");
		// In append mode, repeated runs add to existing files instead of replacing them. The
		// response reports code 0 whatever writeContent returned.
		DataBaseUtils.writeContent(nameList, txtFile, true);
		log.info("开始生成词典文件");
        DataBaseUtils.writeContent(dicList, dicFile, true);
		log.info("处理完成！！！！");
		rspBo.setFileName(dicFile);
		rspBo.setCode("0");
		rspBo.setMessage("成功");

		return rspBo;
	}

	/**
	 * 分页处理品牌数据
	 *
	 * @param startPage
	 */
	private void dealData(int startPage) {
		// The page offset and size are concatenated directly after the enum's SQL text, so page 2
		// adds 100000,50000.
		String querySql = QuerySqlEnum.BRAND.getSql() + (startPage * pageSize) + "," + pageSize;
		log.info("开始处理页数" + startPage + ",查询语句：" + querySql);
		try {
			PreparedStatement prepareStatement = DataBaseUtils.getConn().prepareStatement(querySql);
			ResultSet rs = prepareStatement.executeQuery(querySql);
			//处理品牌数据
			while (rs.next()) {
				String name = rs.getString(1);
				if (!StringUtils.isEmpty(name)) {
					String[] dealName = dealMatches(name);
					if (!ObjectUtils.isEmpty(dealName)) {
						for (String s : dealName) {
							nameList.add(s);
							// Both halves go to the corpus. The dictionary gets the sentence
							// pieces that HanLP's SentencesUtil splits each half into.
							dicList.addAll(SentencesUtil.toSentenceList(s));
						}
					}
				}
			}
			rs.close();
			prepareStatement.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private String[] dealMatches(String msg) throws UnsupportedEncodingException
	{
		String line = msg.replaceAll("（", "")
				.replaceAll("）", "")
				.replaceAll("\\(", "")
				.replaceAll("\\)", "")
				.replaceAll("/", "")
				.replaceAll("-", "")
				.replaceAll(";", "")
				.replaceAll("；", "")
				.replaceAll("\\+", "")
				.replaceAll(":", "")
				.replaceAll("\\*", "")
				.replaceAll(" ", "")
				.replaceAll("·", "");
		// After punctuation and spaces are removed, a name is kept only if it is 2 to 7 Latin
		// letters followed by 2 to 5 Chinese characters, or the reverse. Anything else returns
		// null, and the caller skips it.
		if (line.matches("[A-Za-z]{2,7}[\\u4e00-\\u9fa5]{2,5}|[\\u4e00-\\u9fa5]{2,5}[A-Za-z]{2,7}"))
		{
			// 在中英文交界处拆成两段
			for (int i = 1;i <line.length()-1;i++) {
				// A Latin letter takes 1 UTF-8 byte and these Chinese characters take 3, so the
				// first change in byte length marks the boundary. For Nike耐克 the change occurs at
				// i=3, giving Nike and 耐克.
				if (line.substring(i, i+1).getBytes("UTF-8").length != line.substring(i+1, i+2).getBytes("UTF-8").length) {
					String[] str = new String[2];
					str[0] = line.substring(0, i+1);
					str[1] = line.substring(i+1,line.length());
					return str;
				}
			}
		}
		return null;
	}
    
}
