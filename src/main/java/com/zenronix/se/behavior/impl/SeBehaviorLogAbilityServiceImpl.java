/*
 * Records user-behavior events (searches, add-to-cart actions, product-detail views and
 * collections) as rows in tables of the DATAPLAT data source, each received as a JSON body on a
 * POST endpoint. Every handler first logs its request serialized to JSON and cut to a configured
 * length, then builds a JFinal Record stamped with the current time. When the configured driver
 * class name contains "dm", the row is instead written by a hand-built INSERT whose timestamp goes
 * through TO_TIMESTAMP and whose text values are quoted by processStringField; otherwise Db.save
 * stores the Record. The "In" handlers generate a new id from the Sequence singleton and return it
 * with the search and trace ids, and the matching "Out" request bodies carry those same id fields,
 * which the "Out" handlers store exactly as received.
 */
package com.zenronix.se.behavior.impl;

import com.alibaba.fastjson.JSON;
import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Record;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.behavior.api.SeBehaviorLogAbilityService;
import com.zenronix.se.behavior.api.bo.SeAddPurchaseInLogBO;
import com.zenronix.se.behavior.api.bo.SeAddPurchaseInLogRspBO;
import com.zenronix.se.behavior.api.bo.SeAddPurchaseOutLogBO;
import com.zenronix.se.behavior.api.bo.SeCollectionInLogBO;
import com.zenronix.se.behavior.api.bo.SeCollectionInLogRspBO;
import com.zenronix.se.behavior.api.bo.SeCommDetailInLogBO;
import com.zenronix.se.behavior.api.bo.SeCommDetailInLogRspBO;
import com.zenronix.se.behavior.api.bo.SeCommDetailOutLogBO;
import com.zenronix.se.behavior.api.bo.SeSearchInLogBO;
import com.zenronix.se.behavior.api.bo.SeSearchInLogRspBO;
import com.zenronix.se.behavior.api.bo.SeSearchOutLogBO;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Each public handler is mapped as a POST endpoint whose last path segment is the method name,
 * under this prefix, and binds the request body from JSON into the declared request type.
 */
