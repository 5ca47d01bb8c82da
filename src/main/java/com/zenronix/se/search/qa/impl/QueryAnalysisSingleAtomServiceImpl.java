/*
 * Runs one query-analysis request and also handles file upload and file-record storage for batch
 * searches. singleAnalysis hands a non-empty query to taskAtom, which first tokenizes the query
 * through the analyzer service and then posts the request as JSON to the configured query URL. The
 * JSON reply is mapped into product entries, each with its own name tokens, plus category
 * predictions and recall and match figures. Any failure along that path becomes a "9999" response
 * instead of an exception. fileUpload copies the uploaded bytes and passes them to FileUpLoad with
 * the name split from its extension, and insertFileData maps a file record onto the list mapper.
 */
package com.zenronix.se.search.qa.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.ability.search.qa.bo.InsertFileDataBO;
import com.zenronix.se.base.ability.search.qa.bo.QueryAnalysisBO;
import com.zenronix.se.base.ability.search.qa.bo.SimplifiedProductInfoBO;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisFileUploadReqBO;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisReqBO;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisSearchGoodsReqBO;
import com.zenronix.se.base.ability.search.qa.bo.rsp.QueryAnalysisRspBO;
import com.zenronix.se.base.dao.QueryAnalysisFilesListMapper;
import com.zenronix.se.base.dao.po.QueryAnalysisFilesListPO;
import com.zenronix.se.search.normalized.AnalyzerTokensService;
import com.zenronix.se.search.normalized.bo.AnalyzerTokensBo;
import com.zenronix.se.search.normalized.bo.AnalyzerTokensReqBO;
import com.zenronix.se.search.normalized.bo.AnalyzerTokensRspBO;
import com.zenronix.se.search.qa.QueryAnalysisSingleAtomService;
import com.zenronix.se.search.qa.config.SearchQaConfig;
import com.zenronix.se.search.sort.exception.SearchSortException;
import com.zenronix.se.search.util.SearchQaHttpUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 分析系统原子层
 */
@Service
public class QueryAnalysisSingleAtomServiceImpl implements QueryAnalysisSingleAtomService {
    private static final Logger log = LoggerFactory.getLogger(QueryAnalysisSingleAtomServiceImpl.class);
    private static final org.apache.logging.log4j.Logger LOGGER = LogManager.getLogger(QueryAnalysisSingleAtomServiceImpl.class);

    /**
     * Supplies the query endpoint URL and the maximum number of products kept from each reply.
     */
    @Autowired
    SearchQaConfig searchQaConfig;
    @Autowired
    private FileUpLoad fileUpLoad;
    @Autowired
    private QueryAnalysisFilesListMapper queryAnalysisFilesListMapper;
    @Autowired
    private AnalyzerTokensService analyzerTokensService;
    @Autowired
    private CacheClient cacheClient;

    /**
     * A single shared Gson instance serializes every outgoing request body.
     */
    private static final Gson GSON = new Gson();

