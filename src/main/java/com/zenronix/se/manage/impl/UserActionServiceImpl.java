/*
 * Logs search requests and user actions on results into log tables of the "DATAPLAT" datasource,
 * linking them through one cache entry per user. insertSearchRecord writes that entry (queryStr,
 * searchId, traceId), keeping the searchId when the query text repeats, then inserts one request
 * row and one result row. insertUserActionRecord reads the entry to tag a collection, add-to-cart
 * or detail-view row with the same ids, so for a user it only writes once insertSearchRecord has
 * run. Both methods insert through hand-written SQL with TO_TIMESTAMP when the driver class name
 * contains "dm", and otherwise save JFinal Records by table name.
 */
package com.zenronix.se.manage.impl;

import com.alibaba.fastjson.JSON;
import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Record;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.cache.CacheClient;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.manage.api.SearchResultService;
import com.zenronix.se.manage.bo.SearchRecordReqBO;
import com.zenronix.se.manage.bo.SearchResultUseActionBO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserActionServiceImpl implements SearchResultService {
    private static final Logger log = LoggerFactory.getLogger(UserActionServiceImpl.class);

    /**
     * Holds the per-user entry that carries searchId and traceId from insertSearchRecord to
     * insertUserActionRecord.
     */
    @Autowired
    private CacheClient cacheClient;
    /**
     * Only tested with a case-sensitive contains("dm"), so any driver class name holding that
     * substring anywhere takes the native SQL path.
     */
    @Value("${spring.datasource.driver-class-name}")
    private String driverName;

    /**
     * Returns the searchId as a decimal string; the cache entry is written before either insert
     * runs, so it already holds the new ids if an insert then throws.
     */
    @Transactional
    @Override
    public String insertSearchRecord(SearchRecordReqBO reqBO) {
        // 入参userId固定为1
        reqBO.setUserId(1L);

        Long searchId = 0L;
        // A new traceId is drawn on every call, even when the searchId is reused, so several page
        // requests for one query share a searchId but each has its own traceId.
        Long traceId = Sequence.getInstance().nextId();
        // With no entry for the user, a new searchId starts a new search session.
        if (null == cacheClient.get("{SEARCH}_USER_ACTION_" + reqBO.getUserId())) {
            searchId = Sequence.getInstance().nextId();
            Map<String, Object> rMap = new HashMap<>();
            rMap.put("queryStr", reqBO.getQueryStr());
            rMap.put("searchId", searchId);
            rMap.put("traceId", traceId);
            cacheClient.set("{SEARCH}_USER_ACTION_" + reqBO.getUserId(), JSON.toJSONString(rMap));
        } else {
            //存在缓存，searchId取缓存的值，queryStr判断一致则取值,无则新生成数据
            String info = cacheClient.get("{SEARCH}_USER_ACTION_" + reqBO.getUserId()).toString();
            // Both query texts go through Objects.equals, so two nulls also count as a match.
            Map<String, Object> infoMap = JSON.parseObject(info);
            Object cachedQueryStr = infoMap.get("queryStr");
            String queryStr = cachedQueryStr == null ? null : cachedQueryStr.toString();
            // Example: cached "phone" and requested "phone" keeps the cached searchId and only
            // replaces traceId; requested "tablet" draws a new searchId and overwrites the whole
            // entry.
            if (Objects.equals(reqBO.getQueryStr(), queryStr)) {
                // Assumes a matching entry always carries searchId; a missing key throws here,
                // outside the try block.
                searchId = Long.valueOf(infoMap.get("searchId").toString());
                infoMap.put("traceId", traceId);
                //以用户id为key 放入缓存
                cacheClient.set("{SEARCH}_USER_ACTION_" + reqBO.getUserId(), JSON.toJSONString(infoMap));
            } else {
                searchId = Sequence.getInstance().nextId();
                Map<String, Object> rMap = new HashMap<>();
                rMap.put("queryStr", reqBO.getQueryStr());
                rMap.put("searchId", searchId);
                rMap.put("traceId", traceId);
                cacheClient.set("{SEARCH}_USER_ACTION_" + reqBO.getUserId(), JSON.toJSONString(rMap));
            }
        }
        try {
            // 防止null进行筛选
            String filter = reqBO.getQueryFilterList() == null ? "[]" : reqBO.getQueryFilterList();
            // Plain text replacement of three filterName labels with shorter ones; it only matches
            // the exact form "filterName":"…" with no spaces around the colon, and other labels
            // pass through unchanged.
            filter = filter.replace("\"filterName\":\"品牌名称\"", "\"filterName\":\"品牌\"");
            filter = filter.replace("\"filterName\":\"三级类目名称\"", "\"filterName\":\"分类\"");
            filter = filter.replace("\"filterName\":\"供应商名称\"", "\"filterName\":\"供应商\"");

            // The Record is saved only on the non-"dm" path; the native path binds the same values
            // as SQL parameters.
            Record record = new Record();
            record.set("TRACE_ID", traceId);
            record.set("SEARCH_ID", searchId);
            record.set("CREATE_TIME", new Date());
            record.set("PAGE_NO", reqBO.getPageNo());
            record.set("PAGE_SIZE", reqBO.getPageSize());
            record.set("QUERY_STR", reqBO.getQueryStr());
            // USER_PERMISSION is the fixed "22" on both paths; in the native SQL it is a literal,
            // not a parameter.
            record.set("USER_PERMISSION", "22");
            record.set("QUERY_FILTER_LIST", filter);
            record.set("USER_ID", reqBO.getUserId()+"");



            // 保存 记录
            if (driverName.contains("dm")) {
                // 使用原生SQL插入数据，处理达梦数据库时间函数
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The time is formatted to whole seconds and parsed back by TO_TIMESTAMP with the
                // matching pattern, so milliseconds are dropped on this path.
                String createTime = sdf.format(new Date());

                // 处理可能为空的字符串字段
                String queryStr = reqBO.getQueryStr() != null ? reqBO.getQueryStr() : "";
                String filterValue = filter != null ? filter : "";
                String userId = reqBO.getUserId() + "";
                // On the native path null page values, query text and filter become empty strings,
                // while the Record path stores them as null.
                String pageNo = reqBO.getPageNo() != null ? reqBO.getPageNo() : "";
                String pageSize = reqBO.getPageSize() != null ? reqBO.getPageSize() : "";

                String insertSql = "INSERT INTO STAND_SE_IN_LOG (TRACE_ID, SEARCH_ID, CREATE_TIME, PAGE_NO, PAGE_SIZE, QUERY_STR, USER_PERMISSION, QUERY_FILTER_LIST, USER_ID) " +
                        "VALUES (?, ?, TO_TIMESTAMP(?, 'YYYY-MM-DD HH24:MI:SS'), ?, ?, ?, '22', ?, ?)";
                // Argument order must follow the column list, skipping USER_PERMISSION, which is
                // written as the literal '22'.
                Db.use("DATAPLAT").update(insertSql, traceId, searchId, createTime, pageNo, pageSize, queryStr, filterValue, userId);
            } else {
                Db.use("DATAPLAT").save("stand_se_in_log", record);
            }

            // The result row reuses the same traceId and searchId as the request row, so the two
            // tables join on them.
            Record record11 = new Record();
            record11.set("TRACE_ID", traceId);
            record11.set("SEARCH_ID", searchId);
            record11.set("CREATE_TIME", new Date());
            record11.set("PAGE_NO", reqBO.getPageNo());
            record11.set("PAGE_SIZE", reqBO.getPageSize());
            record11.set("records_total", reqBO.getRecordsTotal());
            record11.set("total", reqBO.getTotal());

            // 保存 记录
            if (driverName.contains("dm")) {
                // 使用原生SQL插入数据，处理达梦数据库时间函数
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String createTime = sdf.format(new Date());

                // 处理可能为空的字段
                String pageNo = reqBO.getPageNo() != null ? reqBO.getPageNo() : "";
                String pageSize = reqBO.getPageSize() != null ? reqBO.getPageSize() : "";

                String insertSql = "INSERT INTO STAND_SE_OUT_LOG (TRACE_ID, SEARCH_ID, CREATE_TIME, PAGE_NO, PAGE_SIZE, RECORDS_TOTAL, TOTAL) " +
                        "VALUES (?, ?, TO_TIMESTAMP(?, 'YYYY-MM-DD HH24:MI:SS'), ?, ?, ?, ?)";
                // recordsTotal and total are bound as given, with no null replacement, unlike the
                // page values.
                Db.use("DATAPLAT").update(insertSql, traceId, searchId, createTime, pageNo, pageSize, reqBO.getRecordsTotal(), reqBO.getTotal());
            } else {
                Db.use("DATAPLAT").save("stand_se_out_log", record11);
            }

            // 不需要返回所有的响应参数概要  仅返回一个searchID
            return searchId + "";
        } catch (Exception e) {
            // The original exception reaches only the log; callers get a ZTBusinessException with
            // a fixed message.
            log.error("插入失败", e);
            throw new ZTBusinessException("插入失败");
        }
    }

    /**
     * Writes nothing when the user has no cache entry, so an action is tied to whichever search
     * call last wrote the entry.
     */
    @Override
    public void insertUserActionRecord(SearchResultUseActionBO reqBO) {

        // 入参userId固定为1
        reqBO.setUserId(1L);

        Long traceId = 0L;
        Long searchId = 0L;
        Object cacheInfo = cacheClient.get("{SEARCH}_USER_ACTION_" + reqBO.getUserId());
        String info = cacheInfo == null ? null : cacheInfo.toString();
        // A missing entry gives null text, which fastjson parses to a null map, skipping the whole
        // method body.
        Map<String, Object> infoMap = JSON.parseObject(info);
        if (infoMap != null) {
            // Assumes the entry holds traceId and searchId; a missing key throws before the try
            // block.
            traceId = Long.valueOf(infoMap.get("traceId").toString());
            searchId = Long.valueOf(infoMap.get("searchId").toString());
            try {
                log.info("收藏加购详情日志入参:{}", reqBO);
                // Switching on a null actionType throws NullPointerException, which the catch
                // turns into ZTBusinessException.
                switch (reqBO.getActionType()) {
                    //收藏
                    case "0":
                        Record record = new Record();
                        // Each action row gets its own id from Sequence, while TRACE_ID and
                        // SEARCH_ID link it to the search.
                        record.set("COLLECTION_ID", Sequence.getInstance().nextId());
                        record.set("TRACE_ID", traceId);
                        record.set("SEARCH_ID", searchId);
                        record.set("CREATE_TIME", new Date());
                        record.set("SKU_ID", reqBO.getSkuId());
                        record.set("SKU_NAME", reqBO.getSkuName());
                        // SHOP_CODE takes the request's supplierId.
                        record.set("SHOP_CODE", reqBO.getSupplierId());
                        record.set("USER_ID", reqBO.getUserId()+"");
                        record.set("USER_PERMISSION", "22");


                        // 保存记录
                        if (driverName.contains("dm")) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String createTime = sdf.format(new Date());
                            Long collectionId = Sequence.getInstance().nextId();

                            String skuId = reqBO.getSkuId() != null ? reqBO.getSkuId() : "";
                            String skuName = reqBO.getSkuName() != null ? reqBO.getSkuName() : "";
                            String shopCode = reqBO.getSupplierId() != null ? reqBO.getSupplierId() : "";
                            String userId = reqBO.getUserId() + "";

                            String insertSql = "INSERT INTO STAND_SE_COLLECTION_IN_LOG (COLLECTION_ID, TRACE_ID, SEARCH_ID, CREATE_TIME, SKU_ID, SKU_NAME, SHOP_CODE, USER_ID, USER_PERMISSION) " +
                                    "VALUES (?, ?, ?, TO_TIMESTAMP(?, 'YYYY-MM-DD HH24:MI:SS'), ?, ?, ?, ?, '22')";
                            // Null skuId, skuName and supplierId are bound as empty strings here,
                            // but stay null on the Record path.
                            Db.use("DATAPLAT").update(insertSql, collectionId, traceId, searchId, createTime, skuId, skuName, shopCode, userId);
                        } else {
                            Db.use("DATAPLAT").save("stand_se_collection_in_log", record);
                        }
                        break;
                    //加购
                    case "1":
                        Record record1 = new Record();
                        // The add-to-cart row keeps only the SKU id, not its name or shop.
                        record1.set("ADD_ID", Sequence.getInstance().nextId());
                        record1.set("TRACE_ID", traceId);
                        record1.set("SEARCH_ID", searchId);
                        record1.set("CREATE_TIME", new Date());
                        record1.set("SKU_ID", reqBO.getSkuId());
                        record1.set("USER_ID", reqBO.getUserId()+"");
                        record1.set("USER_PERMISSION", "22");

               

                        // 保存记录
                        if (driverName.contains("dm")) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String createTime = sdf.format(new Date());
                            Long addId = Sequence.getInstance().nextId();

                            String skuId = reqBO.getSkuId() != null ? reqBO.getSkuId() : "";
                            String userId = reqBO.getUserId() + "";

                            String insertSql = "INSERT INTO STAND_SE_ADD_PURCHASE_IN_LOG (ADD_ID, TRACE_ID, SEARCH_ID, CREATE_TIME, SKU_ID, USER_ID, USER_PERMISSION) " +
                                    "VALUES (?, ?, ?, TO_TIMESTAMP(?, 'YYYY-MM-DD HH24:MI:SS'), ?, ?, '22')";
                            Db.use("DATAPLAT").update(insertSql, addId, traceId, searchId, createTime, skuId, userId);
                        } else {
                            Db.use("DATAPLAT").save("stand_se_add_purchase_in_log", record1);
                        }
                        break;
                    //进入详情页
                    case "2":
                        Record record2 = new Record();
                        // The detail-view row has the same columns as the add-to-cart row, under
                        // DETAIL_ID.
                        record2.set("DETAIL_ID", Sequence.getInstance().nextId());
                        record2.set("TRACE_ID", traceId);
                        record2.set("SEARCH_ID", searchId);
                        record2.set("CREATE_TIME", new Date());
                        record2.set("SKU_ID", reqBO.getSkuId());
                        record2.set("USER_ID", reqBO.getUserId()+"");
                        record2.set("USER_PERMISSION", "22");

                            // 保存记录

                        if (driverName.contains("dm")) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String createTime = sdf.format(new Date());
                            Long detailId = Sequence.getInstance().nextId();

                            String skuId = reqBO.getSkuId() != null ? reqBO.getSkuId() : "";
                            String userId = reqBO.getUserId() + "";

                            String insertSql = "INSERT INTO STAND_SE_COMM_DETAIL_IN_LOG (DETAIL_ID, TRACE_ID, SEARCH_ID, CREATE_TIME, SKU_ID, USER_ID, USER_PERMISSION) " +
                                    "VALUES (?, ?, ?, TO_TIMESTAMP(?, 'YYYY-MM-DD HH24:MI:SS'), ?, ?, '22')";
                            Db.use("DATAPLAT").update(insertSql, detailId, traceId, searchId, createTime, skuId, userId);
                        } else {
                            Db.use("DATAPLAT").save("stand_se_comm_detail_in_log", record2);
                        }
                        break;
                    // Any actionType other than "0", "1" or "2" writes nothing and raises no
                    // error.
                    default:
                        break;
                }
            } catch (Exception e) {
                log.error("插入失败", e);
                throw new ZTBusinessException("插入失败");
            }
        }
    }

}