@RestController
@RequestMapping("search-engine-group/3.0.0/com.zenronix.se.behavior.api.SeBehaviorLogAbilityService")
public class SeBehaviorLogAbilityServiceImpl implements SeBehaviorLogAbilityService {
    /**
     * Upper bound on how many characters of a request's JSON each handler logs, defaulting to 500
     * when aop.maxParamOutSize is not configured; for example, a 720-character JSON is logged as
     * its first 500 characters followed by six dots.
     */
    @Value("${aop.maxParamOutSize:500}")
    private Integer MAX_PARAM_OUT_SIZE;
    // 从配置信息中获取数据库驱动信息
    @Value("${spring.datasource.driver-class-name}")
    private String driverName;
    private static final Logger logger = LoggerFactory.getLogger(SeBehaviorLogAbilityServiceImpl.class);
    /**
     * 搜索用户行为记录，入参
     * @param reqBO
     * @return
     */
    @PostMapping("putSearchInLog")
    @Override
    public SeSearchInLogRspBO putSearchInLog(@RequestBody SeSearchInLogBO reqBO){
        // The full request is serialized even when only a prefix will be logged, and the length
        // check that follows counts Java chars, not bytes.
        String jsonStr = JSON.toJSONString(reqBO);
        // Only text strictly longer than the limit is cut, so a JSON of exactly 500 characters is
        // logged whole; because length exceeds the limit here, substring(0, limit) cannot run past
        // the end of the string.
        if(jsonStr.length() > MAX_PARAM_OUT_SIZE){
            jsonStr = jsonStr.substring(0,MAX_PARAM_OUT_SIZE) + "......";
        }
        logger.info("搜索用户行为记录，入参:{}",jsonStr);

        // Filled only after the insert has run, so an exception from the database leaves this
        // handler without returning a response.
        SeSearchInLogRspBO rspBO = new SeSearchInLogRspBO();

        LocalDate now = LocalDate.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMM");
        now.format(formatter);

        //如果入参没有传searchId，则自动生成
        Long searchId = reqBO.getSearchId();
        // A non-null searchId supplied by the caller is kept as is; only a null gets a fresh id
        // from Sequence, and whichever value results is both stored and returned.
        if(reqBO.getSearchId() == null){
            searchId = Sequence.getInstance().nextId();
        }
        // Unlike searchId, the trace id is newly generated on every call, so each stored search
        // row gets its own TRACE_ID even when callers reuse a SEARCH_ID.
        Long traceId = Sequence.getInstance().nextId();

        // 创建记录
        Record record = new Record()
                .set("TRACE_ID", traceId)
                .set("SEARCH_ID", searchId)
                .set("CREATE_TIME", new Date())
                .set("PAGE_NO", reqBO.getPageNo())
                .set("PAGE_SIZE", reqBO.getPageSize())
                .set("QUERY_STR", reqBO.getQueryStr())
                .set("QUERY_CHANNEL_ID", reqBO.getQueryChannelId())
                .set("LEVEL", reqBO.getLevel())
                .set("BRAND_ID", reqBO.getBrandId())
                .set("SUPPLIER_SHOP_ID",reqBO.getSupplierShopId())
                .set("ORDER_BY_COLUMN", reqBO.getOrderByColumn())
                .set("ORDER_TYPE", reqBO.getOrderType())
                .set("QUERY_FILTER_LIST", reqBO.getQueryFilterList())
                .set("QUERY_PROPERTY_LIST", reqBO.getQueryPropertyList())
                .set("MIN_SALE_PRICE", reqBO.getMinSalePrice())
                .set("MAX_SALE_PRICE", reqBO.getMaxSalePrice())
                .set("MUST_TERMS_LIST", reqBO.getMustTermsList())
                .set("MUST_NOT_TERMS_LIST", reqBO.getMustNotTermsList())
                .set("SHOULD_LIST", reqBO.getShouldList())
                .set("SHOULD_NOT_LIST", reqBO.getShouldNotList())
                .set("AGREEMENT_ID", reqBO.getAgreementId())
                .set("ORG_PATH", reqBO.getOrgPath())
                .set("ORG_ID_IN", reqBO.getOrgIdIn())
                .set("USER_ID", reqBO.getUserId()+"")
                .set("USER_PERMISSION", reqBO.getUserPermission())
                .set("ACTIVITY_ID", reqBO.getActivityId())
                .set("COMPANY_ID", reqBO.getCompanyId())
                .set("COMMODITY_TYPE_IDS", reqBO.getCommodityTypeIds())
                .set("ACCURACY_FLAG", reqBO.getAccuracyFlag());
        // Branch choice is a plain substring test: any driver class name containing "dm" takes the
        // hand-built INSERT, and everything else takes the Record save. The Record is built first
        // in both cases because this branch reads its CREATE_TIME back. In both branches USER_ID
        // is getUserId()+"", so a null user id is stored as the four-letter text null rather than
        // as SQL NULL.
        if (driverName.contains("dm")) {
            // 达梦数据库：先将createTime转换为字符串，再通过TO_TIMESTAMP转为时间存入数据库
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formats the same Date held in the Record to whole seconds in the JVM's default time
            // zone, so 08:15:30.999 is written as 08:15:30; this pattern and the TO_TIMESTAMP
            // format below must stay in step field for field. traceId and searchId are
            // concatenated unquoted as numbers, every other value passes through
            // processStringField, and the column list must stay in exactly the same order as the
            // VALUES list.
            String createTime = sdf.format(record.getDate("CREATE_TIME"));
            // 构建SQL插入语句
            String sql = "INSERT INTO STAND_SE_IN_LOG (" +
                    "TRACE_ID, SEARCH_ID, CREATE_TIME, PAGE_NO, PAGE_SIZE, " +
                    "QUERY_STR, QUERY_CHANNEL_ID, LEVEL, BRAND_ID, SUPPLIER_SHOP_ID, " +
                    "ORDER_BY_COLUMN, ORDER_TYPE, QUERY_FILTER_LIST, QUERY_PROPERTY_LIST, " +
                    "MIN_SALE_PRICE, MAX_SALE_PRICE, MUST_TERMS_LIST, MUST_NOT_TERMS_LIST, " +
                    "SHOULD_LIST, SHOULD_NOT_LIST, AGREEMENT_ID, ORG_PATH, ORG_ID_IN, " +
                    "USER_ID, USER_PERMISSION, ACTIVITY_ID, COMPANY_ID, COMMODITY_TYPE_IDS, " +
                    "ACCURACY_FLAG) VALUES (" +
                    traceId + ", " +
                    searchId + ", " +
                    "TO_TIMESTAMP('" + createTime + "', 'YYYY-MM-DD HH24:MI:SS'), " +
                    processStringField(reqBO.getPageNo()) + ", " +
                    processStringField(reqBO.getPageSize()) + ", " +
                    processStringField(reqBO.getQueryStr()) + ", " +
                    processStringField(reqBO.getQueryChannelId()) + ", " +
                    processStringField(reqBO.getLevel()) + ", " +
                    processStringField(reqBO.getBrandId()) + ", " +
                    processStringField(reqBO.getSupplierShopId()) + ", " +
                    processStringField(reqBO.getOrderByColumn()) + ", " +
                    processStringField(reqBO.getOrderType()) + ", " +
                    processStringField(reqBO.getQueryFilterList()) + ", " +
                    processStringField(reqBO.getQueryPropertyList()) + ", " +
                    processStringField(reqBO.getMinSalePrice()) + ", " +
                    processStringField(reqBO.getMaxSalePrice()) + ", " +
                    processStringField(reqBO.getMustTermsList()) + ", " +
                    processStringField(reqBO.getMustNotTermsList()) + ", " +
                    processStringField(reqBO.getShouldList()) + ", " +
                    processStringField(reqBO.getShouldNotList()) + ", " +
                    processStringField(reqBO.getAgreementId()) + ", " +
                    processStringField(reqBO.getOrgPath()) + ", " +
                    processStringField(reqBO.getOrgIdIn()) + ", " +
                    processStringField(reqBO.getUserId() + "") + ", " +
                    processStringField(reqBO.getUserPermission()) + ", " +
                    processStringField(reqBO.getActivityId()) + ", " +
                    processStringField(reqBO.getCompanyId()) + ", " +
                    processStringField(reqBO.getCommodityTypeIds()) + ", " +
                    processStringField(reqBO.getAccuracyFlag()) +
                    ")";
            // 执行 SQL 语句
            Db.use("DATAPLAT").update(sql);
        } else {
            // Db.use selects the data source registered under the name DATAPLAT, and save builds
            // the INSERT from the Record's attribute names, so each attribute set above must match
            // a column of this table.
            Db.use("DATAPLAT").save("stand_se_in_log", record);
        }

        // Returns the searchId actually stored, whether the caller sent it or it was generated,
        // together with the new traceId.
        rspBO.setSearchId(searchId);
        rspBO.setTraceId(traceId);
        // 返回结果
        return rspBO;
    }