    /**
     * 查询分析单次原子层
     *
     * @param queryAnalysisSearchGoodsReqBO
     * @return
     */
    @Override
    public QueryAnalysisRspBO singleAnalysis(QueryAnalysisSearchGoodsReqBO queryAnalysisSearchGoodsReqBO) {
        // A blank query skips both the analyzer and the HTTP call and returns success with empty
        // token and result lists, echoing the blank query back.
        if (StringUtils.isEmpty(queryAnalysisSearchGoodsReqBO.getQueryStr())) { //如果参数为空值,直接返回空
            QueryAnalysisRspBO queryAnalysisRspBO = new QueryAnalysisRspBO();
            queryAnalysisRspBO.setRespCode("0000");
            queryAnalysisRspBO.setRespDesc("调用成功！");
            queryAnalysisRspBO.setQueryConditions(queryAnalysisSearchGoodsReqBO.getQueryStr());
            queryAnalysisRspBO.setQueryResults(new LinkedList<SimplifiedProductInfoBO>());
            queryAnalysisRspBO.setParticiple(new LinkedList<String>());
            return queryAnalysisRspBO;
        }
        // The query is echoed into the response before the try block, so it is present on both the
        // success path and the failure path.
        QueryAnalysisRspBO queryAnalysisRspBO = new QueryAnalysisRspBO();
        queryAnalysisRspBO.setQueryConditions(queryAnalysisSearchGoodsReqBO.getQueryStr());
        try {
            // Tokenizer failures (SearchSortException), HTTP callback failures and the null check
            // below all end in the single catch block that sets code "9999".
            QueryAnalysisBO queryAnalysisBO = taskAtom(queryAnalysisSearchGoodsReqBO);
            if (queryAnalysisBO == null) {
                throw new Exception("查询结果为null");
            } else {

                queryAnalysisRspBO.setRespCode("0000");
                queryAnalysisRspBO.setRespDesc("调用成功！");
                queryAnalysisRspBO.setParticiple(queryAnalysisBO.getParticiple());
                // An empty product list still counts as success ("0000"); only a remark is added
                // to flag it.
                if (queryAnalysisBO.getQueryResults().size() == 0) {
                    queryAnalysisRspBO.setRemark("查询结果为空！");
                }
                queryAnalysisRspBO.setQueryResults(queryAnalysisBO.getQueryResults());
                queryAnalysisRspBO.setAnalyzerCatalogIndexData(queryAnalysisBO.getAnalyzerCatalogIndexData());
                queryAnalysisRspBO.setReCallType(queryAnalysisBO.getReCallType());
                queryAnalysisRspBO.setFullTextMatchRate(queryAnalysisBO.getFullTextMatchRate());
                queryAnalysisRspBO.setKeyFieldsMatchRate(queryAnalysisBO.getKeyFieldsMatchRate());
                queryAnalysisRspBO.setQueryResultType(queryAnalysisBO.getQueryResultType());

            }
        } catch (Exception e) {
            // The description joins the exception message with a fixed suffix, while the remark
            // strips the "java.lang.Exception:" prefix that wrapped exceptions carry in their
            // messages.
            queryAnalysisRspBO.setRespCode("9999");
            queryAnalysisRspBO.setRespDesc(e.getMessage() + "，查询分析单原子层调用失败！");
            queryAnalysisRspBO.setRemark(e.getMessage().replace("java.lang.Exception:", ""));
        }
        return queryAnalysisRspBO;

    }

    /**
     * Tokenizes the query first, so an analyzer failure stops the request before any HTTP call is
     * made, then copies the fields of the remote result onto a fresh object.
     */
    public QueryAnalysisBO taskAtom(QueryAnalysisSearchGoodsReqBO queryAnalysisSearchGoodsReqBO) throws Exception {
        QueryAnalysisBO queryAnalysisBO = new QueryAnalysisBO();

        QueryAnalysisReqBO queryAnalysisReqBO = new QueryAnalysisReqBO();
        queryAnalysisReqBO.setQueryConditions(queryAnalysisSearchGoodsReqBO.getQueryStr());
        queryAnalysisBO.setParticiple(getQueryAnalysisParticiple(queryAnalysisReqBO));
        QueryAnalysisBO tmp = getQueryAnalysisQueryResults(queryAnalysisSearchGoodsReqBO);
        queryAnalysisBO.setQueryResults(tmp.getQueryResults());
        queryAnalysisBO.setAnalyzerCatalogIndexData(tmp.getAnalyzerCatalogIndexData());
        queryAnalysisBO.setReCallType(tmp.getReCallType());
        queryAnalysisBO.setFullTextMatchRate(tmp.getFullTextMatchRate());
        queryAnalysisBO.setKeyFieldsMatchRate(tmp.getKeyFieldsMatchRate());
        queryAnalysisBO.setQueryResultType(tmp.getQueryResultType());

        return queryAnalysisBO;
    }

