/*
 * For each brand ID in ucc_brand, fetches at most one commodity name, removes braces and square
 * brackets, and writes each page's names to its own numbered file. saveDataToTxt counts the
 * brands, and dealData handles one page of 1000 brand IDs, with one extra query per brand. No
 * lists are kept in fields; each page builds and writes its own list. No dictionary file is made.
 */
package com.zenronix.se.nlp.service.data;

import com.zenronix.se.nlp.intfs.QueryCorpusDataService;
import com.zenronix.se.nlp.req.QueryCorpusDataReqBo;
import com.zenronix.se.nlp.rsp.QueryCorpusDataRspBo;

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

/** 商品名称服务 **/
@Service("queryNewCommodityService")
public class QueryNewCommodityService implements QueryCorpusDataService {
	private static final Logger log = LoggerFactory.getLogger(QueryNewCommodityService.class);
	private final String suffix_txt =".txt";
	private final String fileName="commodity-bd";
	/**
	 * 1000 brands per page; 2500 brands give 3 pages and files commodity-bd0.txt to
	 * commodity-bd2.txt.
	 */
	private static final int pageSize = 1000;

	@Override
	public QueryCorpusDataRspBo saveDataToTxt(QueryCorpusDataReqBo reqBo) {
		QueryCorpusDataRspBo rspBo = new QueryCorpusDataRspBo();
		/** 数据总条数 **/
		int counter = 0;
		/** 数据总页数 **/
		int totalPage;
		Statement stmt = null;
		ResultSet rs = null;
		String countSql = "SELECT COUNT(0) from ucc_brand";
		try {
			/* 查询总条数 */
			stmt=DataBaseUtils.getConn().createStatement();
			rs = stmt.executeQuery(countSql);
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
			/* 查询 */
			dealData(i, reqBo.getOutPath());
		}
		try {
			stmt.close();
			DataBaseUtils.getConn().close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		log.info("处理完成！！！！");
		rspBo.setCode("0");
		rspBo.setMessage("成功");
		return rspBo;
	}

	private void dealData(int startPage,String outPath) {
		// outPath is joined to the name with no separator, so it must end with one.
		String txtFile = outPath+fileName + startPage+ suffix_txt;
		String querySql = "SELECT brand_id from ucc_brand LIMIT "+startPage *pageSize + "," + pageSize;
		log.info("开始处理页数" + startPage + ",生成文件:"+ txtFile+"," +querySql);
		List<String> nameList = new ArrayList<String>();
		try {
			PreparedStatement prepareStatement = DataBaseUtils.getConn().prepareStatement(querySql);
			ResultSet rs = prepareStatement.executeQuery(querySql);
			PreparedStatement gstatement = null;
			ResultSet crs = null;
			while (rs.next()){
				String brandId = rs.getString(1);
				if (!StringUtils.isEmpty(brandId)){
					// LIMIT 1 gives at most one name per brand, so the while below runs at most
					// once.
					String goodsQuery = "SELECT COMMODITY_NAME from ucc_commodity where brand_id = ? LIMIT 1";
					// A new prepared statement per brand, bound to the brand ID as a parameter.
					gstatement = DataBaseUtils.getConn().prepareStatement(goodsQuery);
					gstatement.setString(1, brandId);
					crs = gstatement.executeQuery();
					while (crs.next()){
						String name = crs.getString(1);
						if (!StringUtils.isEmpty(name)) {
							// 数据原始清洗
							String dealName = dealSpecialSymbols(name);
							nameList.add(dealName);
						}
					}

				}
			}

			// Written before the closes; if the page throws earlier, its file is not written and
			// the next page still runs.
			DataBaseUtils.writeContent(nameList, txtFile, true);

			rs.close();
			crs.close();
			gstatement.close();
			prepareStatement.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 数据原始低噪音处理 **/
	private String dealSpecialSymbols(String msg) {
		// Removes only ASCII and fullwidth braces and square brackets; parentheses, letters and
		// digits are kept.
		String line = msg.replaceAll("\\{","")
				.replaceAll("}", "")
				.replaceAll("\\[", "")
				.replaceAll("]", "")
				.replaceAll("【", "")
				.replaceAll("】","");
		return line;
	}
}