    /**
     * 搜索用户行为记录，出参
     * @param reqBO
     */
    @PostMapping("putSearchOutLog")
    @Override
    public void putSearchOutLog(@RequestBody SeSearchOutLogBO reqBO) {
        // Request logging works as in putSearchInLog, with the same length limit and suffix.
        String jsonStr = JSON.toJSONString(reqBO);
        if(jsonStr.length() > MAX_PARAM_OUT_SIZE){
            jsonStr = jsonStr.substring(0,MAX_PARAM_OUT_SIZE) + "......";
        }
        logger.info("搜索用户行为记录，出参:{}",jsonStr);

        LocalDate now = LocalDate.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMM");
        now.format(formatter);

        // 创建记录
        Record record = new Record()
                .set("TRACE_ID", reqBO.getTraceId())
                .set("SEARCH_ID", reqBO.getSearchId())
                .set("CREATE_TIME", new Date())
                .set("PAGE_NO", reqBO.getPageNo())
                .set("PAGE_SIZE", reqBO.getPageSize())
                .set("RECORDS_TOTAL", reqBO.getRecordsTotal())
                .set("TOTAL", reqBO.getTotal())
                .set("RESULT", reqBO.getResult());
        // No id is generated in this handler: TRACE_ID and SEARCH_ID come from the request and are
        // concatenated without quotes, so a null value is written as the word null, which SQL
        // reads as NULL. PAGE_NO, PAGE_SIZE, RECORDS_TOTAL, TOTAL and RESULT are passed to
        // processStringField, so the request holds them as Strings and they are written as quoted
        // text.
        if (driverName.contains("dm")) {
            // 达梦数据库：先将createTime转换为字符串，再通过TO_TIMESTAMP转为时间存入数据库
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Second-precision text in the default time zone, parsed back by the TO_TIMESTAMP call
            // with the matching format.
            String createTime = sdf.format(record.getDate("CREATE_TIME"));
            // 构建SQL插入语句
            String sql = "INSERT INTO STAND_SE_OUT_LOG (" +
                    "TRACE_ID, SEARCH_ID, CREATE_TIME, PAGE_NO, PAGE_SIZE, " +
                    "RECORDS_TOTAL, TOTAL, RESULT) VALUES (" +
                    reqBO.getTraceId() + ", " +
                    reqBO.getSearchId() + ", " +
                    "TO_TIMESTAMP('" + createTime + "', 'YYYY-MM-DD HH24:MI:SS'), " +
                    processStringField(reqBO.getPageNo()) + ", " +
                    processStringField(reqBO.getPageSize()) + ", " +
                    processStringField(reqBO.getRecordsTotal()) + ", " +
                    processStringField(reqBO.getTotal()) + ", " +
                    processStringField(reqBO.getResult()) +
                    ")";
            // 执行 SQL 语句
            Db.use("DATAPLAT").update(sql);
        } else {
            // This branch stores the same eight columns, with CREATE_TIME taken from the Record's
            // Date rather than from formatted text.
            Db.use("DATAPLAT").save("stand_se_out_log", record);
        }
    }

