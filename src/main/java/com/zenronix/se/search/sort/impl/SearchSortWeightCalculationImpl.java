/*
 * Computes word weights over a corpus of product names read from Excel. TF_IDF reads every sheet
 * and tokenizes each row's product name with the query-analysis service, so each row becomes one
 * document. It then has statistics count token occurrences and document occurrences and turn them
 * into inverse word frequency (iwf) and inverse document frequency (idf). Counts and weights are
 * kept in the service's instance fields and are filled only after TF_IDF has run.
 */
package com.zenronix.se.search.sort.impl;

import cn.hutool.poi.excel.ExcelReader;
import cn.hutool.poi.excel.ExcelUtil;

import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.search.sort.QueryAnalysisSingleAtomService;
import com.zenronix.se.search.sort.SearchSortWeightCalculation;
import com.zenronix.se.search.sort.bo.QueryAnalysisExcelDataBO;
import com.zenronix.se.search.sort.bo.QueryAnalysisReqBO;
import com.zenronix.se.search.sort.exception.SearchSortException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Data;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 排序权重计算（TF-IDF / IWF）
 **/

@Data
@Service
public class SearchSortWeightCalculationImpl implements SearchSortWeightCalculation {

    private static final Logger log = LoggerFactory.getLogger(SearchSortWeightCalculationImpl.class);

    /**
     * 单个搜索请求数据预处理能力
     */
    @Autowired
    private QueryAnalysisSingleAtomService queryAnalysisSingleService;

    /**
     * 缓存客户端 search-service-配置
     */
    @Autowired
    private CacheClient cacheClient;


    /**
     * 全局词总数
     */
    private int wordTotal = 0;

    /**
     * 全局文档总数
     */
    private int docTotal = 0;

    /**
     *  每个词在某个文档的词频
     */
    private Map<String, Double> tf = new HashMap<>();

    /**
     * 每个词的逆文档频率
     */
    private Map<String, Double> idf = new HashMap<>();

    /**
     * 每个词的逆词频
     */
    private Map<String,Double> iwf = new HashMap<>();

    private File file;

    /**
     * 加载初始化
     */
    public void TF_IDF(File file){
        List<List<String>> query = readExcel(file);
        statistics(query);

    }

    /**
     *  参与计算数据整理
     * @param query
     */
    private void statistics(List<List<String>> query) {
        // docTotal is reassigned on each call, while wordTotal and the maps keep whatever earlier
        // calls added.
        docTotal = query.size();
        query.forEach( list -> {
            list.forEach(str -> {
                // iwf first holds each token's raw count over all documents, repeats included, and
                // wordTotal counts every token.
                if (!iwf.containsKey(str)){
                    iwf.put(str,0d);
                }
                iwf.put(str,iwf.get(str) + 1);
                wordTotal++;
            });

            // Deduplicating the document's tokens makes idf count documents containing a word, not
            // its occurrences.
            list = list.stream().distinct().collect(Collectors.toList());

            list.forEach(str -> {
                if (!idf.containsKey(str)){
                    idf.put(str,0d);
                }
                idf.put(str,idf.get(str) + 1);
            });
        });

        // An int divided by a Double gives a double, e.g. 10 tokens in all and a word seen twice
        // gives log(5) ≈ 1.609.
        iwf.replaceAll( (k,v) -> Math.log(wordTotal/iwf.get(k)));

        // The +1 makes a word found in every document negative: with 4 documents, a word in 1
        // gives log(2) ≈ 0.693, in 3 gives log(1) = 0, in 4 gives log(0.8) ≈ -0.223.
        idf.replaceAll((k,v) -> Math.log((double)docTotal/((double)idf.get(k)+1)));

    }
    /**
     * 读取Excel数据
     *
     * @param fileName 文件路径
     * @return 每个商品名称的分词结果
     */
    public  List<List<String>> readExcel(File fileName) throws SearchSortException {
        try {

            List<List<String>> excelDataBOList = new ArrayList<>();
            // This first reader only counts the sheets and is closed at once; each sheet is
            // reopened by index below.
            ExcelReader reader = ExcelUtil.getReader(fileName);
            //Excel中的Sheet数量
            int sheetCount = reader.getWorkbook().getNumberOfSheets();
            reader.close();
            // Read once from the cache and used for every row's tokenization; the cached value
            // must be a Long or absent for the cast to succeed.
            Long seChannelType = (Long) cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE");

            for (int i = 0; i < sheetCount; i++) {
                reader = ExcelUtil.getReader(fileName, i);
                //读取每个Sheet
                reader.addHeaderAlias("编号", "num");
                reader.addHeaderAlias("搜索词", "queryConditions");
                reader.addHeaderAlias("分词结果", "participle");
                reader.addHeaderAlias("商品名称", "commodityName");
                List<QueryAnalysisExcelDataBO> excelDataBOS;
                try {
                    excelDataBOS = reader.readAll(QueryAnalysisExcelDataBO.class);
                } finally {
                    // Closes each sheet's reader even when readAll fails.
                    reader.close();
                }
                excelDataBOS.forEach(data -> {
                    String commodityName = data.getCommodityName();
                    QueryAnalysisReqBO queryAnalysisReqBO = new QueryAnalysisReqBO();
                    queryAnalysisReqBO.setQueryConditions(commodityName);
                    // Token lists are appended in sheet then row order, one per row, so every row
                    // counts as one document in statistics.
                    List<String> participle = queryAnalysisSingleService.getQueryAnalysisParticiple(queryAnalysisReqBO, seChannelType);
                    excelDataBOList.add(participle);
                });
            }

            return excelDataBOList;
        } catch (SearchSortException e) {
            // Only SearchSortException is caught and rewrapped; other exceptions from reading or
            // tokenizing reach the caller unchanged.
            log.error("{}{}{}", "9999", "TF-IDF 初始化xlsx解析失败！", e);
            throw new SearchSortException("9999",  "TF-IDF 初始化xlsx解析失败！", e);
        }

    }
}