    /**
     * 获取分词
     *
     * @param queryAnalysisReqBO
     */
    @Override
    public List<String> getQueryAnalysisParticiple(QueryAnalysisReqBO queryAnalysisReqBO) {
        try {
            AnalyzerTokensReqBO reqBO = new AnalyzerTokensReqBO();
            reqBO.setTokens(queryAnalysisReqBO.getQueryConditions());
            // The channel type passed to the analyzer is read from the cache under a fixed key and
            // cast to Long on every call.
            AnalyzerTokensRspBO rspBO = analyzerTokensService.analyzer(reqBO, (Long) cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE"));

            // The returned rows are copied into a new list and only each row's token text is kept,
            // in the analyzer's order.
            List<AnalyzerTokensBo> analyzerTokensBos = new ArrayList<AnalyzerTokensBo>(rspBO.getRows());

            List<String> stringList = new LinkedList<>();
            if (!CollectionUtils.isEmpty(analyzerTokensBos)) {
                for (int i = 0; i < analyzerTokensBos.size(); i++) {

                    stringList.add(analyzerTokensBos.get(i).getToken());

                }

            }

            return stringList;
        } catch (Exception e) {
            // Logs the failure and rethrows it as SearchSortException with code "9999", so callers
            // see one failure type for any tokenization error.
            log.error("{}{}{}", "9999", "分词获取失败！", e);
            throw new SearchSortException("9999", "分词获取失败！", e);
        }


    }

    /**
     * 获取原子系统结果集合
     *
     * @param queryAnalysisSearchGoodsReqBO
     */
    public QueryAnalysisBO getQueryAnalysisQueryResults(QueryAnalysisSearchGoodsReqBO queryAnalysisSearchGoodsReqBO) throws Exception {

        // These locals are final because the HTTP callback lambda fills them; the product list is
        // attached to the result only after the call returns.
        final QueryAnalysisBO queryAnalysisBO = new QueryAnalysisBO();
        final List<SimplifiedProductInfoBO> simplifiedProductInfoBOS = new ArrayList<SimplifiedProductInfoBO>();

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json;charset=UTF-8");
        // A fixed query token is set on the request object itself before serialization, so the
        // caller's object is changed as well.
        queryAnalysisSearchGoodsReqBO.setQryToken("_token_for_query_tool_");

        // The response is handled in a callback that receives the HTTP status and the body text;
        // the lambda returns the status on success.
        SearchQaHttpUtil.doPostJson(searchQaConfig.getQueryUrl().trim(), GSON.toJson(queryAnalysisSearchGoodsReqBO), (status, json) -> {
            // Any status other than 200 discards the body and raises a RuntimeException wrapping a
            // "no data" message.
            if (status != 200) {
                LOGGER.error("调用失败！");
                throw new RuntimeException(new Exception("无法获取数据"));
            } else {

                try {
                    // The reply is expected to hold a "data" object with a "result" list of
                    // products and an "l3CategoryPredictionResults" list of strings; a missing key
                    // or wrong type drops into the catch below.
                    JSONObject obj = JSON.parseObject(json);

                    JSONObject data = (JSONObject) obj.get("data");
                    //商品信息
                    List<JSONObject> result = (List<JSONObject>) data.get("result");
                    //三级类目信息
                    List<String> l3CategoryPredictionResults = (List<String>) data.get("l3CategoryPredictionResults");
                    // A non-empty category list is passed through unchanged; the fallback lists
                    // carry a message in place of categories.
                    if (l3CategoryPredictionResults.size() != 0) { //三级类目列表字段有值
                        try {

                            //原样返回原子系统查询的三级类目

                            queryAnalysisBO.setAnalyzerCatalogIndexData(l3CategoryPredictionResults);

                        }catch (Exception e){
                            queryAnalysisBO.setAnalyzerCatalogIndexData(new LinkedList<String>() {
                                /**
                                 * 序列化
                                 */
                                private static final long serialVersionUID = 7665831013498152493L;

                                {
                                    add("调用地址存在问题");
                                }
                            });
                        }
                    } else { //三级类目列表字段为空值
                        // An empty category list is replaced by a one-element list holding a
                        // message, so the field is never left empty.
                        queryAnalysisBO.setAnalyzerCatalogIndexData(new LinkedList<String>() {
                            /**
                             * 序列化
                             */
                            private static final long serialVersionUID = 7665831013498152493L;

                            {
                                add("三级类目为空!");
                            }
                        });
                    }
                    // The recall type and both match rates are copied straight from the reply,
                    // with casts to Integer and String.
                    queryAnalysisBO.setReCallType((Integer) data.get("reCallType"));
                    queryAnalysisBO.setFullTextMatchRate((String) data.get("fullTextMatchRate"));
                    queryAnalysisBO.setKeyFieldsMatchRate((String) data.get("keyFieldsMatchRate"));
                    queryAnalysisBO.setQueryResultType((String) data.get("queryResultType"));


                    // num counts the products taken so far and is checked against the configured
                    // size after each add; with a size of 5 and 8 products, the loop stops after
                    // the fifth.
                    int num = 0;
                    for (JSONObject jsonObject : result) {

                        num++;
                        SimplifiedProductInfoBO simplifiedProductInfoBO = new SimplifiedProductInfoBO();
                        simplifiedProductInfoBO.setCommodityName((String) jsonObject.get("skuName"));
                        //分词对象
                        QueryAnalysisReqBO queryAnalysisReqBO = new QueryAnalysisReqBO();
                        queryAnalysisReqBO.setQueryConditions(simplifiedProductInfoBO.getCommodityName());
                        // Each product name goes through the same analyzer as the query, so a
                        // reply with n products makes n more analyzer calls.
                        simplifiedProductInfoBO.setCommodityNameParticiples(getQueryAnalysisParticiple(queryAnalysisReqBO));
                        simplifiedProductInfoBO.setCatalogAllName((String) jsonObject.get("catalogAllName"));
                        // The weight is converted through its string form, so a numeric 0.85 or a
                        // string "0.85" both become 0.85.
                        if (jsonObject.containsKey("weight")) {
                            simplifiedProductInfoBO.setWeight(Double.parseDouble(String.valueOf(jsonObject.get("weight"))));
                        } else {
                            // -1.0 marks a product whose reply has no weight key.
                            simplifiedProductInfoBO.setWeight(-1.0);
                        }

                        simplifiedProductInfoBOS.add(simplifiedProductInfoBO);
                        if (num == searchQaConfig.getQuerySize()) {
                            break;
                        }
                    }
                    // Parsing or analyzer errors inside this block are logged and rethrown as one
                    // generic RuntimeException, which hides the original cause message.
                    return status;
                } catch (Exception e) {
                    log.error(e.getMessage());
                    throw new RuntimeException(new Exception("返回字段获取异常"));
                }
            }

        }, headerMap);

        // Attaches the list the callback filled; if the callback returned early the list is simply
        // empty.
        queryAnalysisBO.setQueryResults(simplifiedProductInfoBOS);
        return queryAnalysisBO;
    }


    /**
     * 文件批量检索 上传文件 获取文件路径
     *
     * @param queryAnalysisFileUploadReqBO
     * @return 文件路径
     */
    @Override
    public String fileUpload(QueryAnalysisFileUploadReqBO queryAnalysisFileUploadReqBO) throws Exception {
        try {
            InputStream inputStream = new ByteArrayInputStream(queryAnalysisFileUploadReqBO.getFile());
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int len;
            // Copies the request bytes into a buffer in 1024-byte chunks until read reports no
            // more data.
            while ((len = inputStream.read(b)) > 0) {
                outputStream.write(b, 0, len);
            }
            inputStream.close();

            // The file name is split on every dot, and the last part is used as the extension. For
            // example, "report.v2.xlsx" gives the extension "xlsx" and the remaining parts
            // "report" and "v2".
            String[] files = queryAnalysisFileUploadReqBO.getFileName().split("\\.");
            String fileType = files[files.length - 1];

            // The remaining parts are joined with no separator, so "report.v2.xlsx" is uploaded as
            // name "reportv2" with extension ".xlsx". A name without a dot, such as "data", gives
            // an empty name and the extension ".data".
            String[] filenameNew = Arrays.copyOf(files, files.length - 1);


            return fileUpLoad.upload(String.join("", filenameNew), outputStream.toByteArray(), "." + fileType);


        } catch (Exception e) {
            // Any failure is rethrown as a checked Exception whose message starts with the file
            // name.
            throw new Exception(queryAnalysisFileUploadReqBO.getFileName() + "文件上传失败" + e.getMessage());

        }
    }

    //插入文件记录
    @Override
    public int insertFileData(InsertFileDataBO insertFileDataBO) {
        // Copies only the id, name, URL and category onto the persistence object.
        QueryAnalysisFilesListPO queryAnalysisFilesListPO = new QueryAnalysisFilesListPO();
        queryAnalysisFilesListPO.setId(insertFileDataBO.getId());
        queryAnalysisFilesListPO.setFilename(insertFileDataBO.getFilename());
        queryAnalysisFilesListPO.setFileurl(insertFileDataBO.getFileurl());
        queryAnalysisFilesListPO.setCategory(insertFileDataBO.getCategory());

        // Returns the mapper's insert result unchanged.
        return queryAnalysisFilesListMapper.insert(queryAnalysisFilesListPO);
    }
}