    /**
     * 加购日志入参
     * @param reqBO
     * @return
     */
    @PostMapping("putAddPurchaseInLog")
    @Override
    public SeAddPurchaseInLogRspBO putAddPurchaseInLog(@RequestBody SeAddPurchaseInLogBO reqBO){
        // Truncated request logging, identical to the other handlers.
        String jsonStr = JSON.toJSONString(reqBO);
        if(jsonStr.length() > MAX_PARAM_OUT_SIZE){
            jsonStr = jsonStr.substring(0,MAX_PARAM_OUT_SIZE) + "......";
        }
        logger.info("加购日志入参:{}",jsonStr);

        // The addId returned here is generated on every call and the request cannot supply it,
        // while TRACE_ID and SEARCH_ID are copied from the request unchanged.
        SeAddPurchaseInLogRspBO rspBO = new SeAddPurchaseInLogRspBO();

        LocalDate now = LocalDate.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMM");
        now.format(formatter);

        // 获取新的addId
        Long addId = Sequence.getInstance().nextId();

        // 创建记录
        Record record = new Record()
                .set("ADD_ID", addId)
                .set("TRACE_ID", reqBO.getTraceId())
                .set("SEARCH_ID", reqBO.getSearchId())
                .set("CREATE_TIME", new Date())
                .set("SKU_ID", reqBO.getSkuId())
                .set("USER_ID", reqBO.getUserId()+"")
                .set("USER_PERMISSION", reqBO.getUserPermission())
                .set("ORG_PATH", reqBO.getOrgPath())
                .set("ORG_ID_IN", reqBO.getOrgIdIn())
                .set("USER_ID_IN", reqBO.getUserIdIn())
                .set("ADD_GOODS", reqBO.getAddGoods())
                .set("PROVINCE", reqBO.getProvince())
                .set("CITY", reqBO.getCity())
                .set("COUNTY", reqBO.getCounty())
                .set("TOWN", reqBO.getTown());
        // ADD_ID, TRACE_ID and SEARCH_ID go in unquoted, which suits numeric values; in
        // putAddPurchaseOutLog the same trace and search ids pass through processStringField and
        // are written as quoted text. USER_ID_IN, ADD_GOODS and the four address levels are quoted
        // text, or NULL when absent.
        if (driverName.contains("dm")) {
            // 达梦数据库：先将createTime转换为字符串，再通过TO_TIMESTAMP转为时间存入数据库
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Same second-precision formatting as the other handlers, read back by TO_TIMESTAMP.
            String createTime = sdf.format(record.getDate("CREATE_TIME"));
            // 构建SQL插入语句
            String sql = "INSERT INTO STAND_SE_ADD_PURCHASE_IN_LOG (" +
                    "ADD_ID, TRACE_ID, SEARCH_ID, CREATE_TIME, SKU_ID, " +
                    "USER_ID, USER_PERMISSION, ORG_PATH, ORG_ID_IN, USER_ID_IN, " +
                    "ADD_GOODS, PROVINCE, CITY, COUNTY, TOWN) VALUES (" +
                    addId + ", " +
                    reqBO.getTraceId() + ", " +
                    reqBO.getSearchId() + ", " +
                    "TO_TIMESTAMP('" + createTime + "', 'YYYY-MM-DD HH24:MI:SS'), " +
                    processStringField(reqBO.getSkuId()) + ", " +
                    processStringField(reqBO.getUserId() + "") + ", " +
                    processStringField(reqBO.getUserPermission()) + ", " +
                    processStringField(reqBO.getOrgPath()) + ", " +
                    processStringField(reqBO.getOrgIdIn()) + ", " +
                    processStringField(reqBO.getUserIdIn()) + ", " +
                    processStringField(reqBO.getAddGoods()) + ", " +
                    processStringField(reqBO.getProvince()) + ", " +
                    processStringField(reqBO.getCity()) + ", " +
                    processStringField(reqBO.getCounty()) + ", " +
                    processStringField(reqBO.getTown()) +
                    ")";
            // 执行 SQL 语句
            Db.use("DATAPLAT").update(sql);
        } else {
            // The Record branch writes the same fifteen columns named by the Record's attribute
            // keys.
            Db.use("DATAPLAT").save("stand_se_add_purchase_in_log", record);
        }

        // Echoes the request's searchId and traceId next to the new addId; a null in the request
        // comes back as null.
        rspBO.setAddId(addId);
        rspBO.setSearchId(reqBO.getSearchId());
        rspBO.setTraceId(reqBO.getTraceId());

        return rspBO;
    }

    /**
     * 加购日志出参
     * @param reqBO
     */
    @PostMapping("putAddPurchaseOutLog")
    @Override
    public void putAddPurchaseOutLog(@RequestBody SeAddPurchaseOutLogBO reqBO){
        // Truncated request logging, identical to the other handlers.
        String jsonStr = JSON.toJSONString(reqBO);
        if(jsonStr.length() > MAX_PARAM_OUT_SIZE){
            jsonStr = jsonStr.substring(0,MAX_PARAM_OUT_SIZE) + "......";
        }
        logger.info("加购日志出参:{}",jsonStr);
        LocalDate now = LocalDate.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMM");
        now.format(formatter);

        // Every id here comes from the request, and this handler generates nothing and returns
        // nothing.
        Record record = new Record()
                .set("ADD_ID", reqBO.getAddId())
                .set("TRACE_ID", reqBO.getTraceId())
                .set("SEARCH_ID", reqBO.getSearchId())
                .set("CREATE_TIME", new Date())
                .set("TIP_SUCCES_FLAG",reqBO.getTipSuccesFlag())
                .set("SKU_ID_MAP", reqBO.getSkuIdMap());
        // In this branch ADD_ID is concatenated bare while TRACE_ID and SEARCH_ID go through
        // processStringField and become quoted text. A null, empty or whitespace-only skuIdMap is
        // written as the empty literal '' rather than NULL, so a value of three spaces becomes ''.
        // The Record branch stores the request's skuIdMap unchanged, including null.
        if (driverName.contains("dm")) {
            // 达梦数据库：先将createTime转换为字符串，再通过TO_TIMESTAMP转为时间存入数据库
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Whole-second text in the default time zone for TO_TIMESTAMP.
            String createTime = sdf.format(record.getDate("CREATE_TIME"));
            // 构建SQL插入语句
            String sql = "INSERT INTO STAND_SE_ADD_PURCHASE_OUT_LOG (" +
                    "ADD_ID, TRACE_ID, SEARCH_ID, CREATE_TIME, TIP_SUCCES_FLAG, SKU_ID_MAP) VALUES (" +
                    reqBO.getAddId() + ", " +
                    processStringField(reqBO.getTraceId()) + ", " +
                    processStringField(reqBO.getSearchId()) + ", " +
                    "TO_TIMESTAMP('" + createTime + "', 'YYYY-MM-DD HH24:MI:SS'), " +
                    processStringField(reqBO.getTipSuccesFlag()) + ", " +
                    (StringUtils.isBlank(reqBO.getSkuIdMap()) ? "''" : processStringField(reqBO.getSkuIdMap())) +
                    ")";
            // 执行 SQL 语句
            Db.use("DATAPLAT").update(sql);
        } else {
            // Stores the six attributes set on the Record under the same column names.
            Db.use("DATAPLAT").save("stand_se_add_purchase_out_log", record);
        }
    }

    /**
     * 详情日志入参
     * @param reqBO
     * @return
     */
    @PostMapping("putCommDetailInLog")
    @Override
    public SeCommDetailInLogRspBO putCommDetailInLog(@RequestBody SeCommDetailInLogBO reqBO){
        // Truncated request logging, identical to the other handlers.
        String jsonStr = JSON.toJSONString(reqBO);
        if(jsonStr.length() > MAX_PARAM_OUT_SIZE){
            jsonStr = jsonStr.substring(0,MAX_PARAM_OUT_SIZE) + "......";
        }
        logger.info("详情日志入参:{}",jsonStr);

        // The response carries a detailId generated on every call plus the request's own search
        // and trace ids.
        SeCommDetailInLogRspBO rspBO = new SeCommDetailInLogRspBO();

        LocalDate now = LocalDate.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMM");
        now.format(formatter);

        // 获取新的detailId
        Long detailId = Sequence.getInstance().nextId();

        // 创建记录
        Record record = new Record()
                .set("DETAIL_ID", detailId)
                .set("TRACE_ID", reqBO.getTraceId())
                .set("SEARCH_ID", reqBO.getSearchId())
                .set("CREATE_TIME", new Date())
                .set("USER_ID", reqBO.getUserId()+"")
                .set("USER_PERMISSION", reqBO.getUserPermission())
                .set("PROVINCE", reqBO.getProvince())
                .set("CITY", reqBO.getCity())
                .set("COUNTY", reqBO.getCounty())
                .set("TOWN", reqBO.getTown())
                .set("RECORDS_TOTAL", reqBO.getRecordsTotal())
                .set("TOTAL", reqBO.getTotal())
                .set("SUPPLIER_SHOP_ID", reqBO.getSupplierShopId())
                .set("SKU_ID", reqBO.getSkuId())
                .set("NUM", reqBO.getNum())
                .set("COMPANY_ID", reqBO.getCompanyId());
        // DETAIL_ID, TRACE_ID and SEARCH_ID are written unquoted, while RECORDS_TOTAL, TOTAL and
        // NUM go through processStringField, so these counts reach the database as quoted text,
        // for example NUM "3" becomes '3'. The sixteen names in the column list must line up
        // one-to-one with the VALUES entries.
        if (driverName.contains("dm")) {
            // 达梦数据库：先将createTime转换为字符串，再通过TO_TIMESTAMP转为时间存入数据库
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatting in the JVM default time zone, which drops the milliseconds.
            String createTime = sdf.format(record.getDate("CREATE_TIME"));
            // 构建SQL插入语句
            String sql = "INSERT INTO STAND_SE_COMM_DETAIL_IN_LOG (" +
                    "DETAIL_ID, TRACE_ID, SEARCH_ID, CREATE_TIME, USER_ID, " +
                    "USER_PERMISSION, PROVINCE, CITY, COUNTY, TOWN, RECORDS_TOTAL, " +
                    "TOTAL, SUPPLIER_SHOP_ID, SKU_ID, NUM, COMPANY_ID) VALUES (" +
                    detailId + ", " +
                    reqBO.getTraceId() + ", " +
                    reqBO.getSearchId() + ", " +
                    "TO_TIMESTAMP('" + createTime + "', 'YYYY-MM-DD HH24:MI:SS'), " +
                    processStringField(reqBO.getUserId() + "") + ", " +
                    processStringField(reqBO.getUserPermission()) + ", " +
                    processStringField(reqBO.getProvince()) + ", " +
                    processStringField(reqBO.getCity()) + ", " +
                    processStringField(reqBO.getCounty()) + ", " +
                    processStringField(reqBO.getTown()) + ", " +
                    processStringField(reqBO.getRecordsTotal()) + ", " +
                    processStringField(reqBO.getTotal()) + ", " +
                    processStringField(reqBO.getSupplierShopId()) + ", " +
                    processStringField(reqBO.getSkuId()) + ", " +
                    processStringField(reqBO.getNum()) + ", " +
                    processStringField(reqBO.getCompanyId()) +
                    ")";
            // 执行 SQL 语句
            Db.use("DATAPLAT").update(sql);
        } else {
            // Same sixteen attributes stored through Db.save on the DATAPLAT data source.
            Db.use("DATAPLAT").save("stand_se_comm_detail_in_log", record);
        }
        // Returns the new detailId with the request's ids unchanged; callers send the detailId
        // back in the request for putCommDetailOutLog, which stores it as DETAIL_ID.
        rspBO.setDetailId(detailId);
        rspBO.setSearchId(reqBO.getSearchId());
        rspBO.setTraceId(reqBO.getTraceId());

        return rspBO;
    }

    /**
     * 详情日志出参
     * @param reqBO
     */
    @PostMapping("putCommDetailOutLog")
    @Override
    public void putCommDetailOutLog(@RequestBody SeCommDetailOutLogBO reqBO){
        // Truncated request logging, identical to the other handlers.
        String jsonStr = JSON.toJSONString(reqBO);
        if(jsonStr.length() > MAX_PARAM_OUT_SIZE){
            jsonStr = jsonStr.substring(0,MAX_PARAM_OUT_SIZE) + "......";
        }
        logger.info("详情日志出参:{}",jsonStr);

        LocalDate now = LocalDate.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMM");
        now.format(formatter);

        // 创建记录
        Record record = new Record()
                .set("DETAIL_ID", reqBO.getDetailId())
                .set("TRACE_ID", reqBO.getTraceId())
                .set("SEARCH_ID", reqBO.getSearchId())
                .set("CREATE_TIME", new Date())
                .set("COMMD_DETAILS_INFO", reqBO.getCommdDetailsInfo())
                .set("SKU_INFO_SALE_NUM", reqBO.getSkuInfoSaleNum())
                .set("ENT_AGREEMENT_CODE", reqBO.getEntAgreementCode());
        // DETAIL_ID, TRACE_ID and SEARCH_ID are taken from the request and concatenated unquoted,
        // and the three detail fields are quoted by processStringField, so any single quote inside
        // COMMD_DETAILS_INFO is doubled before it is embedded.
        if (driverName.contains("dm")) {
            // 达梦数据库：先将createTime转换为字符串，再通过TO_TIMESTAMP转为时间存入数据库
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Second-precision text in the default time zone, paired with the TO_TIMESTAMP format.
            String createTime = sdf.format(record.getDate("CREATE_TIME"));
            // 构建SQL插入语句
            String sql = "INSERT INTO STAND_SE_COMM_DETAIL_OUT_LOG (" +
                    "DETAIL_ID, TRACE_ID, SEARCH_ID, CREATE_TIME, COMMD_DETAILS_INFO, " +
                    "SKU_INFO_SALE_NUM, ENT_AGREEMENT_CODE) VALUES (" +
                    reqBO.getDetailId() + ", " +
                    reqBO.getTraceId() + ", " +
                    reqBO.getSearchId() + ", " +
                    "TO_TIMESTAMP('" + createTime + "', 'YYYY-MM-DD HH24:MI:SS'), " +
                    processStringField(reqBO.getCommdDetailsInfo()) + ", " +
                    processStringField(reqBO.getSkuInfoSaleNum()) + ", " +
                    processStringField(reqBO.getEntAgreementCode()) +
                    ")";
            // 执行 SQL 语句
            Db.use("DATAPLAT").update(sql);
        } else {
            // Stores the seven Record attributes; this handler returns nothing.
            Db.use("DATAPLAT").save("stand_se_comm_detail_out_log", record);
        }
    }

    /**
     * 收藏日志入参
     * @param reqBO
     * @return
     */
    @PostMapping("putCollectionInLog")
    @Override
    public SeCollectionInLogRspBO putCollectionInLog(@RequestBody SeCollectionInLogBO reqBO){
        // Truncated request logging, identical to the other handlers.
        String jsonStr = JSON.toJSONString(reqBO);
        if(jsonStr.length() > MAX_PARAM_OUT_SIZE){
            jsonStr = jsonStr.substring(0,MAX_PARAM_OUT_SIZE) + "......";
        }
        logger.info("收藏日志入参:{}",jsonStr);

        // Filled at the end with a COLLECTION_ID generated on every call plus the request's search
        // and trace ids.
        SeCollectionInLogRspBO rspBO = new SeCollectionInLogRspBO();

        LocalDate now = LocalDate.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMM");
        now.format(formatter);

        // 获取新的collection_id
        Long collId = Sequence.getInstance().nextId();

        // 创建记录
        Record record = new Record()
                .set("COLLECTION_ID", collId)
                .set("TRACE_ID", reqBO.getTraceId())
                .set("SEARCH_ID", reqBO.getSearchId())
                .set("CREATE_TIME", new Date())
                .set("SKU_ID", reqBO.getSkuId())
                .set("SKU_NAME", reqBO.getSkuName())
                .set("SHOP_CODE", reqBO.getShopCode())
                .set("USER_ID", reqBO.getUserId()+"")
                .set("USER_PERMISSION", reqBO.getUserPermission())
                .set("MEM_ID_IN", reqBO.getMemIdIn())
                .set("SKU_IMG_URL", reqBO.getSkuImgUrl())
                .set("SKU_SOURCE", reqBO.getSkuSource())
                .set("SUPPLIER_NAME", reqBO.getSupplierName())
                .set("SUPPLIER_SHOP_ID", reqBO.getSupplierShopId())
                .set("SUPPLIER_SHOP_NAME", reqBO.getSupplierShopName());

        // COLLECTION_ID, TRACE_ID and SEARCH_ID are unquoted, and the eleven remaining request
        // fields are quoted through processStringField, which also turns each absent one into
        // NULL, except USER_ID, which arrives as the text null.
        if (driverName.contains("dm")) {
            // 达梦数据库：先将createTime转换为字符串，再通过TO_TIMESTAMP转为时间存入数据库
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Same whole-second formatting as the other handlers.
            String createTime = sdf.format(record.getDate("CREATE_TIME"));
            // 构建SQL插入语句
            String sql = "INSERT INTO STAND_SE_COLLECTION_IN_LOG (" +
                    "COLLECTION_ID, TRACE_ID, SEARCH_ID, CREATE_TIME, SKU_ID, " +
                    "SKU_NAME, SHOP_CODE, USER_ID, USER_PERMISSION, MEM_ID_IN, " +
                    "SKU_IMG_URL, SKU_SOURCE, SUPPLIER_NAME, SUPPLIER_SHOP_ID, SUPPLIER_SHOP_NAME) VALUES (" +
                    collId + ", " +
                    reqBO.getTraceId() + ", " +
                    reqBO.getSearchId() + ", " +
                    "TO_TIMESTAMP('" + createTime + "', 'YYYY-MM-DD HH24:MI:SS'), " +
                    processStringField(reqBO.getSkuId()) + ", " +
                    processStringField(reqBO.getSkuName()) + ", " +
                    processStringField(reqBO.getShopCode()) + ", " +
                    processStringField(reqBO.getUserId() + "") + ", " +
                    processStringField(reqBO.getUserPermission()) + ", " +
                    processStringField(reqBO.getMemIdIn()) + ", " +
                    processStringField(reqBO.getSkuImgUrl()) + ", " +
                    processStringField(reqBO.getSkuSource()) + ", " +
                    processStringField(reqBO.getSupplierName()) + ", " +
                    processStringField(reqBO.getSupplierShopId()) + ", " +
                    processStringField(reqBO.getSupplierShopName()) +
                    ")";
            // 执行 SQL 语句
            Db.use("DATAPLAT").update(sql);
        } else {
            // Stores the fifteen Record attributes in the collection log table.
            Db.use("DATAPLAT").save("stand_se_collection_in_log", record);
        }
        // Returns the new collection id and the request's searchId and traceId unchanged.
        rspBO.setCollectionId(collId);
        rspBO.setSearchId(reqBO.getSearchId());
        rspBO.setTraceId(reqBO.getTraceId());

        return rspBO;
    }

    // 转为SQL字符串字面量，单引号转义，null转为NULL
    private String processStringField(String value) {
        // Builds an SQL string literal by doubling each single quote and wrapping the result in
        // quotes, so it's becomes 'it''s'; null yields the unquoted keyword NULL. Only single
        // quotes are altered, and every other character, backslashes included, is kept as it is.
        return (value != null) ? "'" + value.replace("'", "''") + "'" : "NULL";
    }
}
