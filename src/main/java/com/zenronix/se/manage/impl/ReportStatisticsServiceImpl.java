/*
 * Computes search-operation statistics from the search and action log tables in the DATAPLAT data
 * source, and maintains those tables. A single-day report is computed live from STAND_SE_IN_LOG,
 * STAND_SE_OUT_LOG and the three action logs (add-purchase, collection, detail). A longer range
 * reads the per-day rows that incrementStatistics writes into STAND_SE_INCREMENT_STATISTICS and
 * STAND_SE_WORD_STATISTICS, so a range report sees a day only after that day's rollup has run.
 * Every query exists in two texts, and the driverName substring picks the text and the case of
 * result keys. getSearchAgainNumber serves both the live report and the rollup and returns its
 * counts through a Record. createBehaviorTable and cleanOldBehaviorTable add and drop log
 * partitions named after a start day.
 */
package com.zenronix.se.manage.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.manage.api.ReportStatisticsService;
import com.zenronix.se.manage.bo.ActionRecordBO;
import com.zenronix.se.manage.bo.CommonPageRspBO;
import com.zenronix.se.manage.bo.DynamicReportDataReqBO;
import com.zenronix.se.manage.bo.SeConfigureRecordRspBO;
import com.zenronix.se.manage.bo.SeLeftNameBO;
import com.zenronix.se.manage.bo.SePVStatisticsBO;
import com.zenronix.se.manage.bo.SeRateStatisticsBO;
import com.zenronix.se.manage.bo.SeReportStatisticsBO;
import com.zenronix.se.manage.bo.SeReportStatisticsRspBO;
import com.zenronix.se.manage.bo.SeReportSubBO;
import com.zenronix.se.manage.bo.SeTabNameBO;
import com.zenronix.se.manage.bo.SeWordCloudBO;
import com.zenronix.se.manage.bo.SeWordCloudRspBO;
import com.zenronix.se.manage.bo.TableHeadInfo;
import com.zenronix.se.manage.config.MuitDataSourceConfig;
import com.zenronix.se.manage.util.CommTools;
import com.zenronix.se.manage.util.DateUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean. Every database call goes through Db.use(DATAPLAT). Each SQL statement is
 * chosen by testing driverName, so the same method can run against the dm, MySQL or PostgreSQL
 * flavours.
 */
@Service
public class ReportStatisticsServiceImpl implements ReportStatisticsService {

    /**
     * Name of the ActiveRecord data source that every query and save in this class runs against.
     * It must match a data source registered under this name, or Db.use fails.
     */
    private static final String DATAPLAT = "DATAPLAT";

    /**
     * Driver class name from the Spring datasource settings. It is used only through substring
     * checks: "dm" selects the dm SQL text and upper-case result keys, and "mysql" or "postgresql"
     * select the DDL branches. Report methods test only "dm", so any other driver gets the
     * MySQL-style SQL.
     */
    @Value("${spring.datasource.driver-class-name}")
    private String driverName;
    /**
     * Supplies getDatabaseName(), which qualifies table names in the dm DDL and saves, and
     * restricts the MySQL partition lookup to one schema.
     */
    @Autowired
    private MuitDataSourceConfig config;
    private static final Logger log = LoggerFactory.getLogger(ReportStatisticsServiceImpl.class);


    /**
     * @Description 运营报表查询
     */
    @Override
    public SeReportStatisticsRspBO selectReportStatistics(SeReportStatisticsBO reqBO) throws ZTBusinessException {
        // Builds seven sections: PV, UV, per-capita PV, page-turn rate, no-result rate, click rate
        // and search-again rate. When start and end are the same day, each section comes from the
        // raw logs, and the series is grouped by hour. Otherwise, each section comes from the
        // daily rollup rows, and the series is grouped by day.
        SeReportStatisticsRspBO rspBO = new SeReportStatisticsRspBO();
        // reqBO is dereferenced here, so a null request fails with NullPointerException before any
        // validation runs.
        log.info("运营报表查询入参:{}", reqBO.toString());
        // Must run before the dates are concatenated into SQL. It rejects a missing date or one
        // not in yyyy-MM-dd form, so the text added below is always a valid date.
        checkDateRange(reqBO);
        //总体pv
        SePVStatisticsBO sePVStatisticsBO = new SePVStatisticsBO();
        //总体uv
        SePVStatisticsBO seUVStatisticsBO = new SePVStatisticsBO();
        //总体人均PV
        SePVStatisticsBO seAVGUVStatisticsBO = new SePVStatisticsBO();
        //总体pv/uv数据集合
        List<SeReportSubBO> groupPV = new ArrayList<>();
        //总体uv/uv数据集合
        List<SeReportSubBO> groupUV = new ArrayList<>();
        //总体人均数据集合
        List<SeReportSubBO> avgPV = new ArrayList<>();
        // start and end span the whole day as "yyyy-MM-dd 00:00:00" to "yyyy-MM-dd 23:59:59".
        // Because BETWEEN is inclusive, a row stamped in the last second of the end day is still
        // counted.
        String start = reqBO.getStartTime() + " 00:00:00";
        String end = reqBO.getEndTime() + " 23:59:59";
        // Passed to getSearchAgainNumber in the single-day search-again step.
        String month = DateUtil.getSearchMonthOfFirstDay(reqBO.getStartTime());
        // Both totals are set in each branch below. They can be null when a multi-day SUM covers
        // no rollup rows, which is why the later divisions check for null.
        Long pv;
        Long uv;
        // Equal dates select the live hourly path; different dates select the rollup path, which
        // has one row per SYNC_DATE.
        if (reqBO.getStartTime().equals(reqBO.getEndTime())) {
            //--------------------------搜索PV查询-----------------------------------
            String groupPVSql =null;
            String sumPVSql =null;
            //一天内查询，根据小时分组查询数据
            if(driverName.contains("dm")){
                // Groups the day's searches by hour and counts distinct SEARCH_IDs in each hour,
                // labelled "HH:00:00". An hour with no searches produces no row, so the series has
                // gaps rather than zeros.
                groupPVSql = "SELECT " +
                        "    TO_CHAR(CREATE_TIME, 'HH24') || ':00:00' AS \"time\", " +
                        "    COUNT(DISTINCT SEARCH_ID) AS \"countNum\" " +
                        "FROM STAND_SE_IN_LOG " +
                        "WHERE CREATE_TIME BETWEEN " +
                        "    TO_DATE('" +  start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                        "    AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                        "GROUP BY TO_CHAR(CREATE_TIME, 'HH24') " +
                        "ORDER BY TO_CHAR(CREATE_TIME, 'HH24')";

                // The day total counts distinct SEARCH_IDs over the whole day instead of adding up
                // the hourly buckets. A search whose rows span two hours is counted once here but
                // once in each of those buckets.
                sumPVSql = "SELECT COUNT(DISTINCT SEARCH_ID) " +
                        "FROM STAND_SE_IN_LOG " +
                        "WHERE CREATE_TIME BETWEEN " +
                        "    TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                        "    AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS')";
            }else{
                // MySQL-style text of the same hourly grouping. DATE_FORMAT with '%H:00:00' builds
                // the label, and GROUP BY and ORDER BY refer to the alias time.
                groupPVSql = "select DATE_FORMAT(CREATE_TIME, '%H:00:00') AS time,COUNT(DISTINCT(SEARCH_ID)) AS countNum from stand_se_in_log where" +
                        " CREATE_TIME BETWEEN '" + start + "' AND '" + end + "' GROUP BY time ORDER BY time";

                sumPVSql = "select COUNT(DISTINCT(SEARCH_ID)) from stand_se_in_log where " +
                        "CREATE_TIME BETWEEN '" + start + "' AND '" + end + "'";
            }
            // The rows come back in hour order because the query sorts them. That order passes
            // unchanged through getLists into the response.
            List<Record> rowPV = Db.use(DATAPLAT).find(groupPVSql);
            if (rowPV != null && rowPV.size() > 0) {
                try {
                    // Maps each Record onto SeReportSubBO by its time and countNum keys. If
                    // mapping fails, the error is only logged, the series stays empty, and the
                    // total below is still queried and returned.
                    groupPV.addAll(CommTools.getBeanList(rowPV, SeReportSubBO.class));
                } catch (Exception e) {
                    log.error("搜索PV查询失败", e);
                }
            }
            // 搜索PV的总和
            pv = Db.use(DATAPLAT).queryLong(sumPVSql);
            //--------------------------搜索UV查询-----------------------------------
            String groupUVSql =null;
            String sumUVSql = null;
            //一天内查询，根据小时分组查询数据
            if(driverName.contains("dm")){
                // Same hourly grouping as PV, but counts distinct USER_IDs, so each bucket is the
                // number of different users searching in that hour.
                groupUVSql = "SELECT " +
                    "    TO_CHAR(CREATE_TIME, 'HH24') || ':00:00' AS \"time\", " +
                    "    COUNT(DISTINCT USER_ID) AS \"countNum\" " +
                    "FROM STAND_SE_IN_LOG " +
                    "WHERE CREATE_TIME BETWEEN " +
                    "    TO_DATE('" +  start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                    "    AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                    "GROUP BY TO_CHAR(CREATE_TIME, 'HH24') " +
                    "ORDER BY TO_CHAR(CREATE_TIME, 'HH24')";

                // The day UV counts each user once, even when the user appears in several hourly
                // buckets. For example, a user active at 09 and 14 adds 1 here and 1 to each of
                // those two buckets.
                sumUVSql = "SELECT COUNT(DISTINCT USER_ID) " +
                        "FROM STAND_SE_IN_LOG " +
                        "WHERE CREATE_TIME BETWEEN " +
                        "    TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                        "    AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS')";
            }else{
                //一天内查询，根据小时分组查询数据
                groupUVSql = "select DATE_FORMAT(CREATE_TIME, '%H:00:00') AS time,COUNT(DISTINCT `USER_ID`) AS countNum from stand_se_in_log where" +
                        " CREATE_TIME BETWEEN '" + start + "' AND '" + end + "' GROUP BY time ORDER BY time";

                // MySQL-style text of the day's distinct-user count.
                sumUVSql = "select COUNT(DISTINCT `USER_ID`) from stand_se_in_log where " +
                        "CREATE_TIME BETWEEN '" + start + "' AND '" + end + "'";
            }

            // Loads the hourly UV rows, which are handled the same way as the PV rows above.
            List<Record> uvrow = Db.use(DATAPLAT).find(groupUVSql);
            if (uvrow != null && uvrow.size() > 0) {
                try {
                    // If mapping fails, the UV series stays empty while the UV total is still
                    // computed.
                    groupUV.addAll(CommTools.getBeanList(uvrow, SeReportSubBO.class));
                } catch (Exception e) {
                    log.error("搜索PV查询失败", e);
                }
            }
            //总体uv的总和
            uv = Db.use(DATAPLAT).queryLong(sumUVSql);
            //--------------------------人均PV-----------------------------------
            String avgPVSql = null;
            if(driverName.contains("dm")){
                // For each hour, divides distinct searches by distinct users. dm rounds to two
                // places and MySQL truncates: 2 searches by 3 users give 0.67 under ROUND and 0.66
                // under TRUNCATE, while 30 by 12 give 2.5 under both.
                avgPVSql = "SELECT " +
                        "    tableAS.\"time\", " +
                        "   ROUND((tableAS.PV / tableAS.UV), 2) AS \"countNum\" " +
                        "FROM ( " +
                        "    SELECT " +
                        "        TO_CHAR(CREATE_TIME, 'HH24') || ':00:00' AS \"time\", " +
                        "        COUNT(DISTINCT SEARCH_ID) AS \"PV\"," +
                        "        COUNT(DISTINCT \"USER_ID\") AS \"UV\" " +
                        "    FROM STAND_SE_IN_LOG " +
                        "    WHERE CREATE_TIME BETWEEN " +
                        "        TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                        "        AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                        "    GROUP BY TO_CHAR(CREATE_TIME, 'HH24') " +
                        " ) AS tableAS";
            }else{
                // MySQL-style hourly PV/UV ratio, cut to two decimals with TRUNCATE.
                avgPVSql = "SELECT tableAS.time, truncate((tableAS.PV/tableAS.UV),2) as countNum from( " +
                        "SELECT DATE_FORMAT(CREATE_TIME, '%H:00:00') AS time, " +
                        " COUNT(DISTINCT SEARCH_ID) AS PV, COUNT(DISTINCT `USER_ID`) AS UV " +
                        "FROM stand_se_in_log WHERE CREATE_TIME BETWEEN " +
                        "'" + start + "' AND '" + end + "' GROUP BY time) as tableAS";
            }
            // Loads the hourly per-capita rows for the third series.
            List<Record> avgPVrow = Db.use(DATAPLAT).find(avgPVSql);
            if (avgPVrow != null && avgPVrow.size() > 0) {
                try {
                    // If mapping fails, the per-capita series stays empty, and the overall
                    // per-capita total is still derived from pv and uv below.
                    avgPV.addAll(CommTools.getBeanList(avgPVrow, SeReportSubBO.class));
                } catch (Exception e) {
                    log.error("搜索PV查询失败", e);
                }
            }
        } else {
            //--------------------------搜索PV查询-----------------------------------
            String groupPVSql = null;
            String sumPVSql = null;
            //大于一天查询，根据每天分组查询统计表
            if(driverName.contains("dm")){
                // Reads SEARCH_PV, one row per SYNC_DATE, from the rollup table over the inclusive
                // date range, oldest first. A day whose rollup never ran has no row, so it is
                // missing from the series, not zero.
                groupPVSql = "SELECT " +
                        "    SYNC_DATE AS \"time\", " +
                        "    SEARCH_PV AS \"countNum\" " +
                        "FROM STAND_SE_INCREMENT_STATISTICS " +
                        "WHERE SYNC_DATE BETWEEN " +
                        "    TO_DATE('" + reqBO.getStartTime() + "', 'YYYY-MM-DD HH24:MI:SS') " +
                        "    AND TO_DATE('" + reqBO.getEndTime() + "', 'YYYY-MM-DD HH24:MI:SS') " +
                        "ORDER BY SYNC_DATE ASC";

                // Adds up the daily PV values. SUM over no rows returns NULL, so pv is null when
                // the range has no rollup rows.
                sumPVSql = "SELECT SUM(SEARCH_PV) " +
                        "FROM STAND_SE_INCREMENT_STATISTICS " +
                        "WHERE SYNC_DATE BETWEEN " +
                        "'" + reqBO.getStartTime() + "' AND '" + reqBO.getEndTime() + "'";
            }else{
                // MySQL-style daily PV series from stand_se_increment_statistics, sorted by
                // sync_date ascending.
                groupPVSql = "select sync_date as time,search_pv as countNum from stand_se_increment_statistics where " +
                        "`sync_date` BETWEEN '" + reqBO.getStartTime() + "' AND '" + reqBO.getEndTime() + "' " +
                        "order by sync_date asc";

                // MySQL-style sum of daily PV; it is NULL when no day in the range has a row.
                sumPVSql = "select sum(search_pv) from stand_se_increment_statistics where sync_date BETWEEN " +
                        "'" + reqBO.getStartTime() + "' AND '" + reqBO.getEndTime() + "'";
            }

            // Loads the daily PV rows and maps them like the hourly ones.
            List<Record> rowPV = Db.use(DATAPLAT).find(groupPVSql);
            if (rowPV != null && rowPV.size() > 0) {
                try {
                    groupPV.addAll(CommTools.getBeanList(rowPV, SeReportSubBO.class));
                } catch (Exception e) {
                    log.error("搜索PV查询失败", e);
                }
            }
            //总体查询量pv的总和
            pv = Db.use(DATAPLAT).queryLong(sumPVSql);
            // The UV queries mirror the PV ones above, using SEARCH_UV.
            String groupUVSql = null;
            String sumUVSql = null;
            //查询一段时间内的统计表
            if(driverName.contains("dm")){
                // Daily distinct-user counts as stored by the rollup, one point per day.
                groupUVSql = "SELECT " +
                        "    SYNC_DATE AS \"time\", " +
                        "    SEARCH_UV AS \"countNum\" " +
                        "FROM STAND_SE_INCREMENT_STATISTICS " +
                        "WHERE SYNC_DATE BETWEEN " +
                        "    TO_DATE('" + reqBO.getStartTime() + "', 'YYYY-MM-DD HH24:MI:SS') " +
                        "    AND TO_DATE('" + reqBO.getEndTime() + "', 'YYYY-MM-DD HH24:MI:SS') " +
                        "ORDER BY SYNC_DATE ASC";

                // Adds up the daily UV values, so a user who searched on three days of the range
                // counts three times in this total.
                sumUVSql = "SELECT SUM(SEARCH_UV) " +
                        "FROM STAND_SE_INCREMENT_STATISTICS " +
                        "WHERE SYNC_DATE BETWEEN " +
                        "'" + reqBO.getStartTime() + "' AND '" + reqBO.getEndTime() + "'";
            }else{
                // MySQL-style daily UV series.
                groupUVSql = "select sync_date as time,search_uv as countNum from stand_se_increment_statistics where " +
                        "`sync_date` BETWEEN '" + reqBO.getStartTime() + "' AND '" + reqBO.getEndTime() + "' order by sync_date asc";

                // MySQL-style sum of daily UV. The aggregate returns a single row, so its ORDER BY
                // has no effect on the result.
                sumUVSql = "select sum(search_uv) from stand_se_increment_statistics where sync_date BETWEEN " +
                        "'" + reqBO.getStartTime() + "' AND '" + reqBO.getEndTime() + "' order by sync_date asc";
            }

            // Loads the daily UV rows.
            List<Record> uvrow = Db.use(DATAPLAT).find(groupUVSql);
            if (uvrow != null && uvrow.size() > 0) {
                try {
                    groupUV.addAll(CommTools.getBeanList(uvrow, SeReportSubBO.class));
                } catch (Exception e) {
                    log.error("搜索PV查询失败", e);
                }
            }
            //总体uv的总和
            uv = Db.use(DATAPLAT).queryLong(sumUVSql);
            // The per-capita series reads the AVG_PV value that the rollup computed for each day;
            // it is not recomputed from PV and UV here.
            String avgPVSql = null;
            if(driverName.contains("dm")){
                avgPVSql = "SELECT " +
                        "    SYNC_DATE AS \"time\", " +
                        "    AVG_PV AS \"countNum\" " +
                        "FROM STAND_SE_INCREMENT_STATISTICS " +
                        "WHERE SYNC_DATE BETWEEN " +
                        "    TO_DATE('" + reqBO.getStartTime() + "', 'YYYY-MM-DD HH24:MI:SS') " +
                        "    AND TO_DATE('" + reqBO.getEndTime() + "', 'YYYY-MM-DD HH24:MI:SS') " +
                        "ORDER BY SYNC_DATE ASC";
                        }else{
                // MySQL-style daily per-capita series.
                avgPVSql = "select sync_date as time,avg_pv as countNum from stand_se_increment_statistics " +
                        "where sync_date BETWEEN '" + reqBO.getStartTime() + "' AND '" + reqBO.getEndTime() + "' " +
                        "order by sync_date asc";
            }
            // Loads the daily per-capita rows.
            List<Record> avgPVrow = Db.use(DATAPLAT).find(avgPVSql);
            if (avgPVrow != null && avgPVrow.size() > 0) {
                try {
                    avgPV.addAll(CommTools.getBeanList(avgPVrow, SeReportSubBO.class));
                } catch (Exception e) {
                    log.error("搜索PV查询失败", e);
                }
            }
        }
        // Converts the PV beans into [time, countNum] string pairs, keeping the query's order.
        List<List<String>> data = getLists(groupPV);
        //pv json对象
        sePVStatisticsBO.setTotal(pv);
        // The PV section pairs the total computed above with its per-hour or per-day series.
        sePVStatisticsBO.setGroupTotal(data);

        // The UV section is built the same way from the UV series and total.
        List<List<String>> data1 = getLists(groupUV);
        seUVStatisticsBO.setTotal(uv);
        seUVStatisticsBO.setGroupTotal(data1);
        // The overall per-capita value stays 0 unless both pv and a positive uv are present. This
        // avoids dividing by zero when a day had no searches or a range had no rollup rows.
        Long avg_pv_total = 0L;
        //平均PV/UV/UV==0为0 ，uv为0 为0
        if (uv != null && uv > 0 && pv != null) {
            // The division keeps two decimals with half-up rounding, and longValue then drops the
            // fraction. For example, pv 25 and uv 10 give 2.50, which is stored as 2.
            BigDecimal result = (BigDecimal.valueOf(pv)).divide(BigDecimal.valueOf(uv), 2, BigDecimal.ROUND_HALF_UP);
            avg_pv_total = result.longValue();
        }
        // The per-capita series keeps its two-decimal values as strings; only the total is
        // whole-numbered.
        List<List<String>> data2 = getLists(avgPV);
        seAVGUVStatisticsBO.setTotal(avg_pv_total);
        seAVGUVStatisticsBO.setGroupTotal(data2);
        /**PV获取点击率*/
        //点击总数=收藏+加入采购车+采购清单
        Long totalPV = 0L;
        //搜索总数查询（点击率用）
        if (reqBO.getStartTime().equals(reqBO.getEndTime())) {
            String totalPVSql = null;
            if(driverName.contains("dm")){
                // Counts the day's distinct searches restricted to a fixed set of USER_PERMISSION
                // values. It is the denominator for the single-day no-result and click rates. This
                // dm text compares CREATE_TIME with plain string literals.
                totalPVSql = "SELECT " +
                        "   COUNT(DISTINCT SEARCH_ID) AS \"totalPV\" " +
                        "FROM STAND_SE_IN_LOG " +
                        "WHERE CREATE_TIME BETWEEN '" + start + "' " +
                        "AND '" + end + "' " +
                        "AND USER_PERMISSION IN ('tenant:10000:geticaigou', '22', 'tenant:10000:extenterprisecaigouqiyecaigouyuan', '2')";
            }else{
                // MySQL-style text of the same permission-filtered search count.
                totalPVSql = "select count(DISTINCT(SEARCH_ID)) as totalPV FROM stand_se_in_log " +
                        "WHERE `CREATE_TIME` BETWEEN '" + start + "' AND '" + end + "' " +
                        "AND user_permission IN('tenant:10000:geticaigou','22','tenant:10000:extenterprisecaigouqiyecaigouyuan','2')";
            }

            //pv的总和
            totalPV = Db.use(DATAPLAT).queryLong(totalPVSql);
        }
        //--------------------------查询翻页率-----------------------------------
        String pageSql = "";
        //表格查询没有考虑层级过滤
        if (reqBO.getStartTime().equals(reqBO.getEndTime())) {
            // Page-turn rate for one day. Each action row, filtered by the fixed permissions, is
            // joined to its search row by TRACE_ID to get SEARCH_ID and PAGE_NO.
            if(driverName.contains("dm")){
                // For each search, keeps the lowest PAGE_NO on which it led to an action.
                // behavior_pv counts these searches, page_total adds up those pages, and rate is
                // page_total / behavior_pv. Example: search A clicked on pages 1 and 3, and search
                // B on page 2, give 2 searches, total 3, rate 1.50. An action with no matching
                // search row forms a NULL group that COUNT(SEARCH_ID) skips.
                pageSql = "SELECT " +
                        "    SUM(BEHAVIOR_PV) AS \"behavior_pv\", " +
                        "    SUM(PAGE_TOTAL) AS \"page_total\", " +
                        "    (CASE WHEN SUM(BEHAVIOR_PV) != 0 THEN ROUND((SUM(PAGE_TOTAL) / SUM(BEHAVIOR_PV)), 2) ELSE '0' END) AS \"rate\" " +
                        "FROM ( " +
                        "    SELECT COUNT(SEARCH_ID) AS BEHAVIOR_PV, SUM(MIN_PAGE_NO) AS PAGE_TOTAL " +
                        "    FROM ( " +
                        "        SELECT tableAS.SEARCH_ID, MIN(tableAS.PAGE_NO) AS MIN_PAGE_NO " +
                        "        FROM ( " +
                        "            SELECT s.SEARCH_ID, s.PAGE_NO FROM STAND_SE_ADD_PURCHASE_IN_LOG p " +
                        "            LEFT JOIN STAND_SE_IN_LOG s ON p.TRACE_ID = s.TRACE_ID " +
                        "            WHERE p.CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                        "              AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                        "            AND p.USER_PERMISSION IN ('tenant:10000:geticaigou', '22', 'tenant:10000:extenterprisecaigouqiyecaigouyuan', '2') " +
                        "            UNION ALL " +
                        "            SELECT s.SEARCH_ID, s.PAGE_NO FROM STAND_SE_COLLECTION_IN_LOG p " +
                        "            LEFT JOIN STAND_SE_IN_LOG s ON p.TRACE_ID = s.TRACE_ID " +
                        "            WHERE p.CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                        "              AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                        "            AND p.USER_PERMISSION IN ('tenant:10000:geticaigou', '22', 'tenant:10000:extenterprisecaigouqiyecaigouyuan', '2') " +
                        "            UNION ALL " +
                        "            SELECT s.SEARCH_ID, s.PAGE_NO FROM STAND_SE_COMM_DETAIL_IN_LOG p " +
                        "            LEFT JOIN STAND_SE_IN_LOG s ON p.TRACE_ID = s.TRACE_ID " +
                        "            WHERE p.CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                        "              AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                        "            AND p.USER_PERMISSION IN ('tenant:10000:geticaigou', '22', 'tenant:10000:extenterprisecaigouqiyecaigouyuan', '2') " +
                        "        ) AS tableAS " +
                        "        GROUP BY tableAS.SEARCH_ID " +
                        "    ) AS subquery " +
                        ") AS tableAS1";
            }else{
                // MySQL-style text of the same page-turn calculation. It truncates instead of
                // rounding, and returns '0' when no search led to an action.
                pageSql = "SELECT SUM(behavior_pv) AS behavior_pv, SUM(page_total) AS page_total, " +
                        "(CASE WHEN SUM(behavior_pv) != 0 THEN TRUNCATE((SUM(page_total) / SUM(behavior_pv)), 2) ELSE '0' END) AS rate FROM ( " +
                        "   SELECT COUNT(SEARCH_ID) AS behavior_pv, SUM(min_pageNO) AS page_total FROM ( " +
                        "       SELECT tableAS.SEARCH_ID, MIN(tableAS.PAGE_NO) AS min_pageNO " +
                        "       FROM ( " +
                        "           SELECT s.SEARCH_ID, s.PAGE_NO FROM stand_se_add_purchase_in_log p " +
                        "           LEFT JOIN stand_se_in_log s ON p.TRACE_ID = s.TRACE_ID " +
                        "           WHERE p.CREATE_TIME BETWEEN '" + start + "' AND '" + end + "' " +
                        "           AND p.user_permission IN ('tenant:10000:geticaigou', '22', 'tenant:10000:extenterprisecaigouqiyecaigouyuan', '2') " +
                        "           UNION ALL " +
                        "           SELECT s.SEARCH_ID, s.PAGE_NO FROM stand_se_collection_in_log p " +
                        "           LEFT JOIN stand_se_in_log s ON p.TRACE_ID = s.TRACE_ID " +
                        "           WHERE p.CREATE_TIME BETWEEN '" + start + "' AND '" + end + "' " +
                        "           AND p.user_permission IN ('tenant:10000:geticaigou', '22', 'tenant:10000:extenterprisecaigouqiyecaigouyuan', '2') " +
                        "           UNION ALL " +
                        "           SELECT s.SEARCH_ID, s.PAGE_NO FROM stand_se_comm_detail_in_log p " +
                        "           LEFT JOIN stand_se_in_log s ON p.TRACE_ID = s.TRACE_ID " +
                        "           WHERE p.CREATE_TIME BETWEEN '" + start + "' AND '" + end + "' " +
                        "           AND p.user_permission IN ('tenant:10000:geticaigou', '22', 'tenant:10000:extenterprisecaigouqiyecaigouyuan', '2') " +
                        "       ) AS tableAS " +
                        "       GROUP BY tableAS.SEARCH_ID " +
                        "   ) AS subquery " +
                        ") AS tableAS1";
            }


        } else {
            // On the range path, adds up the per-day BEHAVIOR_PV and PAGE_TOTAL that the rollup
            // stored, and divides the sums. This gives a weighted rate, not the average of the
            // daily rates.
            if(driverName.contains("dm")){
                pageSql = "SELECT " +
                        "    SUM(BEHAVIOR_PV) AS \"behavior_pv\"," +
                        "    SUM(PAGE_TOTAL) AS \"page_total\","+
                        "    (CASE WHEN SUM(BEHAVIOR_PV) != 0 THEN ROUND((SUM(PAGE_TOTAL) / SUM(BEHAVIOR_PV)), 2) ELSE '0' END) AS \"rate\" " +
                        "FROM STAND_SE_INCREMENT_STATISTICS " +
                        "WHERE SYNC_DATE BETWEEN " +
                        "    TO_DATE('" + reqBO.getStartTime() + "', 'YYYY-MM-DD HH24:MI:SS') " +
                        "    AND TO_DATE('" + reqBO.getEndTime() + "', 'YYYY-MM-DD HH24:MI:SS')";
            }else{
                // MySQL-style text of the range page-turn rate over stand_se_increment_statistics.
                pageSql = "select sum(behavior_pv) as behavior_pv,sum(page_total) as page_total," +
                        "(CASE WHEN sum(behavior_pv) !=0 THEN truncate((sum(page_total)/sum(behavior_pv)),2) ELSE '0' END ) as rate " +
                        "from stand_se_increment_statistics where sync_date BETWEEN " +
                        "'" + reqBO.getStartTime() + "' AND '" + reqBO.getEndTime() + "'";
            }

        }
        // Each of these queries is an aggregate with no GROUP BY, so it returns one row. The SUM
        // columns are null when nothing matched.
        Record pagerow = Db.use(DATAPLAT).findFirst(pageSql);
        //翻页率

        SeRateStatisticsBO pageBo = new SeRateStatisticsBO();
        if (pagerow != null) {
            // total1 carries the summed first pages and total2 the number of searches that had an
            // action, matching the numerator and denominator of the rate.
            pageBo.setTotal1(pagerow.getLong("page_total"));
            pageBo.setTotal2(pagerow.getLong("behavior_pv"));
            // The rate is read as text so that "2.00" can be shown as "2" while "1.50" stays as it
            // is. A null rate, when the sums are NULL, becomes "0".
            String rate = pagerow.getStr("rate");
            if (rate != null) {
                if (rate.endsWith(".00")) {
                    rate = rate.substring(0, rate.length() - 3);
                }
            } else {
                rate = "0";
            }
            pageBo.setRate(rate);
        }
        //--------------------------查询无结果总数&无结果率------------------------------
        String noResSql = "";
        // Single-day values are written straight into noResBo. The range path leaves that to the
        // block that runs noResSql.
        SeRateStatisticsBO noResBo = new SeRateStatisticsBO();
        if (reqBO.getStartTime().equals(reqBO.getEndTime())) {
            String noResSql1 = null;
            if(driverName.contains("dm")){
                // Counts distinct searches whose output row reports zero records. Because AND
                // binds before OR, the filter test passes when QUERY_FILTER_LIST is null, or both
                // lists are empty strings, or QUERY_PROPERTY_LIST is null.
                noResSql1 = "SELECT COUNT(DISTINCT a.SEARCH_ID) AS \"noRes\" " +
                        "FROM STAND_SE_IN_LOG a, STAND_SE_OUT_LOG b " +
                        "WHERE a.TRACE_ID = b.TRACE_ID " +
                        "AND (a.QUERY_FILTER_LIST IS NULL OR a.QUERY_FILTER_LIST = ''" +
                        "     AND a.QUERY_PROPERTY_LIST = '' OR a.QUERY_PROPERTY_LIST IS NULL) " +
                        "AND a.CREATE_TIME BETWEEN '" + start + "' AND '" + end + "' " +
                        "AND b.RECORDS_TOTAL = 0";

            }else{
                // MySQL-style text of the same no-result count, with the same AND/OR grouping.
                noResSql1 = "SELECT " +
                        "       count(DISTINCT a.SEARCH_ID) as noRes " +
                        "       FROM " +
                        "       stand_se_in_log a,stand_se_out_log b " +
                        "       WHERE a.`trace_id` = b.`trace_id` " +
                        "       AND (a.QUERY_FILTER_LIST is null OR a.QUERY_FILTER_LIST=''" +
                        "        AND a.QUERY_PROPERTY_LIST='' OR a.QUERY_PROPERTY_LIST is null) " +
                        "       AND a.CREATE_TIME BETWEEN '" + start + "' AND '" + end + "' " +
                        "       AND b.RECORDS_TOTAL=0";
            }
            //一天内查询,从搜索日志表里面查询
            Long noRes = Db.use(DATAPLAT).queryLong(noResSql1);
            // total1 is the number of no-result searches, and total2 the permission-filtered
            // search count used as the denominator.
            noResBo.setTotal1(noRes);
            noResBo.setTotal2(totalPV);
            //平均PV/UV/UV==0为0 ，uv为0 为0
            if (totalPV != null && totalPV > 0) {
                // Scaled by 100 before dividing, kept to two decimals with half-up rounding, and
                // given a "%" suffix. For example, 3 of 40 gives "7.50%".
                BigDecimal result = (BigDecimal.valueOf(noRes * 100)).divide(BigDecimal.valueOf(totalPV), 2, BigDecimal.ROUND_HALF_UP);
                noResBo.setRate(result.toString() + "%");
            }
        } else {
            //一段时间内查询,从搜索统计表里面查询
            if(driverName.contains("dm")){
                // Range no-result rate from the summed NO_RESULT_NUM and BUYER_PV. The SQL builds
                // the percent text itself and returns '0%' when the range has no buyer searches.
                noResSql = "SELECT " +
                        "    SUM(BUYER_PV) AS \"buyerPv\", " +
                        "    SUM(NO_RESULT_NUM) AS \"noRes\", " +
                        "    (CASE WHEN SUM(BUYER_PV) != 0 THEN CONCAT(ROUND((SUM(NO_RESULT_NUM) * 100 / SUM(BUYER_PV)), 2), '%') ELSE '0%' END) AS \"rate\" " +
                        "FROM STAND_SE_INCREMENT_STATISTICS " +
                        "WHERE SYNC_DATE BETWEEN " +
                        "    TO_DATE('" + reqBO.getStartTime() + "', 'YYYY-MM-DD HH24:MI:SS') " +
                        "    AND TO_DATE('" + reqBO.getEndTime() + "', 'YYYY-MM-DD HH24:MI:SS')";
            }else{
                // MySQL-style text of the range no-result rate, truncated to two decimals before
                // the '%' is appended.
                noResSql = "select sum(buyer_pv) as buyerPv,sum(no_result_num) as noRes,(CASE WHEN sum(buyer_pv) !=0 THEN CONCAT(truncate((sum(no_result_num) " +
                        "* 100/sum(buyer_pv)),2),'%') ELSE '0%' END ) as rate from stand_se_increment_statistics where " +
                        "sync_date BETWEEN '" + reqBO.getStartTime() + "' AND '" + reqBO.getEndTime() + "'";
            }

        }
        // noResSql is non-empty only on the range path, so this read never overwrites the
        // single-day values set above.
        if (!noResSql.isEmpty()) {
            Record noResrow = Db.use(DATAPLAT).findFirst(noResSql);
            if (noResrow != null) {
                // The aliases noRes, buyerPv and rate must match the column names this block
                // reads.
                noResBo.setTotal1(noResrow.getLong("noRes"));
                noResBo.setTotal2(noResrow.getLong("buyerPv"));
                noResBo.setRate(noResrow.getStr("rate"));
            }
        }

        //--------------------------查询PV点击率-----------------------------------
        String clickRateSql = "";
        SeRateStatisticsBO clickRateBo = new SeRateStatisticsBO();
        if (reqBO.getStartTime().equals(reqBO.getEndTime())) {
           String sql = null;
           if(driverName.contains("dm")){
               // Counts distinct SEARCH_IDs that led to at least one permission-filtered action;
               // UNION drops a search repeated across the three logs. The window applies to the
               // search row's CREATE_TIME, and an action with no matching search row is filtered
               // out by that condition.
               sql = "SELECT COUNT(1) AS \"behaviorPv\" " +
                       "FROM (" +
                       "    SELECT s.SEARCH_ID " +
                       "    FROM STAND_SE_ADD_PURCHASE_IN_LOG p " +
                       "    LEFT JOIN STAND_SE_IN_LOG s ON p.TRACE_ID = s.TRACE_ID " +
                       "    WHERE s.CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                       "      AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                       "    AND p.USER_PERMISSION IN ('tenant:10000:geticaigou', '22', 'tenant:10000:extenterprisecaigouqiyecaigouyuan', '2') " +
                       "    UNION " +
                       "    SELECT s.SEARCH_ID " +
                       "    FROM STAND_SE_COLLECTION_IN_LOG p " +
                       "    LEFT JOIN STAND_SE_IN_LOG s ON p.TRACE_ID = s.TRACE_ID " +
                       "    WHERE s.CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                       "      AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                       "    AND p.USER_PERMISSION IN ('tenant:10000:geticaigou', '22', 'tenant:10000:extenterprisecaigouqiyecaigouyuan', '2') " +
                       "    UNION " +
                       "    SELECT s.SEARCH_ID " +
                       "    FROM STAND_SE_COMM_DETAIL_IN_LOG p " +
                       "    LEFT JOIN STAND_SE_IN_LOG s ON p.TRACE_ID = s.TRACE_ID " +
                       "    WHERE s.CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                       "      AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                       "    AND p.USER_PERMISSION IN ('tenant:10000:geticaigou', '22', 'tenant:10000:extenterprisecaigouqiyecaigouyuan', '2') " +
                       ") AS tableAS";
           }else{
               // MySQL-style text of the same count, using UNION for de-duplication.
               sql = "select count(1) as behaviorPv from(" +
                       " select s.SEARCH_ID from stand_se_add_purchase_in_log p left join stand_se_in_log s on p.TRACE_ID=s.TRACE_ID" +
                       "  WHERE s.`CREATE_TIME` BETWEEN '" + start + "' AND '" + end + "' " +
                       "AND p.user_permission IN('tenant:10000:geticaigou','22','tenant:10000:extenterprisecaigouqiyecaigouyuan','2') " +
                       " union " +
                       " select s.SEARCH_ID from stand_se_collection_in_log p left join stand_se_in_log s on p.TRACE_ID=s.TRACE_ID" +
                       "  WHERE s.`CREATE_TIME` BETWEEN '" + start + "' AND '" + end + "' " +
                       "AND p.user_permission IN('tenant:10000:geticaigou','22','tenant:10000:extenterprisecaigouqiyecaigouyuan','2') " +
                       " union " +
                       " select s.SEARCH_ID from stand_se_comm_detail_in_log p left join stand_se_in_log s on p.TRACE_ID=s.TRACE_ID" +
                       "  WHERE s.`CREATE_TIME` BETWEEN '" + start + "' AND '" + end + "' " +
                       "AND p.user_permission IN('tenant:10000:geticaigou','22','tenant:10000:extenterprisecaigouqiyecaigouyuan','2') " +
                       ") as tableAS ";
           }
            Long behaviorPv = Db.use(DATAPLAT).queryLong(sql);
            // total1 is the number of searches with an action, and total2 the permission-filtered
            // search count.
            clickRateBo.setTotal1(behaviorPv);
            clickRateBo.setTotal2(totalPV);
            //平均PV/UV/UV==0为0 ，uv为0 为0
            if (totalPV != null && totalPV > 0) {
                // Percent with two decimals, half-up. For example, 12 of 40 gives "30.00%". The
                // rate stays unset when totalPV is 0.
                BigDecimal result = (BigDecimal.valueOf(behaviorPv * 100)).divide(BigDecimal.valueOf(totalPV), 2, BigDecimal.ROUND_HALF_UP);
                clickRateBo.setRate(result.toString() + "%");
            }
        } else {
            if(driverName.contains("dm")){
               // Range click rate: summed BEHAVIOR_PV times 100 over summed BUYER_PV, formatted in
               // SQL with '%'. It gives '0%' when there are no buyer searches.
               clickRateSql = "SELECT " +
                       "    SUM(BEHAVIOR_PV) AS \"behaviorPv\", " +
                       "    SUM(BUYER_PV) AS \"buyerPv\", " +
                       "    (CASE WHEN SUM(BUYER_PV) != 0 THEN CONCAT(ROUND((SUM(BEHAVIOR_PV) * 100 / SUM(BUYER_PV)), 2), '%') ELSE '0%' END) AS \"rate\" " +
                       "FROM STAND_SE_INCREMENT_STATISTICS " +
                       "WHERE SYNC_DATE BETWEEN " +
                       "    TO_DATE('" + reqBO.getStartTime() + "', 'YYYY-MM-DD HH24:MI:SS') " +
                       "    AND TO_DATE('" + reqBO.getEndTime() + "', 'YYYY-MM-DD HH24:MI:SS')";
            }else{
                //一段时间内查询,从搜索统计表里面查询
                clickRateSql = "select sum(behavior_pv) as behaviorPv,sum(buyer_pv) as buyerPv," +
                        "(CASE WHEN sum(buyer_pv) !=0 THEN CONCAT(truncate((sum(behavior_pv) * 100/sum(buyer_pv)),2),'%') ELSE '0%' END ) as rate from stand_se_increment_statistics where " +
                        "`sync_date` BETWEEN '" + reqBO.getStartTime() + "' AND '" + reqBO.getEndTime() + "'";
            }
        }
        // clickRateSql is set only on the range path, so the single-day values written above are
        // kept.
        if (!clickRateSql.isEmpty()) {
            Record row = Db.use(DATAPLAT).findFirst(clickRateSql);
            if (row != null) {
                // The behaviorPv, buyerPv and rate aliases in both texts must match these reads.
                clickRateBo.setTotal1(row.getLong("behaviorPv"));
                clickRateBo.setTotal2(row.getLong("buyerPv"));
                clickRateBo.setRate(row.getStr("rate"));
            }
        }
        //--------------------------查询再次搜索率-----------------------------------
        String searchAgainSql = "";
        SeRateStatisticsBO searchAgain = new SeRateStatisticsBO();
        if (reqBO.getStartTime().equals(reqBO.getEndTime())) {
            //一天内查询,从搜索日志表里面实时计算
            Record record = new Record();
            getSearchAgainNumber(record, month, reqBO.getStartTime());
            //用拼接字段获取字段值
            Long search_again_user;
            Long search_again_total;
            // The key case must match what getSearchAgainNumber wrote for the same driver: upper
            // case for dm, lower case otherwise.
            if(driverName.contains("dm")){
                search_again_user = record.getLong("SEARCH_AGAIN_USER");
                search_again_total = record.getLong("SEARCH_AGAIN_TOTAL");
            }else{
                search_again_user = record.getLong("search_again_user");
                search_again_total = record.getLong("search_again_total");
            }
            // total1 is the number of repeated searches and total2 the number of counted runs,
            // which serves as the divisor of the rate.
            searchAgain.setTotal1(search_again_total);
            searchAgain.setTotal2(search_again_user);
            //平均PV/UV/UV==0为0 ，uv为0 为0
            if (search_again_user != null && search_again_user > 0) {
                // Repeated searches per run, two decimals, half-up. For example, 7 repeats over 4
                // runs gives 1.75. The rate stays unset when no run was found.
                BigDecimal result = (BigDecimal.valueOf(search_again_total)).divide(BigDecimal.valueOf(search_again_user), 2, BigDecimal.ROUND_HALF_UP);
                searchAgain.setRate(result.toString());
            }
        } else {
            if(driverName.contains("dm")){
                // Range search-again rate from the per-day SEARCH_AGAIN_TOTAL and
                // SEARCH_AGAIN_USER that the rollup stored. The sums are divided, and '0' is
                // returned when the user sum is zero.
                searchAgainSql = "SELECT " +
                        "    SUM(SEARCH_AGAIN_USER) AS \"user\", " +
                        "    SUM(SEARCH_AGAIN_TOTAL) AS \"total\", " +
                        "    (CASE WHEN SUM(SEARCH_AGAIN_USER) != 0 THEN ROUND((SUM(SEARCH_AGAIN_TOTAL) / SUM(SEARCH_AGAIN_USER)), 2) ELSE '0' END) AS \"rate\" " +
                        "FROM STAND_SE_INCREMENT_STATISTICS " +
                        "WHERE SYNC_DATE BETWEEN " +
                        " TO_DATE('" + reqBO.getStartTime() + "', 'YYYY-MM-DD HH24:MI:SS') " +
                        " AND TO_DATE('" + reqBO.getEndTime() + "', 'YYYY-MM-DD HH24:MI:SS')";
            }else{
                //一段时间内查询,从搜索统计表里面查询
                searchAgainSql = "select sum(search_again_user) as user,sum(search_again_total) as total," +
                        "(CASE WHEN sum(search_again_user) !=0 THEN truncate((sum(search_again_total)/sum(search_again_user)),2) ELSE '0' END ) as rate from stand_se_increment_statistics " +
                        "where `sync_date` BETWEEN '" + reqBO.getStartTime() + "' AND '" + reqBO.getEndTime() + "'";
            }

        }
        // Runs only on the range path, because searchAgainSql stays empty for a single day.
        if (!searchAgainSql.isEmpty()) {
            Record rows = Db.use(DATAPLAT).findFirst(searchAgainSql);
            if (rows != null) {
                // total1 is the summed repeat count and total2 the summed runs, in the same order
                // as the single-day branch.
                searchAgain.setTotal1(rows.getLong("total"));
                searchAgain.setTotal2(rows.getLong("user"));
                // Same trimming as the page rate: "3.00" becomes "3", and a null rate becomes "0".
                String rate = rows.getStr("rate");
                if (rate != null) {
                    if (rate.endsWith(".00")) {
                        rate = rate.substring(0, rate.length() - 3);
                    }
                } else {
                    rate = "0";
                }
                searchAgain.setRate(rate);
            }
        }
        // Each section is set even when its queries found nothing, so the caller always receives
        // all seven objects.
        rspBO.setPv(sePVStatisticsBO);
        rspBO.setUv(seUVStatisticsBO);
        rspBO.setPerCapitaPV(seAVGUVStatisticsBO);
        rspBO.setPagePV(pageBo);
        rspBO.setNoResult(noResBo);
        rspBO.setPvCTR(clickRateBo);
        rspBO.setSearchAgain(searchAgain);
        return rspBO;
    }

    /**
     * Requires both dates and checks that each parses as an ISO yyyy-MM-dd local date. A parse
     * failure becomes ZTBusinessException. The two dates are not compared with each other, so a
     * start later than the end passes, and the BETWEEN queries then match nothing.
     */
    private static void checkDateRange(SeReportStatisticsBO reqBO) throws ZTBusinessException {
        try {
            if (reqBO.getStartTime() == null || reqBO.getEndTime() == null) {
                throw new ZTBusinessException("开始时间和结束时间不能为空");
            }
            LocalDate.parse(reqBO.getStartTime());
            LocalDate.parse(reqBO.getEndTime());
        } catch (DateTimeParseException e) {
            throw new ZTBusinessException("日期格式不正确");
        }
    }

    private List<List<String>> getLists(List<SeReportSubBO> groupPV) {
        // Turns each bean into a two-element list [time, countNum], keeping the input order. An
        // empty input gives an empty list, which is what a section with no rows returns.
        List<List<String>> data = new ArrayList<>();
        for (SeReportSubBO bo : groupPV) {
            List<String> subList = new ArrayList<>();
            subList.add(bo.getTime());
            subList.add(bo.getCountNum());
            data.add(subList);
        }
        return data;
    }

    /**
     * @Description 词云查询
     */
    @Override
    public SeWordCloudRspBO selectWordCloudData(SeReportStatisticsBO reqBO) throws ZTBusinessException {
        // Returns four word lists, but only the one chosen by flag is filled: 1 top words, 2
        // low-click words, 3 low-result words, 4 no-result words. Any other flag value leaves all
        // four empty.
        SeWordCloudRspBO rspBO = new SeWordCloudRspBO();
        log.info("词云查询入参:{}", reqBO.toString());
        // The flag is required and checked before the dates, so a request with no flag fails even
        // when its dates are valid.
        if (StringUtils.isEmpty(reqBO.getFlag())) {
            throw new ZTBusinessException("flag不能为空");
        }
        checkDateRange(reqBO);
        // Whole-day bounds used by the live single-day queries; the range queries use the bare
        // dates against SYNC_DATE.
        String start = reqBO.getStartTime() + " 00:00:00";
        String end = reqBO.getEndTime() + " 23:59:59";
        List<SeWordCloudBO> topWord = new ArrayList<>();
        List<SeWordCloudBO> lowClickWord = new ArrayList<>();
        List<SeWordCloudBO> lowResWord = new ArrayList<>();
        List<SeWordCloudBO> noResWord = new ArrayList<>();
        // Percent parser used in case 2: the config text plus "%" parses to a fraction, so "5"
        // becomes 0.05. It uses the default locale's percent format.
        NumberFormat nf = NumberFormat.getPercentInstance();
        //高频词限制条件条数
        String topWordLimit = getConfig("topWordLimit");
        //高频词点击量配置
        String topWordClickCount = getConfig("topWordClickCount");
        //表格查询没有考虑层级过滤
        switch (reqBO.getFlag()) {
            // Top words: groups searches by query string, keeps strings searched more than
            // topWordClickCount times, and returns the first topWordLimit by search count.
            case "1":
                String topWordSql = "";
                if (reqBO.getStartTime().equals(reqBO.getEndTime())) {
                    if(driverName.contains("dm")){
                        // For each query string in the day, value is its distinct searches.
                        // clickPv counts those of its searches whose SEARCH_ID appears in any of
                        // the three action logs at any time; the action logs have no date filter.
                        // clickPvRate is clickPv × 100 / value, so 10 of 50 gives "20.00%". This
                        // dm text joins the filter tests with OR alone.
                        topWordSql = "SELECT " +
                                "    tableAS.\"name\", " +
                                "    tableAS.\"value\", " +
                                "    tableAS.\"clickPv\", " +
                                "    (CASE WHEN tableAS.\"value\" != 0 THEN CONCAT(ROUND((tableAS.\"clickPv\" * 100 / tableAS.\"value\"), 2), '%') ELSE '0%' END) AS \"clickPvRate\" " +
                                "FROM ( " +
                                "    SELECT " +
                                "        a.QUERY_STR AS \"name\", " +
                                "        COUNT(DISTINCT a.SEARCH_ID) AS \"value\", " +
                                "        (SELECT COUNT(DISTINCT search_id) " +
                                "         FROM STAND_SE_IN_LOG " +
                                "         WHERE CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                                "           AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                                "           AND QUERY_STR = a.QUERY_STR " +
                                "           AND search_id IN ( " +
                                "               SELECT SEARCH_ID FROM STAND_SE_COLLECTION_IN_LOG " +
                                "               UNION " +
                                "               SELECT SEARCH_ID FROM STAND_SE_ADD_PURCHASE_IN_LOG " +
                                "               UNION " +
                                "               SELECT SEARCH_ID FROM STAND_SE_COMM_DETAIL_IN_LOG " +
                                "           ) " +
                                "       ) AS \"clickPv\" " +
                                "    FROM STAND_SE_IN_LOG a " +
                                "    WHERE a.CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                                "      AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                                "      AND (a.QUERY_FILTER_LIST IS NULL OR a.QUERY_FILTER_LIST = '' " +
                                "           OR a.QUERY_PROPERTY_LIST = '' OR a.QUERY_PROPERTY_LIST IS NULL) " +
                                "    GROUP BY a.QUERY_STR " +
                                ") AS tableAS " +
                                "WHERE tableAS.\"value\" > " + topWordClickCount + " " +
                                "ORDER BY tableAS.\"value\" DESC " +
                                "FETCH FIRST " + topWordLimit + " ROWS ONLY";
                    }else{
                        //一天内查询,从搜索日志表里面查询
                        topWordSql = "SELECT tableAS.name,tableAS.`value`,tableAS.clickPv," +
                                "   (CASE WHEN tableAS.`value` !=0 THEN CONCAT(truncate((tableAS.clickPv * 100/tableAS.`value`),2),'%') ELSE '0%' END ) as clickPvRate" +
                                " from(" +
                                " SELECT a.`QUERY_STR` as name, count(DISTINCT a.SEARCH_ID) AS `value`, (SELECT count( DISTINCT search_id ) FROM stand_se_in_log WHERE " +
                                " CREATE_TIME BETWEEN '" + start + "' AND '" + end + "' AND QUERY_STR = a.QUERY_STR  AND search_id IN ( SELECT SEARCH_ID FROM stand_se_collection_in_log " +
                                "UNION SELECT SEARCH_ID FROM stand_se_add_purchase_in_log UNION SELECT SEARCH_ID FROM stand_se_comm_detail_in_log )) AS clickPv \n" +
                                " FROM stand_se_in_log a " +
                                "WHERE a.CREATE_TIME BETWEEN '" + start + "' AND '" + end + "' AND (a.QUERY_FILTER_LIST is null OR a.QUERY_FILTER_LIST=''" +
                                " AND a.QUERY_PROPERTY_LIST='' OR a.QUERY_PROPERTY_LIST is null) " +
                                "GROUP BY a.`QUERY_STR`) as tableAS " +
                                "WHERE tableAS.`value`> " + topWordClickCount + " ORDER BY tableAS.`value` DESC LIMIT " + topWordLimit;
                    }
                } else {
                    // Range top words are read from the rollup word table, using only WORD_TYPE 0
                    // rows, which are the words that returned results. The daily SEARCH_TOTAL and
                    // CLICK_TOTAL are added up per word before the threshold and limit are
                    // applied.
                    if(driverName.contains("dm")){
                        topWordSql = "SELECT " +
                                "    tableAS.\"query_str\" AS \"name\", " +
                                "    tableAS.\"searchTotal\" AS \"value\", " +
                                "    tableAS.\"clickPv\", " +
                                "    (CASE WHEN tableAS.\"searchTotal\" != 0 THEN CONCAT(ROUND((tableAS.\"clickPv\" * 100 / tableAS.\"searchTotal\"), 2), '%') ELSE '0%' END) AS \"clickPvRate\" " +
                                "FROM ( " +
                                "    SELECT " +
                                "        QUERY_STR AS \"query_str\", " +
                                "        SUM(SEARCH_TOTAL) AS \"searchTotal\", " +
                                "        SUM(CLICK_TOTAL) AS \"clickPv\" " +
                                "    FROM STAND_SE_WORD_STATISTICS " +
                                "    WHERE SYNC_DATE BETWEEN TO_DATE('" + reqBO.getStartTime() + "', 'YYYY-MM-DD HH24:MI:SS') " +
                                "      AND TO_DATE('" + reqBO.getEndTime() + "', 'YYYY-MM-DD HH24:MI:SS') " +
                                "      AND WORD_TYPE = 0 " +
                                "    GROUP BY QUERY_STR " +
                                ") AS tableAS " +
                                "WHERE tableAS.\"searchTotal\" > " + topWordClickCount + " " +
                                "ORDER BY tableAS.\"searchTotal\" DESC " +
                                "FETCH FIRST " + topWordLimit + " ROWS ONLY";
                    }else{
                        // MySQL-style text of the range top words.
                        topWordSql = "SELECT tableAS.query_str as name, " +
                                "tableAS.searchTotal as `value`, tableAS.clickPv, " +
                                "( CASE WHEN tableAS.`searchTotal` != 0 THEN CONCAT( TRUNCATE (( tableAS.clickPv * 100 / tableAS.`searchTotal` ), 2 ), '%' ) " +
                                "ELSE '0%'  END ) AS clickPvRate " +
                                " FROM ( SELECT query_str, SUM( search_total ) AS searchTotal, SUM( click_total ) AS clickPv " +
                                " FROM stand_se_word_statistics WHERE `sync_date` BETWEEN '" + reqBO.getStartTime() + "' AND '" + reqBO.getEndTime() + "'" +
                                " AND word_type = 0 GROUP BY query_str  ) AS tableAS" +
                                "  WHERE tableAS.`searchTotal` > " + topWordClickCount + " ORDER BY tableAS.`searchTotal` DESC LIMIT " + topWordLimit;
                    }

                }
                // Loads the selected rows; failures are logged and leave the list empty.
                List<Record> topWordRow = Db.use(DATAPLAT).find(topWordSql);
                if (topWordRow != null && topWordRow.size() > 0) {
                    try {
                        // Maps name, value, clickPv and clickPvRate onto SeWordCloudBO.
                        topWord.addAll(CommTools.getBeanList(topWordRow, SeWordCloudBO.class));
                    } catch (Exception e) {
                        log.error("高频词查询失败", e);
                    }
                }
                break;
            case "2":
                // Low-click threshold, stored as a percentage without the sign. A value that does
                // not parse, null included, raises ParseException, which becomes
                // ZTBusinessException.
                String lowFrequencyPer = getConfig("lowFrequencyPer");
                Number m = null;
                try {
                    m = nf.parse(lowFrequencyPer + "%");
                    // The fraction is also stored on the request, as the text of the float.
                    reqBO.setConfValue(m.floatValue() + "");
                } catch (ParseException e) {
                    throw new ZTBusinessException(e.getMessage());
                }
                String lowWordSql = "";
                if (reqBO.getStartTime().equals(reqBO.getEndTime())) {
                    if(driverName.contains("dm")){
                        // Picks the same candidate words as the top-word query (above the count
                        // threshold, first topWordLimit by volume), then keeps those whose
                        // clickPv/value, to two decimals, is at or below the threshold. Example
                        // with threshold 0.05: 1 click in 40 gives 0.03 under ROUND and is kept.
                        lowWordSql = "SELECT " +
                                "    tableAS.\"name\", " +
                                "    tableAS.\"value\", " +
                                "    tableAS.\"clickPv\", " +
                                "    (CASE WHEN tableAS.\"value\" != 0 THEN CONCAT(ROUND((tableAS.\"clickPv\" * 100 / tableAS.\"value\"), 2), '%') ELSE '0%' END) AS \"clickPvRate\" " +
                                "FROM ( " +
                                "    SELECT " +
                                "        tableAS1.\"name\", " +
                                "        tableAS1.\"value\", " +
                                "        tableAS1.\"clickPv\" " +
                                "    FROM ( " +
                                "        SELECT " +
                                "            a.QUERY_STR AS \"name\", " +
                                "            COUNT(DISTINCT a.SEARCH_ID) AS \"value\", " +
                                "            (SELECT COUNT(DISTINCT search_id) " +
                                "             FROM STAND_SE_IN_LOG " +
                                "             WHERE CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                                "               AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                                "               AND QUERY_STR = a.QUERY_STR " +
                                "               AND search_id IN ( " +
                                "                   SELECT SEARCH_ID FROM STAND_SE_COLLECTION_IN_LOG " +
                                "                   UNION " +
                                "                   SELECT SEARCH_ID FROM STAND_SE_ADD_PURCHASE_IN_LOG " +
                                "                   UNION " +
                                "                   SELECT SEARCH_ID FROM STAND_SE_COMM_DETAIL_IN_LOG " +
                                "               ) " +
                                "           ) AS \"clickPv\" " +
                                "        FROM STAND_SE_IN_LOG a " +
                                "        WHERE a.CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                                "          AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                                "          AND (a.QUERY_FILTER_LIST IS NULL OR a.QUERY_FILTER_LIST = '' " +
                                "               OR a.QUERY_PROPERTY_LIST = '' OR a.QUERY_PROPERTY_LIST IS NULL) " +
                                "        GROUP BY a.QUERY_STR " +
                                "    ) AS tableAS1 " +
                                "    WHERE tableAS1.\"value\" > " + topWordClickCount + " " +
                                "    ORDER BY tableAS1.\"value\" DESC " +
                                "    FETCH FIRST " +  topWordLimit +" ROWS ONLY " +
                                ") AS tableAS " +
                                "WHERE (CASE WHEN tableAS.\"value\" != 0 THEN ROUND((tableAS.\"clickPv\" / tableAS.\"value\"), 2) ELSE 0 END) <= " +  m.floatValue();
                    }else{
                        //一天内查询,从搜索日志表里面查询，去除过滤属性后的搜索词查询
                        lowWordSql = "SELECT tableAS.name,tableAS.`value`,tableAS.clickPv, " +
                                "  (CASE WHEN tableAS.`value` !=0 THEN CONCAT(truncate((tableAS.clickPv * 100/tableAS.`value`),2),'%') ELSE '0%' END ) as clickPvRate " +
                                "from (" +
                                " SELECT tableAS1.name,tableAS1.value,tableAS1.clickPv from( " +
                                "SELECT a.`QUERY_STR` as name, count(DISTINCT a.SEARCH_ID) AS `value`, " +
                                "(SELECT count( DISTINCT search_id ) FROM stand_se_in_log WHERE  CREATE_TIME BETWEEN '" + start + "' AND '" + end + "'" +
                                " AND QUERY_STR = a.QUERY_STR  AND search_id IN ( SELECT SEARCH_ID FROM stand_se_collection_in_log " +
                                "UNION SELECT SEARCH_ID FROM stand_se_add_purchase_in_log UNION SELECT SEARCH_ID FROM stand_se_comm_detail_in_log )) AS clickPv \n" +
                                " FROM stand_se_in_log a where a.CREATE_TIME BETWEEN '" + start + "' AND '" + end + "' AND (a.QUERY_FILTER_LIST is null OR a.QUERY_FILTER_LIST=''" +
                                " AND a.QUERY_PROPERTY_LIST='' OR a.QUERY_PROPERTY_LIST is null) " +
                                "GROUP BY a.`QUERY_STR` ) as tableAS1" +
                                " WHERE " +
                                "tableAS1.`value`> " + topWordClickCount + " ORDER BY tableAS1.`value` DESC LIMIT " + topWordLimit + " ) as tableAS " +
                                " WHERE (CASE WHEN tableAS.`value` !=0 THEN truncate((tableAS.clickPv/tableAS.`value`),2) ELSE 0 END )  <=" + m.floatValue();
                    }

                } else {
                    if(driverName.contains("dm")){
                        // Range low-click words: the same top-word candidates taken from summed
                        // daily word rows, then filtered by their click ratio.
                        lowWordSql = "SELECT " +
                                "    tableAS.\"query_str\" AS \"name\", " +
                                "    tableAS.\"searchTotal\" AS \"value\", " +
                                "    tableAS.\"clickPv\", " +
                                "    (CASE WHEN tableAS.\"searchTotal\" != 0 THEN CONCAT(ROUND((tableAS.\"clickPv\" * 100 / tableAS.\"searchTotal\"), 2), '%') ELSE '0%' END) AS \"clickPvRate\" " +
                                "FROM ( " +
                                "    SELECT " +
                                "        tableAS.\"query_str\", " +
                                "        tableAS.\"searchTotal\", " +
                                "        tableAS.\"clickPv\" " +
                                "    FROM ( " +
                                "        SELECT " +
                                "            QUERY_STR AS \"query_str\", " +
                                "            SUM(SEARCH_TOTAL) AS \"searchTotal\", " +
                                "            SUM(CLICK_TOTAL) AS \"clickPv\" " +
                                "        FROM STAND_SE_WORD_STATISTICS " +
                                "        WHERE SYNC_DATE BETWEEN TO_DATE('" + reqBO.getStartTime() + "', 'YYYY-MM-DD HH24:MI:SS') " +
                                "          AND TO_DATE('" + reqBO.getEndTime() + "', 'YYYY-MM-DD HH24:MI:SS') " +
                                "          AND WORD_TYPE = 0 " +
                                "        GROUP BY QUERY_STR " +
                                "    ) AS tableAS " +
                                "    WHERE tableAS.\"searchTotal\" > " + topWordClickCount + " " +
                                "    ORDER BY tableAS.\"searchTotal\" DESC " +
                                "    FETCH FIRST " + topWordLimit + " ROWS ONLY " +
                                ") AS tableAS " +
                                "WHERE (CASE WHEN tableAS.\"searchTotal\" != 0 THEN ROUND((tableAS.\"clickPv\" / tableAS.\"searchTotal\"), 2) ELSE 0 END) <= " + m.floatValue();
                    }else{
                        //一段时间内查询,从搜索统计表里面查询
                        lowWordSql = "SELECT tableAS.query_str as name,tableAS.searchTotal as `value`,tableAS.clickPv, " +
                                "  (CASE WHEN tableAS.`searchTotal` !=0 THEN CONCAT(truncate((tableAS.clickPv * 100/tableAS.`searchTotal`),2),'%') ELSE '0%' END ) as clickPvRate" +
                                " from ( " +
                                "SELECT tableAS.query_str, tableAS.searchTotal, tableAS.clickPv " +
                                "FROM ( SELECT query_str, SUM( search_total ) AS searchTotal, SUM( click_total ) AS clickPv " +
                                " FROM stand_se_word_statistics WHERE `sync_date` BETWEEN '" + reqBO.getStartTime() + "' AND '" + reqBO.getEndTime() + "'" +
                                " AND word_type = 0 GROUP BY query_str  ) AS tableAS  " +
                                "WHERE  tableAS.`searchTotal` > " + topWordClickCount + " ORDER BY tableAS.`searchTotal` DESC LIMIT " + topWordLimit + " ) as tableAS  " +
                                " WHERE (CASE WHEN tableAS.`searchTotal` !=0 THEN truncate((tableAS.clickPv/tableAS.`searchTotal`),2) ELSE 0 END )  <=" + m.floatValue();
                    }

                }
                // Loads the low-click rows into the second list.
                List<Record> lowClickWordRow = Db.use(DATAPLAT).find(lowWordSql);
                if (lowClickWordRow != null && lowClickWordRow.size() > 0) {
                    try {
                        lowClickWord.addAll(CommTools.getBeanList(lowClickWordRow, SeWordCloudBO.class));
                    } catch (Exception e) {
                        log.error("低点击率词查询失败", e);
                    }
                }
                break;
            case "3":
                // Upper bound on result count. If it is non-empty, it is also stored on the
                // request as an Integer, which throws NumberFormatException for non-numeric text.
                String minimumSearchResults = getConfig("minimumSearchResults");
                if (!StringUtils.isEmpty(minimumSearchResults)) {
                    reqBO.setLimitValue(Integer.valueOf(minimumSearchResults));
                }
                String lowResSql = "";
                if (reqBO.getStartTime().equals(reqBO.getEndTime())) {
                    if(driverName.contains("dm")){
                        // For each query string, counts joined input/output rows whose search
                        // returned between 1 and minimumSearchResults records. value uses
                        // COUNT(1), so repeated rows of one search each count. clickPv adds 1 for
                        // each such row whose SEARCH_ID appears in an action log. With a bound of
                        // 5, a search returning 3 records is included, and one returning 0 or 6 is
                        // not.
                        lowResSql = "SELECT " +
                                "    tableAS.\"name\", " +
                                "    tableAS.\"value\", " +
                                "    tableAS.\"clickPv\", " +
                                "    (CASE WHEN tableAS.\"value\" != 0 THEN CONCAT(ROUND((tableAS.\"clickPv\" * 100 / tableAS.\"value\"), 2), '%') ELSE '0%' END) AS \"clickPvRate\" " +
                                "FROM ( " +
                                "    SELECT " +
                                "        a.QUERY_STR AS \"name\", " +
                                "        COUNT(1) AS \"value\", " +
                                "        SUM(CASE WHEN a.SEARCH_ID IN ( " +
                                "            SELECT SEARCH_ID FROM STAND_SE_COLLECTION_IN_LOG " +
                                "            UNION " +
                                "            SELECT SEARCH_ID FROM STAND_SE_ADD_PURCHASE_IN_LOG " +
                                "            UNION " +
                                "            SELECT SEARCH_ID FROM STAND_SE_COMM_DETAIL_IN_LOG " +
                                "        ) THEN 1 ELSE 0 END) AS \"clickPv\" " +
                                "    FROM  " +
                                "        STAND_SE_IN_LOG a " +
                                "    JOIN  " +
                                "        STAND_SE_OUT_LOG b " +
                                "    ON  " +
                                "        a.TRACE_ID = b.TRACE_ID " +
                                "    WHERE  " +
                                "        a.CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                                "        AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                                "        AND (a.QUERY_FILTER_LIST IS NULL OR a.QUERY_FILTER_LIST = '' " +
                                "             OR a.QUERY_PROPERTY_LIST = '' OR a.QUERY_PROPERTY_LIST IS NULL) " +
                                "        AND b.RECORDS_TOTAL > 0 " +
                                "        AND b.RECORDS_TOTAL <= " + minimumSearchResults + "" +
                                "    GROUP BY  " +
                                "        a.QUERY_STR " +
                                ") AS tableAS";
                    }else{
                        //一天内查询,从搜索日志表里面查询
                        lowResSql = "SELECT tableAS.name,tableAS.`value`,tableAS.clickPv," +
                                " (CASE WHEN tableAS.`value` !=0 THEN CONCAT(truncate((tableAS.clickPv * 100/tableAS.`value`),2),'%') ELSE '0%' END ) as clickPvRate from ( " +
                                "SELECT a.`QUERY_STR` as name, count(1) as `value`, SUM(a.SEARCH_ID in(SELECT SEARCH_ID FROM stand_se_collection_in_log " +
                                "  UNION SELECT SEARCH_ID FROM stand_se_add_purchase_in_log  " +
                                " UNION SELECT SEARCH_ID FROM stand_se_comm_detail_in_log )) AS clickPv " +
                                " FROM  stand_se_in_log a ,stand_se_out_log b " +
                                " WHERE a.CREATE_TIME BETWEEN '" + start + "' AND '" + end + "' AND a.`trace_id` = b.`trace_id` " +
                                " AND (a.QUERY_FILTER_LIST is null OR a.QUERY_FILTER_LIST=''" +
                                " AND a.QUERY_PROPERTY_LIST='' OR a.QUERY_PROPERTY_LIST is null)" +
                                " AND b.RECORDS_TOTAL > 0 " +
                                " AND b.RECORDS_TOTAL <= " + Integer.valueOf(minimumSearchResults) + " " +
                                "GROUP BY a.`QUERY_STR` ) as tableAS ";
                    }

                } else {
                    if(driverName.contains("dm")){
                        // Range low-result words use WORD_TYPE 0 rows whose stored RECORDS_TOTAL,
                        // the day's largest result count for that word, falls within 1 to the
                        // bound. The matching days are summed per word.
                        lowResSql = "SELECT " +
                                "    tableAS.\"query_str\" AS \"name\", " +
                                "    tableAS.\"searchTotal\" AS \"value\", " +
                                "    tableAS.\"clickPv\", " +
                                "    (CASE WHEN tableAS.\"searchTotal\" != 0 THEN CONCAT(ROUND((tableAS.\"clickPv\" * 100 / tableAS.\"searchTotal\"), 2), '%') ELSE '0%' END) AS \"clickPvRate\" " +
                                "FROM ( " +
                                "    SELECT " +
                                "        QUERY_STR AS \"query_str\", " +
                                "        SUM(SEARCH_TOTAL) AS \"searchTotal\", " +
                                "        SUM(CLICK_TOTAL) AS \"clickPv\" " +
                                "    FROM  " +
                                "        STAND_SE_WORD_STATISTICS " +
                                "    WHERE  " +
                                "        SYNC_DATE BETWEEN TO_DATE('" + reqBO.getStartTime() + "', 'YYYY-MM-DD HH24:MI:SS') " +
                                "        AND TO_DATE('" + reqBO.getEndTime() + "', 'YYYY-MM-DD HH24:MI:SS') " +
                                "        AND WORD_TYPE = 0 " +
                                "        AND RECORDS_TOTAL > 0 " +
                                "        AND RECORDS_TOTAL <= " + minimumSearchResults + "" +
                                "    GROUP BY  " +
                                "        QUERY_STR " +
                                ") AS tableAS";
                    }else{
                        //一段时间内查询,从搜索统计表里面查询
                        lowResSql = "SELECT tableAS.query_str as name,tableAS.`searchTotal` as `value`,tableAS.clickPv," +
                                "  (CASE WHEN tableAS.`searchTotal` !=0 THEN CONCAT(truncate((tableAS.clickPv * 100/tableAS.`searchTotal`),2),'%') ELSE '0%' END ) as clickPvRate" +
                                " from ( " +
                                "SELECT query_str, SUM( search_total ) AS searchTotal, SUM( click_total ) AS clickPv " +
                                " FROM stand_se_word_statistics WHERE `sync_date` BETWEEN '" + reqBO.getStartTime() + "' AND '" + reqBO.getEndTime() + "'" +
                                " AND word_type = 0 " +
                                "AND records_total >0" +
                                " AND records_total <= " + Integer.valueOf(minimumSearchResults) + " " +
                                "GROUP BY query_str) as tableAS ";
                    }

                }
                // Loads the low-result rows into the third list.
                List<Record> lowWordRow = Db.use(DATAPLAT).find(lowResSql);
                if (lowWordRow != null && lowWordRow.size() > 0) {
                    try {
                        lowResWord.addAll(CommTools.getBeanList(lowWordRow, SeWordCloudBO.class));
                    } catch (Exception e) {
                        log.error("无结果词查询失败", e);
                    }
                }
                break;
            case "4":
                // No-result words for one day: counts joined rows per query string whose output
                // reports zero records and that carry no filters or properties.
                String noResSql = "";
                if (reqBO.getStartTime().equals(reqBO.getEndTime())) {
                    if(driverName.contains("dm")){
                        noResSql = "SELECT " +
                                "    a.QUERY_STR AS \"name\", " +
                                "    COUNT(1) AS \"value\" " +
                                "FROM  " +
                                "    STAND_SE_IN_LOG a " +
                                "JOIN  " +
                                "    STAND_SE_OUT_LOG b " +
                                "ON  " +
                                "    a.TRACE_ID = b.TRACE_ID " +
                                "WHERE  " +
                                "    a.CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                                "    AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                                "    AND (a.QUERY_FILTER_LIST IS NULL OR a.QUERY_FILTER_LIST = '' " +
                                "         OR a.QUERY_PROPERTY_LIST = '' OR a.QUERY_PROPERTY_LIST IS NULL) " +
                                "    AND b.RECORDS_TOTAL = 0 " +
                                "GROUP BY  " +
                                "    a.QUERY_STR";
                    }else{
                        //一天内查询,从搜索日志表里面查询
                        noResSql = "SELECT a.`QUERY_STR` as name, count(1) as `value` FROM" +
                                " stand_se_in_log a ,stand_se_out_log b WHERE a.CREATE_TIME BETWEEN '" + start + "' AND '" + end + "'" +
                                " AND a.`trace_id` = b.`trace_id` " +
                                "AND (a.QUERY_FILTER_LIST is null OR a.QUERY_FILTER_LIST=''" +
                                " AND a.QUERY_PROPERTY_LIST='' OR a.QUERY_PROPERTY_LIST is null) " +
                                "AND b.RECORDS_TOTAL = 0 GROUP BY a.`QUERY_STR`";
                    }

                } else {
                    if(driverName.contains("dm")){
                        // Range no-result words read WORD_TYPE 1 rows, which the rollup writes
                        // only for words that returned nothing, and add up their daily search
                        // counts.
                        noResSql = "SELECT " +
                                "    QUERY_STR AS \"name\", " +
                                "    SUM(SEARCH_TOTAL) AS \"value\" " +
                                "FROM  " +
                                "    STAND_SE_WORD_STATISTICS " +
                                "WHERE  " +
                                "    SYNC_DATE BETWEEN TO_DATE('" + reqBO.getStartTime() + "', 'YYYY-MM-DD HH24:MI:SS') " +
                                "    AND TO_DATE('" + reqBO.getEndTime() + "', 'YYYY-MM-DD HH24:MI:SS') " +
                                "    AND WORD_TYPE = 1 " +
                                "GROUP BY  " +
                                "    QUERY_STR";
                    }else{
                        //一段时间内查询,从搜索统计表里面查询
                        noResSql = "SELECT query_str as name, SUM( search_total ) as `value` FROM stand_se_word_statistics " +
                                "WHERE `sync_date` BETWEEN '" + reqBO.getStartTime() + "' AND '" + reqBO.getEndTime() + "' AND word_type = 1 GROUP BY query_str  ";
                    }

                }
                // Loads the no-result rows into the fourth list.
                List<Record> noWordRow = Db.use(DATAPLAT).find(noResSql);
                if (noWordRow != null && noWordRow.size() > 0) {
                    try {
                        noResWord.addAll(CommTools.getBeanList(noWordRow, SeWordCloudBO.class));
                    } catch (Exception e) {
                        log.error("无结果词查询失败", e);
                    }
                }
                break;
            default:
                break;
        }
        // All four lists are always set; those the flag did not select are empty.
        rspBO.setTopWord(topWord);
        rspBO.setLowClickWord(lowClickWord);
        rspBO.setLowResultWord(lowResWord);
        rspBO.setNoResultWord(noResWord);
        return rspBO;
    }

    /**
     * Returns CONF_VALUE for the given name from STAND_SE_OPTIMIZE_CONFIG: the first column of the
     * first matching row, or null when no row matches. The name is concatenated into the SQL; the
     * callers shown pass only fixed literals.
     */
    public String getConfig(String configName) {
        String configSql = "";
        if(driverName.contains("dm")){
            configSql = "SELECT CONF_VALUE " +
                    "FROM STAND_SE_OPTIMIZE_CONFIG " +
                    "WHERE CONF_NAME = '" + configName + "'";
        }else{
            configSql = " select conf_value from stand_se_optimize_config where conf_name " +
                    "='" + configName + "'";
        }
        return Db.use(DATAPLAT).queryStr(configSql);
    }

    @Override
    public SeConfigureRecordRspBO selectConfigureReportTabName() throws ZTBusinessException {
        // Lists report tabs. Each distinct TAB_ID/TAB_NAME pair in STAND_SE_CONFIGURE_REPORT
        // becomes one tab whose content is the list of its LEFT_ID/LEFT_NAME entries. The SQL
        // builds that list as a JSON array, and Jackson parses it into SeLeftNameBO objects.
        SeConfigureRecordRspBO rspBO = new SeConfigureRecordRspBO();
        List<SeTabNameBO> row = new ArrayList<>();
        String nameSql = "";
        if(driverName.contains("dm")){
            // dm has no JSON aggregate in this text, so the array is assembled with LISTAGG,
            // ordered by LEFT_ID. Double quotes in LEFT_NAME are escaped with a backslash, and
            // leftId is written unquoted, so it must be numeric for the text to be valid JSON.
            nameSql = "SELECT " +
                    "    A.TAB_ID AS \"tabId\", " +
                    "    A.TAB_NAME AS \"tabName\", " +
                    "    (SELECT '[' || LISTAGG( " +
                    "    '{' || " +
                    "    '\"leftId\":' || B.LEFT_ID || ',' || " +
                    "    '\"leftName\":\"' || REPLACE(B.LEFT_NAME, '\"', '\\\"') || '\"' " +
                    "    || '}', " +
                    "    ',' " +
                    ") WITHIN GROUP(ORDER BY B.LEFT_ID) || ']' " +
                    "FROM STAND_SE_CONFIGURE_REPORT B " +
                    "WHERE B.TAB_ID = A.TAB_ID) AS \"tabContent\" " +
                    "FROM STAND_SE_CONFIGURE_REPORT A " +
                    "GROUP BY A.TAB_ID, A.TAB_NAME";
        }else{
            // MySQL-style text using JSON_ARRAYAGG and JSON_OBJECT, which quote values themselves.
            // This text sets no order for the entries within a tab.
            nameSql = "SELECT tab_id AS tabId, tab_name AS tabName, " +
                    "   (SELECT JSON_ARRAYAGG(JSON_OBJECT('leftId', left_id, 'leftName', left_name)) \n" +
                    "    FROM stand_se_configure_report b  \n" +
                    "    WHERE b.tab_id = a.tab_id) AS tabContent  \n" +
                    "FROM  stand_se_configure_report a  GROUP BY tab_id, tab_name";
        }
        List<Record> nameRow = Db.use(DATAPLAT).find(nameSql);
        if (nameRow != null && nameRow.size() > 0) {
            // The try wraps the whole loop, so one row whose JSON fails to parse ends the loop.
            // Tabs built before it are kept and the rest are dropped.
            try {
                for (Record record : nameRow) {
                    SeTabNameBO bo = new SeTabNameBO();
                    bo.setTabName((String) record.get("tabName"));
                    // The id is read as a Long and turned into text; a null TAB_ID becomes the
                    // string "null".
                    bo.setTabId(record.getLong("tabId") + "");
                    // 创建ObjectMapper对象
                    ObjectMapper objectMapper = new ObjectMapper();
                    // 创建CollectionType以指定集合类型
                    CollectionType collectionType = TypeFactory.defaultInstance().constructCollectionType(List.class, SeLeftNameBO.class);
                    // 将JSON字符串转换为List<SeLeftNameBO>
                    List<SeLeftNameBO> employeeList = objectMapper.readValue(record.getStr("tabContent"), collectionType);
                    bo.setTabContent(employeeList);
                    row.add(bo);
                }
            } catch (Exception e) {
                log.error("动态表名查询失败", e);
            }
        }
        // Always returns a response; the row list is empty when the table has no rows or the first
        // row fails.
        rspBO.setRows(row);
        return rspBO;
    }

    private String getReplaceStr(String tableName1, String tableName2, String tableAs) {
        // Wraps two tables in a UNION ALL derived table. An empty alias omits "as": ("a", "b",
        // "t") gives "(select * from a union all select * from b) as t". A null alias throws on
        // isEmpty.
        if (tableAs.isEmpty()) {
            return "(select * from " + tableName1 + " union all select * from " + tableName2 + ")";
        } else {
            return "(select * from " + tableName1 + " union all select * from " + tableName2 + ") as " + tableAs;
        }

    }

    /**
     * 将月份转换为两位数的字符串表示形式
     *
     * @param month 月份的整数值
     * @return 两位数的字符串表示形式
     */
    public static String getFormattedMonth(int month) {
        // Zero-pads to two digits: 3 gives "03" and 12 gives "12". Values of 100 or more are not
        // cut, so 123 gives "123".
        return String.format("%02d", month);
    }

    @Override
    public CommonPageRspBO<Object> getDynamicReportData(DynamicReportDataReqBO reqBO) throws ZTBusinessException {
        // Runs the SELECT_SQL stored for the request's leftId as a paged subquery, passing the day
        // bounds as its two bind parameters. Table headers come from the DATA_INDEX and TITLE
        // columns of the same row.
        log.debug("生成动态数据入参：{}", reqBO.toString());
        String oneMonth = "";
        String twoMonth = "";
        // Parses the start date directly. There is no checkDateRange here, so a malformed date
        // throws DateTimeParseException rather than ZTBusinessException.
        LocalDate startTime = LocalDate.parse(reqBO.getStartTime());
        oneMonth = startTime.getYear() + getFormattedMonth(startTime.getMonthValue());
        if (!reqBO.getStartTime().equals(reqBO.getEndTime())) {
            LocalDate endTime = LocalDate.parse(reqBO.getEndTime());
            if (startTime.getMonth() != endTime.getMonth()) {
                twoMonth = endTime.getYear() + getFormattedMonth(endTime.getMonthValue());
            }
        }
        //动态查询语句
        String configSql = "";
        if(driverName.contains("dm")){
            // Unlike the report queries, this lookup binds leftId as a parameter.
            configSql = "SELECT * FROM STAND_SE_CONFIGURE_REPORT WHERE LEFT_ID = ?";
        }else{
            configSql = "select * from stand_se_configure_report where left_id = ?";
        }

        Record rsp = Db.use(DATAPLAT).findFirst(configSql, reqBO.getLeftId());
        String oldSql = null;
        if (rsp != null) {
            String selectSql = null;
            // The column key is upper case on dm and lower case otherwise; the same rule applies
            // to DATA_INDEX and TITLE below.
            if(driverName.contains("dm")){
                selectSql = (String) rsp.get("SELECT_SQL");
            }else{
                selectSql = (String)rsp.get("select_sql");
            }
            // An empty stored query counts as missing.
            if (selectSql != null && !selectSql.isEmpty()) {
                oldSql = selectSql;
            }
        }
        String sql5 = oldSql;
        //表格数据集合对象
        // 提取SELECT部分
        String fromSql = "select * ";
        // 提取FROM后面的部分
        String selectSql = " from (" + sql5 + ") as tableAsFinal";
        CommonPageRspBO<Object> commonPageRspBO = null;
        // With no config row or an empty query, the method returns null, so callers must handle a
        // null response.
        if (!StringUtils.isEmpty(sql5)) {
            //此处sql重新修改,把oldSql加在Sql里面变为子查询
            //第一个时间区间
            List<Object> pList = new ArrayList<>();
            // The stored SQL must contain exactly two ? placeholders, in the order start then end.
            // Here they receive the whole-day bounds "yyyy-MM-dd 00:00:00" and "yyyy-MM-dd
            // 23:59:59".
            pList.add(reqBO.getStartTime() + " 00:00:00");
            pList.add(reqBO.getEndTime() + " 23:59:59");
            Object[] params = pList.toArray(new Object[pList.size()]);
            log.info("{} {} {} {} {}", reqBO.getPageNo(), reqBO.getPageSize(), fromSql, selectSql, params);
            // paginate runs a count query and a page query over the wrapped SQL, using the
            // caller's page number and size.
            Page<Record> pageResult = Db.use(DATAPLAT).paginate(reqBO.getPageNo(), reqBO.getPageSize(), fromSql, selectSql, params);
            commonPageRspBO = getPageInfo(pageResult);
            //设置表头数据索引和标题
            String[] dataIndex = null;
            String[] title = null;
            if(driverName.contains("dm")){
                //达梦字段名为大写
                dataIndex = rsp.getStr("DATA_INDEX").split("\\|");
                title = rsp.getStr("TITLE").split("\\|");
            }else{
                dataIndex = rsp.getStr("data_index").split("\\|");
                title = rsp.getStr("title").split("\\|");
            }
            List<TableHeadInfo> tableHeadInfos = new ArrayList<>();
            // Loops over the titles. DATA_INDEX needs at least as many entries as TITLE, or the
            // index lookup throws; extra DATA_INDEX entries are ignored.
            for (int i = 0; i < title.length; i++) {
                TableHeadInfo tableHeadInfo = new TableHeadInfo();
                tableHeadInfo.setTitle(title[i]);
                tableHeadInfo.setDataIndex(dataIndex[i]);
                tableHeadInfos.add(tableHeadInfo);
            }
            commonPageRspBO.setTitle(tableHeadInfos);
        }
        return commonPageRspBO;
    }

    /**
     * 获取分页
     *
     * @param rp
     * @return
     */
    public static CommonPageRspBO<Object> getPageInfo(Page<Record> rp) {
        // Copies the page counters and turns each Record into its column map. recordsTotal gets
        // the total row count, and total gets the number of pages.
        CommonPageRspBO<Object> resultPageInfo = new CommonPageRspBO<>();
        resultPageInfo.setRecordsTotal(rp.getTotalRow());
        resultPageInfo.setTotal(rp.getTotalPage());
        resultPageInfo.setPageNo(rp.getPageNumber());
        List<Object> rows = new ArrayList<>();
        // An empty page still gets an empty row list.
        if (rp.getList() != null && rp.getList().size() > 0) {
            try {
                for (Record r : rp.getList()) {
                    rows.add(r.getColumns());
                }
            } catch (Exception e) {
                // If a record fails, the result is returned at once, without rows set.
                e.printStackTrace();
                return resultPageInfo;
            }
        }
        resultPageInfo.setRows(rows);
        return resultPageInfo;
    }

    /**
     * 获取再次搜索量
     *
     * @param po
     */
    public void getSearchAgainNumber(Record po, String month, String yesterday) {
        // Counts "search again" runs for one user day. Rows for one user are walked from newest to
        // oldest search. A search that led to an action opens a run, and each older search without
        // an action less than 15 minutes before it adds 1 to the run. The results are written into
        // po under upper-case keys for dm and lower-case keys otherwise.
        String start = yesterday + " 00:00:00";
        String end = yesterday + " 23:59:59";
        //关联对一段时间，所有行为表进行和点击进行判断
        log.info("获取再次搜索次数=============start");
        String sql = "";
        if(driverName.contains("dm")){
            // One row per user and search: searchTime is the latest log time of the search, and
            // actionTime is the earliest action on that search's trace within the day, or null
            // when it has none. USER_ID != '' also drops null user ids, because a comparison with
            // NULL is not true.
            sql = "SELECT " +
                    "    s.USER_ID AS \"userId\", " +
                    "    s.SEARCH_ID AS \"searchId\", " +
                    "    MAX(s.CREATE_TIME) AS \"searchTime\", " +
                    "    MIN(p.CREATE_TIME) AS \"actionTime\" " +
                    "FROM " +
                    "    STAND_SE_IN_LOG s " +
                    "LEFT JOIN ( " +
                    "    SELECT " +
                    "        tableAS.SEARCH_ID, " +
                    "        tableAS.TRACE_ID, " +
                    "        MIN(tableAS.CREATE_TIME) AS CREATE_TIME " +
                    "    FROM ( " +
                    "        SELECT SEARCH_ID, TRACE_ID, CREATE_TIME " +
                    "        FROM STAND_SE_COLLECTION_IN_LOG " +
                    "        WHERE CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                    "          AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                    "        UNION ALL " +
                    "        SELECT SEARCH_ID, TRACE_ID, CREATE_TIME " +
                    "        FROM STAND_SE_ADD_PURCHASE_IN_LOG " +
                    "        WHERE CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                    "          AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                    "        UNION ALL " +
                    "        SELECT SEARCH_ID, TRACE_ID, CREATE_TIME " +
                    "        FROM STAND_SE_COMM_DETAIL_IN_LOG " +
                    "        WHERE CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                    "          AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                    "    ) AS tableAS " +
                    "    GROUP BY tableAS.SEARCH_ID, tableAS.TRACE_ID " +
                    ") p ON p.TRACE_ID = s.TRACE_ID " +
                    "WHERE " +
                    "    s.USER_ID != '' " +
                    "    AND s.CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                    "    AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                    "GROUP BY " +
                    "    s.USER_ID, s.SEARCH_ID";
        }else{
            // MySQL-style text of the same per-search query.
            sql = "SELECT s.USER_ID AS userId, s.SEARCH_ID AS searchId, MAX(s.CREATE_TIME) AS searchTime, MIN(p.CREATE_TIME) AS actionTime FROM stand_se_in_log s " +
                    "LEFT JOIN (  " +
                    " SELECT  " +
                    "  tableAS.SEARCH_ID,  " +
                    "  tableAS.trace_id,  " +
                    "  MIN(tableAS.CREATE_TIME) AS CREATE_TIME  " +
                    "  FROM (  " +
                    "      SELECT SEARCH_ID, trace_id, CREATE_TIME FROM stand_se_collection_in_log  " +
                    "      WHERE CREATE_TIME BETWEEN '" + start + "' AND '" + end + "'  " +
                    "      UNION ALL  " +
                    "      SELECT SEARCH_ID, trace_id, CREATE_TIME FROM stand_se_add_purchase_in_log  " +
                    "      WHERE CREATE_TIME BETWEEN '" + start + "' AND '" + end + "'  " +
                    "      UNION ALL  " +
                    "      SELECT SEARCH_ID, trace_id, CREATE_TIME FROM stand_se_comm_detail_in_log  " +
                    "      WHERE CREATE_TIME BETWEEN '" + start + "' AND '" + end + "'  " +
                    "  ) AS tableAS  " +
                    "  GROUP BY tableAS.SEARCH_ID, tableAS.trace_id  " +
                    ") p ON p.trace_id = s.trace_id  " +
                    "WHERE s.USER_ID != ''  " +
                    "AND s.CREATE_TIME BETWEEN '" + start + "' AND '" + end + "'  " +
                    "GROUP BY s.USER_ID, s.SEARCH_ID";
        }

        // Loads every search of the day that has a user id; the grouping happens in memory below.
        List<Record> actionList = Db.use(DATAPLAT).find(sql);
        log.info("查询出数据总量:{}", actionList.size());
        // Both keys are preset to 0, so a day with no runs, or a failure below, still leaves
        // readable zeros for the report and a full row for the rollup.
        if(driverName.contains("dm")){
            po.set("SEARCH_AGAIN_TOTAL", 0);
            po.set("SEARCH_AGAIN_USER", 0);
        }else{
            po.set("search_again_total", 0);
            po.set("search_again_user", 0);
        }

        if (actionList != null && actionList.size() > 0) {
            List<ActionRecordBO> actionPoList = new ArrayList<>();
            try {
                // Maps userId, searchId, searchTime and actionTime onto ActionRecordBO; a mapping
                // failure falls to the catch and keeps the zeros.
                actionPoList.addAll(CommTools.getBeanList(actionList, ActionRecordBO.class));
                //action按照时间倒序排列
                // 按照 userId 分组
                Map<String, List<ActionRecordBO>> userActionMap = actionPoList.stream()
                        .collect(Collectors.groupingBy(ActionRecordBO::getUserId));
                // 在分组后按 searchTime 降序排列
                userActionMap.values().forEach(userList1 ->
                        userList1.sort(Comparator.comparing(ActionRecordBO::getSearchTime).reversed()));
                log.info("输出转换后的结果:{}", userActionMap);
                //符合再次搜索的信息
                // 用于存储分组结果的Map
                Map<String, List<Integer>> searchCountMap = new HashMap<>();
                // 迭代每个userId的动作记录
                for (Map.Entry<String, List<ActionRecordBO>> entry : userActionMap.entrySet()) {
                    String userId = entry.getKey();
                    List<ActionRecordBO> actionRecords = entry.getValue();
                    // 初始化搜索次数计数
                    ActionRecordBO startPoint = null;
                    // startPoint is the action-led search that opened the current run, and
                    // searchCount is the number of older searches without an action found since
                    // then.
                    int searchCount = 0;
                    // 遍历每个动作记录
                    for (int j = 0; j < actionRecords.size(); j++) {
                        ActionRecordBO record = actionRecords.get(j);
                        // 如果是操作，判断是否需要更换计算起始动作记录
                        if (startPoint == null) {
                            //如果第一条搜索信息没有被点击 直接跳过
                            if (record.getActionTime() != null) {
                                startPoint = record;
                            }
                        } else {
                            //计算时间差
                            long timeDifferenceInMinutes = (startPoint.getSearchTime().getTime() - record.getSearchTime().getTime()) / (60 * 1000);
                            // A gap of 15 minutes or more ends the run. This search does not open
                            // a new run even if it led to an action; the next record is checked as
                            // a possible opener.
                            if (timeDifferenceInMinutes >= 15) {
                                //整个分组流程中断
                                startPoint = null;
                                if (searchCount > 0) {
                                    extractedCount(searchCountMap, userId, searchCount);
                                }
                                searchCount = 0;
                            } else {
                                //走完分组流程
                                // 如果是搜索，判断是否有点击，有重新定义起始点，没有增加搜索次数
                                if (record.getActionTime() == null) {
                                    // 如果没有操作，增加搜索次数
                                    searchCount++;
                                    // The last record of the list closes the run here, because no
                                    // later record is left to close it.
                                    if (j == actionRecords.size() - 1) {
                                        extractedCount(searchCountMap, userId, searchCount);
                                    }
                                } else {
                                    //有点击，重新定义起始点
                                    startPoint = record;
                                    if (searchCount > 0) {
                                        extractedCount(searchCountMap, userId, searchCount);
                                    }
                                    searchCount = 0;
                                }
                            }
                        }
                    }
                }
                // 输出分组结果,获取再次搜索总量，以及再次搜索的用户人数
                if (searchCountMap.size() > 0) {
                    // Adds up all runs. totalSearchCount is the total number of repeated searches,
                    // and totalUserCount is the number of runs, not of distinct users. User A with
                    // [2, 1] and user B with [3] give 6 and 3.
                    int totalUserCount = 0;
                    double totalSearchCount = 0;
                    for (Map.Entry<String, List<Integer>> countEntry : searchCountMap.entrySet()) {
                        //总数
                        Long useTotalSearchCount = 0L;
                        List<Integer> rows = countEntry.getValue();
                        for (Integer row : rows) {
                            useTotalSearchCount += row;
                        }
                        totalSearchCount += useTotalSearchCount;
                        totalUserCount += rows.size();
                    }
                    // Overwrites the preset zeros only when at least one run exists, storing the
                    // total as a double and the run count as a long.
                    if(driverName.contains("dm")){
                        po.set("SEARCH_AGAIN_TOTAL", totalSearchCount);
                        po.set("SEARCH_AGAIN_USER", (long) totalUserCount);
                    }else{
                        po.set("search_again_total", totalSearchCount);
                        po.set("search_again_user", (long) totalUserCount);
                    }
                }
            } catch (Exception e) {
                // Any failure is only logged, leaving the preset zeros in po.
                log.error("失败", e);
            }
        }
    }

    private void extractedCount(Map<String, List<Integer>> searchCountMap, String userId, int searchCount) {
        // Appends one run length to the user's list, creating the list on first use, so repeated
        // calls for one user keep every run in order.
        List<Integer> count = new ArrayList<>();
        if (searchCountMap.get(userId) != null) {
            count = searchCountMap.get(userId);
        }
        count.add(searchCount);
        searchCountMap.put(userId, count);
    }

    /**
     * 按日统计搜索数据，写入统计表和搜索词统计表
     */
    @Override
    @Transactional
    public void incrementStatistics(String month, String yesterday) {
        //取昨天00：00：00到23：59：59的数据
        String start = yesterday + " 00:00:00";
        // Builds one rollup row for the given day, then the word rows for that day. It does
        // nothing if a row for the day already exists. The rollup holds totals, the no-result
        // count, action and page totals, buyer PV and the search-again figures. Range reports read
        // these rows.
        String end = yesterday + " 23:59:59";
        // java.sql.Date.valueOf needs yyyy-[m]m-[d]d text and throws IllegalArgumentException
        // otherwise. Its toString gives the yyyy-mm-dd form used in the duplicate check.
        java.util.Date sqlYesterday = java.sql.Date.valueOf(yesterday);
        String repeat = "";
        //查询统计表中，是否存在当前日期时间段的数据
        if(driverName.contains("dm")){
            // Looks for an existing rollup row with the same SYNC_DATE.
            repeat = "SELECT STATISTICS_ID FROM STAND_SE_INCREMENT_STATISTICS WHERE SYNC_DATE = '" + sqlYesterday + "'";
        }else{
            repeat = "select statistics_id " +
                    "   from stand_se_increment_statistics " +
                    "   where sync_date = '" + sqlYesterday + "'";
        }
        Long satisId = Db.use(DATAPLAT).queryLong(repeat);
        // Returns before writing anything, so running the job twice for one day adds neither a
        // second rollup row nor duplicate word rows.
        if (satisId != null) {
            //防止重复统计
            log.info("今天已经统计过，不再重复统计:{}", satisId);
            return;
        }
        // The new row's id comes from the shared Sequence generator, not from the database.
        Long sId = Sequence.getInstance().nextId();
        Record record = new Record();
        if(driverName.contains("dm")){
            record.set("STATISTICS_ID", sId);
            record.set("CREATE_TIME", new Date());
            record.set("SYNC_DATE", sqlYesterday);
        }else{
            record.set("statistics_id", sId);
            record.set("create_time", new Date());
            record.set("sync_date", sqlYesterday);
        }
        String sql = "";
        if(driverName.contains("dm")){
            // Day PV, UV and their ratio, rounded to two places. The GROUP BY uses the unquoted
            // day text, a constant expression, so all rows form one group, and a day with no
            // searches returns no row, which the null branch below handles.
            sql = "SELECT " +
                    "    (CASE WHEN tableAS.UV != 0 THEN ROUND((tableAS.PV / tableAS.UV), 2) ELSE 0 END) AS \"countNum\"," +
                    "    tableAS.PV," +
                    "    tableAS.UV " +
                    "FROM ( " +
                    "    SELECT " +
                    "        COUNT(DISTINCT SEARCH_ID) AS PV," +
                    "        COUNT(DISTINCT USER_ID) AS UV " +
                    "    FROM STAND_SE_IN_LOG " +
                    "    WHERE CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                    "      AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                    "    GROUP BY " + "" + yesterday + " " +
                    ") AS tableAS";
        }else{
            // MySQL-style text of the same totals, with the ratio truncated to two decimals.
            sql = "SELECT (CASE WHEN tableAS.UV != 0 THEN TRUNCATE (( tableAS.PV / tableAS.UV ), 2 ) ELSE 0 END) AS countNum," +
                    "tableAS.PV,tableAS.UV " +
                    "       from( " +
                    "               SELECT " +
                    "               COUNT(DISTINCT SEARCH_ID) AS PV, " +
                    "               COUNT(DISTINCT `USER_ID`) AS UV " +
                    "               FROM stand_se_in_log " +
                    "               where CREATE_TIME BETWEEN '" + start + "' AND '" + end + "' " +
                    "               GROUP BY " + yesterday + " " +
                    "       ) as tableAS";
        }

        // A null row means the day had no searches; all three fields are then stored as 0.
        Record row = Db.use(DATAPLAT).findFirst(sql);
        log.info("查询出数据总量:{}", row);
            if(driverName.contains("dm")){
            if (row != null) {
                //达梦字段名为大写
                record.set("SEARCH_PV", row.getLong("PV"));
                record.set("SEARCH_UV", row.getLong("UV"));
                record.set("AVG_PV", row.getDouble("countNum"));
            } else {
                record.set("SEARCH_PV", 0);
                record.set("SEARCH_UV", 0);
                record.set("AVG_PV", 0);
            }
            }else{
            if (row != null) {
                record.set("search_pv", row.getLong("PV"));
                record.set("search_uv", row.getLong("UV"));
                record.set("avg_Pv", row.getDouble("countNum"));
            } else {
                record.set("search_pv", 0);
                record.set("search_uv", 0);
                record.set("avg_Pv", 0);
            }
            }

        //--------------------------无结果查询-----------------------------------
        String noResSql = "";
        if(driverName.contains("dm")){
            // Counts joined input/output rows with zero records and no filters. COUNT(1) counts
            // rows, not distinct searches, so a search with several matching rows counts more than
            // once. Range no-result rates divide the sum of these values by summed BUYER_PV.
            noResSql = "SELECT COUNT(1) AS \"noResCount\"" +
                    " FROM STAND_SE_IN_LOG A, STAND_SE_OUT_LOG B WHERE A.TRACE_ID = B.TRACE_ID AND (A.QUERY_FILTER_LIST IS NULL OR A.QUERY_FILTER_LIST='' AND A.QUERY_PROPERTY_LIST='' OR A.QUERY_PROPERTY_LIST IS NULL)" +
                    " AND A.CREATE_TIME BETWEEN '" + start + "' AND '" + end + "' AND B.RECORDS_TOTAL=0";
        }else{
            noResSql = "SELECT " +
                    "       count(1) as noResCount" +
                    "       FROM " +
                    "       stand_se_in_log a,stand_se_out_log b " +
                    "       WHERE a.`trace_id` = b.`trace_id` " +
                    "       AND (a.QUERY_FILTER_LIST is null OR a.QUERY_FILTER_LIST=''" +
                    "        AND a.QUERY_PROPERTY_LIST='' OR a.QUERY_PROPERTY_LIST is null) " +
                    "       AND a.CREATE_TIME BETWEEN '" + start + "' AND '" + end + "' " +
                    "       AND b.RECORDS_TOTAL=0";
        }

        //一天内查询,从搜索日志表里面查询
        Long noResRow = Db.use(DATAPLAT).queryLong(noResSql);
        // COUNT returns a value, and the null check stores 0 in case none comes back.
        if(driverName.contains("dm")){
            if (noResRow != null) {
                record.set("NO_RESULT_NUM", noResRow);
            } else {
                record.set("NO_RESULT_NUM", 0);
            }
        }else{
            if (noResRow != null) {
                record.set("no_result_num", noResRow);
            } else {
                record.set("no_result_num", 0);
            }
        }

        //--------------------------行为pv查询-----------------------------------
        String actionSql = "";
        if(driverName.contains("dm")){
            // Same first-page-per-search calculation as the single-day page-turn rate. behaviorPv
            // is the number of searches with a permission-filtered action in the day, and
            // pageTotal adds up their lowest page numbers.
            actionSql =  "SELECT " +
                    "   COUNT(1) AS \"behaviorPv\", " +
                    "   SUM(min_pageNO) AS \"pageTotal\" " +
                    "FROM (" +
                    "    SELECT " +
                    "        tableAS.SEARCH_ID," +
                    "       MIN(tableAS.PAGE_NO) AS min_pageNO " +
                    "    FROM (" +
                    "        SELECT " +
                    "            s.SEARCH_ID," +
                    "           s.PAGE_NO " +
                    "        FROM STAND_SE_ADD_PURCHASE_IN_LOG p" +
                    "        LEFT JOIN STAND_SE_IN_LOG s ON p.TRACE_ID = s.TRACE_ID" +
                    "        WHERE p.CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS')" +
                    "          AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS')" +
                    "          AND p.USER_PERMISSION IN ('tenant:10000:geticaigou', '22', 'tenant:10000:extenterprisecaigouqiyecaigouyuan', '2')" +
                    "        UNION ALL" +
                    "        SELECT " +
                    "            s.SEARCH_ID," +
                    "           s.PAGE_NO" +
                    "        FROM STAND_SE_COLLECTION_IN_LOG p" +
                    "        LEFT JOIN STAND_SE_IN_LOG s ON p.TRACE_ID = s.TRACE_ID" +
                    "        WHERE p.CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS')" +
                    "          AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS')" +
                    "          AND p.USER_PERMISSION IN ('tenant:10000:geticaigou', '22', 'tenant:10000:extenterprisecaigouqiyecaigouyuan', '2')" +
                    "        UNION ALL" +
                    "        SELECT " +
                    "            s.SEARCH_ID," +
                    "            s.PAGE_NO " +
                    "        FROM STAND_SE_COMM_DETAIL_IN_LOG p" +
                    "        LEFT JOIN STAND_SE_IN_LOG s ON p.TRACE_ID = s.TRACE_ID" +
                    "        WHERE p.CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS')" +
                    "          AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS')" +
                    "          AND p.USER_PERMISSION IN ('tenant:10000:geticaigou', '22', 'tenant:10000:extenterprisecaigouqiyecaigouyuan', '2')" +
                    "    ) AS tableAS" +
                    "    GROUP BY tableAS.SEARCH_ID" +
                    ") AS subquery";
        }else{
            actionSql = "SELECT count(1) as behaviorPv,sum(min_pageNO) as pageTotal " +
                    " FROM ( " +
                    " select tableAS.SEARCH_ID,MIN(tableAS.PAGE_NO) AS min_pageNO from( " +
                    " select s.SEARCH_ID,s.PAGE_NO from stand_se_add_purchase_in_log p " +
                    " left join stand_se_in_log s on p.TRACE_ID=s.TRACE_ID " +
                    " where p.CREATE_TIME BETWEEN '" + start + "' AND '" + end + "' " +
                    " AND p.user_permission IN('tenant:10000:geticaigou','22','tenant:10000:extenterprisecaigouqiyecaigouyuan','2') " +
                    " union ALL " +
                    " select s.SEARCH_ID,s.PAGE_NO from stand_se_collection_in_log p " +
                    " left join stand_se_in_log s on p.TRACE_ID=s.TRACE_ID " +
                    " where p.CREATE_TIME BETWEEN '" + start + "' AND " +
                    "'" + end + "' AND p.user_permission IN('tenant:10000:geticaigou','22','tenant:10000:extenterprisecaigouqiyecaigouyuan','2') " +
                    " union ALL " +
                    " select s.SEARCH_ID,s.PAGE_NO from stand_se_comm_detail_in_log p " +
                    " left join stand_se_in_log s on p.TRACE_ID=s.TRACE_ID " +
                    " where p.CREATE_TIME BETWEEN '" + start + "' AND " +
                    "'" + end + "' AND p.user_permission IN('tenant:10000:geticaigou','22','tenant:10000:extenterprisecaigouqiyecaigouyuan','2')) as tableAS group by tableAS.SEARCH_ID) " +
                    " AS subquery";
        }

        // pageTotal is NULL when the day had no actions, so it is stored as 0. That keeps the
        // range page-turn sum numeric.
        Record actionRes = Db.use(DATAPLAT).findFirst(actionSql);
        if(driverName.contains("dm")){
            if (actionRes != null) {
                record.set("BEHAVIOR_PV", actionRes.getLong("behaviorPv"));
                record.set("PAGE_TOTAL", actionRes.getLong("pageTotal") == null ? 0L : actionRes.getLong("pageTotal"));
            } else {
                record.set("PAGE_TOTAL", 0);
                record.set("BEHAVIOR_PV",0);
            }
        }else{
            if (actionRes != null) {
                record.set("behavior_pv", actionRes.getLong("behaviorPv"));
                record.set("page_total", actionRes.getLong("pageTotal") == null ? 0L : actionRes.getLong("pageTotal"));
            } else {
                record.set("page_total", 0);
                record.set("behavior_pv",0);
            }
        }
        //--------------------------搜索pv总数-----------------------------------
        String searchPv = "";
        if(driverName.contains("dm")){
            // BUYER_PV is the day's distinct searches with one of the fixed permissions. Range
            // click and no-result rates divide by the sum of this value.
            searchPv = "SELECT COUNT(DISTINCT SEARCH_ID) AS \"searchCount\" " +
                    "FROM STAND_SE_IN_LOG " +
                    "WHERE USER_PERMISSION IN('tenant:10000:geticaigou','22'," +
                    "'tenant:10000:extenterprisecaigouqiyecaigouyuan','2') " +
                    "AND CREATE_TIME BETWEEN '" + start + "' AND '" + end + "'";

        }else{
            searchPv = "select count(DISTINCT(SEARCH_ID)) as searchCount FROM stand_se_in_log WHERE " +
                    "user_permission IN('tenant:10000:geticaigou','22'," +
                    "'tenant:10000:extenterprisecaigouqiyecaigouyuan','2') " +
                    " AND CREATE_TIME BETWEEN '" + start + "' AND '" + end + "'";
        }

        //pv的总和
        Long searchPvRow = Db.use(DATAPLAT).queryLong(searchPv);
        // Both branches store the same count; it is 0 when no permission-filtered search happened.
        if(driverName.contains("dm")){
            if (searchPvRow != 0) {
                record.set("BUYER_PV", searchPvRow);
            } else {
                record.set("BUYER_PV", 0);

            }
        }else{
            if (searchPvRow != 0) {
                record.set("buyer_pv", searchPvRow);
            } else {
                record.set("buyer_pv", 0);

            }
        }
        //--------------------------再次搜索-----------------------------------
        //使用的是原始月份数据，传进来的原始日期
        getSearchAgainNumber(record, month, yesterday);
        if(driverName.contains("dm")){
            // Saves the rollup row; on dm, the table name passed to save combines
            // config.getDatabaseName() with the table name.
            Db.use(DATAPLAT).save(config.getDatabaseName()+"`.`STAND_SE_INCREMENT_STATISTICS", record);
        }else{
            Db.use(DATAPLAT).save("stand_se_increment_statistics", record);
        }
        //构建搜索词记录表
        //词汇更加详细的表
        String resWordSql = "";
        if(driverName.contains("dm")){
            // Per query string with results in the day: distinct searches, the largest
            // RECORDS_TOTAL seen, and searches that led to an action (from the action logs,
            // without a date filter). These become the WORD_TYPE 0 rows that the range top-word,
            // low-click and low-result reports add up.
            resWordSql = "SELECT " +
                    "    a.QUERY_STR AS \"name\", " +
                    "    COUNT(DISTINCT a.SEARCH_ID) AS \"searchCount\", " +
                    "    MAX(b.RECORDS_TOTAL) AS \"recordTotal\", " +
                    "    (SELECT COUNT(DISTINCT search_id) " +
                    "     FROM STAND_SE_IN_LOG " +
                    "     WHERE CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                    "       AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                    "       AND QUERY_STR = a.QUERY_STR " +
                    "       AND search_id IN ( " +
                    "           SELECT SEARCH_ID FROM STAND_SE_COLLECTION_IN_LOG " +
                    "           UNION " +
                    "           SELECT SEARCH_ID FROM STAND_SE_ADD_PURCHASE_IN_LOG " +
                    "           UNION " +
                    "           SELECT SEARCH_ID FROM STAND_SE_COMM_DETAIL_IN_LOG " +
                    "       ) " +
                    "   ) AS \"clickPv\" " +
                    "FROM  " +
                    "    STAND_SE_IN_LOG a " +
                    "JOIN  " +
                    "    STAND_SE_OUT_LOG b " +
                    "ON  " +
                    "    a.TRACE_ID = b.TRACE_ID " +
                    "WHERE  " +
                    "    a.CREATE_TIME BETWEEN TO_DATE('" + start + "', 'YYYY-MM-DD HH24:MI:SS') " +
                    "    AND TO_DATE('" + end + "', 'YYYY-MM-DD HH24:MI:SS') " +
                    "    AND (a.QUERY_FILTER_LIST IS NULL OR a.QUERY_FILTER_LIST = '' " +
                    "         OR a.QUERY_PROPERTY_LIST = '' OR a.QUERY_PROPERTY_LIST IS NULL) " +
                    "    AND b.RECORDS_TOTAL > 0 " +
                    "GROUP BY  " +
                    "    a.QUERY_STR " +
                    "ORDER BY  " +
                    "    MAX(b.RECORDS_TOTAL) DESC ";
        }else{
            // MySQL-style text of the same per-word statistics.
            resWordSql = "SELECT a.QUERY_STR as name, count(DISTINCT a.SEARCH_ID) AS searchCount, max(b.RECORDS_TOTAL) as recordTotal," +
                    "(SELECT count( DISTINCT search_id ) " +
                    " FROM stand_se_in_log WHERE  CREATE_TIME BETWEEN '" + start + "' AND '" + end + "'" +
                    " AND QUERY_STR = a.QUERY_STR  AND search_id IN ( SELECT SEARCH_ID FROM stand_se_collection_in_log " +
                    "UNION SELECT SEARCH_ID FROM stand_se_add_purchase_in_log UNION SELECT SEARCH_ID FROM stand_se_comm_detail_in_log )) AS clickPv \n" +
                    " FROM stand_se_in_log a,stand_se_out_log b WHERE a.CREATE_TIME BETWEEN '" + start + "' AND '" + end + "'" +
                    " AND a.TRACE_ID = b.TRACE_ID AND (a.QUERY_FILTER_LIST is null OR a.QUERY_FILTER_LIST=''" +
                    " AND a.QUERY_PROPERTY_LIST='' OR a.QUERY_PROPERTY_LIST is null) AND b.RECORDS_TOTAL > 0 GROUP BY a.`QUERY_STR` order by max(b.RECORDS_TOTAL) desc";
        }

        // Collects new word rows for both word types into poList, which is saved in one batch at
        // the end.
        List<Record> resWordRow = Db.use(DATAPLAT).find(resWordSql);
        List<Record> poList = new ArrayList<>();
        if (resWordRow != null && resWordRow.size() > 0) {
            for (Record rows : resWordRow) {
                Record record1 = new Record();
                if(driverName.contains("dm")){
                    // Each word row gets its own id from Sequence and the same SYNC_DATE as the
                    // rollup row.
                    record1.set("WORD_ID", Sequence.getInstance().nextId());
                    record1.set("CREATE_TIME", new Date());
                    record1.set("SYNC_DATE", sqlYesterday);
                    //有结果为0
                    record1.set("WORD_TYPE", "0");
                    record1.set("QUERY_STR", rows.getStr("name"));
                    //统计技术点击次数
                    record1.set("CLICK_TOTAL", rows.getLong("clickPv"));
                    //统计对应搜索词搜索次数
                    record1.set("SEARCH_TOTAL", rows.getLong("searchCount"));
                    // RECORDS_TOTAL is read as text and parsed; text that is not a number throws
                    // NumberFormatException, which ends the method at this point.
                    record1.set("RECORDS_TOTAL", Long.valueOf(rows.getStr("recordTotal")));
                }else{
                    record1.set("word_id", Sequence.getInstance().nextId());
                    record1.set("create_time", new Date());
                    record1.set("sync_date", sqlYesterday);
                    //有结果为0
                    record1.set("word_type", "0");
                    record1.set("query_str", rows.getStr("name"));
                    //统计技术点击次数
                    record1.set("click_total", rows.getLong("clickPv"));
                    //统计对应搜索词搜索次数
                    record1.set("search_total", rows.getLong("searchCount"));
                    record1.set("records_total", Long.valueOf(rows.getStr("recordTotal")));
                }
                poList.add(record1);
            }
        }
        //无结果搜索词
        String noResWord = "";
        if(driverName.contains("dm")){
            // Per query string with no result: distinct searches whose output reported zero
            // records. These become the WORD_TYPE 1 rows that the range no-result word report adds
            // up.
            noResWord = "SELECT " +
                    "    A.QUERY_STR AS \"name\", " +
                    "    COUNT(DISTINCT A.SEARCH_ID) AS \"value\" " +
                    "FROM STAND_SE_IN_LOG A, STAND_SE_OUT_LOG B " +
                    "WHERE A.CREATE_TIME BETWEEN '" + start + "' AND '" + end + "' " +
                    "AND A.TRACE_ID = B.TRACE_ID AND (A.QUERY_FILTER_LIST IS NULL OR A.QUERY_FILTER_LIST = '' " +
                    "    AND A.QUERY_PROPERTY_LIST = '' OR A.QUERY_PROPERTY_LIST IS NULL) " +
                    "AND B.RECORDS_TOTAL = 0 " +
                    "GROUP BY A.QUERY_STR";
        }else{
            // MySQL-style text of the no-result words.
            noResWord = "SELECT a.QUERY_STR as name, count(DISTINCT a.SEARCH_ID) as `value` FROM stand_se_in_log a ,stand_se_out_log b WHERE " +
                    "a.CREATE_TIME BETWEEN '" + start + "' AND '" + end + "' AND a.TRACE_ID = b.TRACE_ID AND (a.QUERY_FILTER_LIST is null OR a.QUERY_FILTER_LIST=''" +
                    " AND a.QUERY_PROPERTY_LIST='' OR a.QUERY_PROPERTY_LIST is null) AND b.RECORDS_TOTAL = 0 GROUP BY a.`QUERY_STR`";
        }

        // No-result rows set only the id, dates, type, query string and search count.
        List<Record> noResWordRow = Db.use(DATAPLAT).find(noResWord);
        if (noResWordRow != null && noResWordRow.size() > 0) {
            for (Record rows : noResWordRow) {
                Record record2 = new Record();
                if(driverName.contains("dm")){
                    record2.set("WORD_ID", Sequence.getInstance().nextId());
                    record2.set("CREATE_TIME", new Date());
                    record2.set("SYNC_DATE", sqlYesterday);
                    //有无结果为1
                    record2.set("WORD_TYPE", "1");
                    record2.set("QUERY_STR", rows.getStr("name"));
                    //统计该搜索词搜索次数
                    record2.set("SEARCH_TOTAL", rows.getLong("value"));
                }else{
                    record2.set("word_id", Sequence.getInstance().nextId());
                    record2.set("create_time", new Date());
                    record2.set("sync_date", sqlYesterday);
                    //有无结果为1
                    record2.set("word_type", "1");
                    record2.set("query_str", rows.getStr("name"));
                    //统计该搜索词搜索次数
                    record2.set("search_total", rows.getLong("value"));
                }
                poList.add(record2);
            }
        }
        //最后批量插入搜索词记录表
        if (poList != null && poList.size() > 0 && driverName.contains("dm")) {
            Db.use(DATAPLAT).batchSave(config.getDatabaseName()+"`.`STAND_SE_WORD_STATISTICS", poList, poList.size());
        }else if(poList != null && poList.size() > 0){
            Db.use(DATAPLAT).batchSave("stand_se_word_statistics", poList, poList.size());
        }
    }

    @Override
    public void createBehaviorTable(String start, String end) {
        // Ensures every log table exists and has a range partition named table_start. start and
        // end are yyyyMMdd text. Exceptions are logged and not rethrown, so a failure skips the
        // remaining tables.
        try {
            // PostgreSQL covers only the search in/out and detail in/out tables, while the MySQL
            // and dm branches also cover the add-purchase and collection logs.
            if (driverName.contains("postgresql")) {
                log.info("创建用户行为表分区开始----");
                String searchInTableName = "stand_se_in_log";
                String searchOutTableName = "stand_se_out_log";
                String detailInTableName = "stand_se_comm_detail_in_log";
                String detailOutTableName = "stand_se_comm_detail_out_log";

                List<String> resList = new ArrayList<>();
                resList.add(searchInTableName);
                resList.add(searchOutTableName);
                resList.add(detailInTableName);
                resList.add(detailOutTableName);
                for (String tableName : resList) {
                    // Looks the table up by name in information_schema, with no schema condition.
                    String sql = "SELECT * FROM information_schema.tables WHERE table_name = ?";
                    List<Record> tables = Db.use(DATAPLAT).find(sql, tableName);
                    if (tables.isEmpty()) {
                        switch (tableName) {
                            case "stand_se_in_log":
                                // 创建搜索in表的SQL语句
                                String createSearchInTableSql = "CREATE TABLE " + tableName + "(TRACE_ID BIGINT NOT NULL PRIMARY KEY," +
                                        "SEARCH_ID BIGINT NOT NULL,CREATE_TIME TIMESTAMP DEFAULT NULL,PAGE_NO VARCHAR(16),PAGE_SIZE VARCHAR(16)," +
                                        "QUERY_STR VARCHAR(128),QUERY_CHANNEL_ID VARCHAR(128),CATEGORY_ID VARCHAR(128),LEVEL VARCHAR(128)," +
                                        "BRAND_ID VARCHAR(128),SUPPLIER_SHOP_ID VARCHAR(128),ORDER_BY_COLUMN VARCHAR(16)," +
                                        "ORDER_TYPE VARCHAR(16),QUERY_FILTER_LIST TEXT,QUERY_PROPERTY_LIST TEXT," +
                                        "MIN_SALE_PRICE VARCHAR(128),MAX_SALE_PRICE VARCHAR(128),MUST_TERMS_LIST VARCHAR(512)," +
                                        "MUST_NOT_TERMS_LIST VARCHAR(512),SHOULD_LIST VARCHAR(512),SHOULD_NOT_LIST VARCHAR(512)," +
                                        "AGREEMENT_ID VARCHAR(128),ORG_PATH VARCHAR(128),ORG_ID_IN VARCHAR(128),USER_ID VARCHAR(128)," +
                                        "USER_PERMISSION VARCHAR(128),ACTIVITY_ID VARCHAR(128),COMPANY_ID VARCHAR(128)," +
                                        "COMMODITY_TYPE_IDS TEXT,ACCURACY_FLAG VARCHAR(16)) PARTITION BY RANGE (CREATE_TIME)";
                                Db.use(DATAPLAT).update(createSearchInTableSql);
                                // The upper bound is the end day plus one day, so rows from the
                                // end day itself fall inside this partition.
                                String createSearchInTablePartitionSql = "ALTER TABLE " + tableName + " ADD PARTITION " + tableName + '_' + start +
                                        " FOR VALUES FROM (to_date('" + start + "', 'yyyyMMdd')) TO (to_date('" + end + "', 'yyyyMMdd') + INTERVAL '1 day'))";
                                Db.use(DATAPLAT).update(createSearchInTablePartitionSql);
                                break;
                            case "stand_se_out_log":
                                String createSearchOutTableSql = "CREATE TABLE " + tableName + "(TRACE_ID BIGINT NOT NULL PRIMARY KEY,SEARCH_ID BIGINT NOT NULL," +
                                        "CREATE_TIME TIMESTAMP DEFAULT NULL,PAGE_NO VARCHAR(16),PAGE_SIZE VARCHAR(16),RECORDS_TOTAL VARCHAR(16)," +
                                        "TOTAL VARCHAR(16),RESULT TEXT) PARTITION BY RANGE (CREATE_TIME)";
                                Db.use(DATAPLAT).update(createSearchOutTableSql);
                                String createSearchOutTablePartitionSql = "ALTER TABLE " + tableName + " ADD PARTITION " + tableName + '_' + start +
                                        " FOR VALUES FROM (to_date('" + start + "', 'yyyyMMdd')) TO (to_date('" + end + "', 'yyyyMMdd') + INTERVAL '1 day'))";
                                Db.use(DATAPLAT).update(createSearchOutTablePartitionSql);
                                break;
                            case "stand_se_comm_detail_in_log":
                                String createCommDetailInTableSql = "CREATE TABLE " + tableName + "(DETAIL_ID BIGINT NOT NULL PRIMARY KEY," +
                                        "TRACE_ID BIGINT NOT NULL,SEARCH_ID BIGINT NOT NULL,CREATE_TIME TIMESTAMP DEFAULT NULL,USER_ID VARCHAR(128)," +
                                        "USER_PERMISSION VARCHAR(128),SKU_ID VARCHAR(128),SUPPLIER_SHOP_ID VARCHAR(128),PROVINCE VARCHAR(128)," +
                                        "CITY VARCHAR(128),COUNTY VARCHAR(128),TOWN VARCHAR(128),NUM VARCHAR(16),COMPANY_ID VARCHAR(128)," +
                                        "RECORDS_TOTAL VARCHAR(16),TOTAL VARCHAR(16)) PARTITION BY RANGE (CREATE_TIME)";
                                Db.use(DATAPLAT).update(createCommDetailInTableSql);
                                String createCommDetailInTablePartitionSql = "ALTER TABLE " + tableName + " ADD PARTITION " + tableName + '_' + start +
                                        " FOR VALUES FROM (to_date('" + start + "', 'yyyyMMdd')) TO (to_date('" + end + "', 'yyyyMMdd') + INTERVAL '1 day'))";
                                Db.use(DATAPLAT).update(createCommDetailInTablePartitionSql);
                                break;
                            case "stand_se_comm_detail_out_log":
                                String createCommDetailOutTableSql = "CREATE TABLE " + tableName + "(DETAIL_ID BIGINT NOT NULL PRIMARY KEY," +
                                        "TRACE_ID BIGINT NOT NULL,SEARCH_ID BIGINT NOT NULL,CREATE_TIME TIMESTAMP DEFAULT NULL,COMMD_DETAILS_INFO TEXT," +
                                        "SKU_INFO_SALE_NUM TEXT,ENT_AGREEMENT_CODE VARCHAR(128)) PARTITION BY RANGE (CREATE_TIME)";
                                Db.use(DATAPLAT).update(createCommDetailOutTableSql);
                                String createCommDetailOutTablePartitionSql = "ALTER TABLE " + tableName + " ADD PARTITION " + tableName + '_' + start +
                                        " FOR VALUES FROM (to_date('" + start + "', 'yyyyMMdd')) TO (to_date('" + end + "', 'yyyyMMdd') + INTERVAL '1 day'))";
                                Db.use(DATAPLAT).update(createCommDetailOutTablePartitionSql);
                                break;
                        }
                    } else {
                        // An existing table gets the partition added without first checking
                        // whether it already exists.
                        log.info("用户行为表:{}已存在,创建下一个月表分区", tableName);
                        String createTablePartitionSql = "ALTER TABLE " + tableName + " ADD PARTITION " + tableName + '_' + start +
                                " FOR VALUES FROM (to_date('" + start + "', 'yyyyMMdd')) TO (to_date('" + end + "', 'yyyyMMdd') + INTERVAL '1 day'))";
                        Db.use(DATAPLAT).update(createTablePartitionSql);
                    }
                }
            }else if(driverName.contains("mysql")){
                log.info("创建用户行为表分区开始----");
                String searchInTableName = "stand_se_in_log";
                String searchOutTableName = "stand_se_out_log";
                String detailInTableName = "stand_se_comm_detail_in_log";
                String detailOutTableName = "stand_se_comm_detail_out_log";
                String addInTableName = "stand_se_add_purchase_in_log";
                String addOutTableName = "stand_se_add_purchase_out_log";
                String collectionInTableName = "stand_se_collection_in_log";

                List<String> resList = new ArrayList<>();
                resList.add(searchInTableName);
                resList.add(searchOutTableName);
                resList.add(detailInTableName);
                resList.add(detailOutTableName);
                resList.add(addInTableName);
                resList.add(addOutTableName);
                resList.add(collectionInTableName);
                for (String tableName : resList) {
                    // The name is a LIKE pattern, so each underscore in it matches any one
                    // character.
                    String sql = "SHOW TABLES LIKE ?";
                    List<Record> tables = Db.use(DATAPLAT).find(sql,tableName);
                    if (tables.isEmpty()) {
                        switch (tableName) {
                            case "stand_se_in_log":
                                // 创建搜索in表的SQL语句
                                String createSearchInTableSql = "CREATE TABLE " + tableName + "(`TRACE_ID` bigint NOT NULL COMMENT '记录 id'," +
                                        "`SEARCH_ID` bigint NOT NULL COMMENT '搜索id',`CREATE_TIME` datetime NOT NULL COMMENT '创建时间'," +
                                        "`PAGE_NO` varchar(16) COLLATE utf8_bin DEFAULT NULL COMMENT '页码',`PAGE_SIZE` varchar(16) COLLATE utf8_bin DEFAULT NULL COMMENT '每页数'," +
                                        "`QUERY_STR` varchar(128) COLLATE utf8_bin DEFAULT NULL COMMENT '搜索栏',`QUERY_CHANNEL_ID` varchar(128) COLLATE utf8_bin DEFAULT NULL COMMENT '搜索频道ID'," +
                                        "`CATEGORY_ID` varchar(128) COLLATE utf8_bin DEFAULT NULL COMMENT '类目ID',`LEVEL` varchar(128) COLLATE utf8_bin DEFAULT NULL COMMENT '类目层级'," +
                                        "`BRAND_ID` varchar(128) COLLATE utf8_bin DEFAULT NULL COMMENT '品牌ID',`SUPPLIER_SHOP_ID` varchar(128) COLLATE utf8_bin DEFAULT NULL COMMENT '店铺ID'," +
                                        "`ORDER_BY_COLUMN` varchar(16) COLLATE utf8_bin DEFAULT NULL COMMENT '排序栏位',`ORDER_TYPE` varchar(16) COLLATE utf8_bin DEFAULT NULL COMMENT '升降序'," +
                                        "`QUERY_FILTER_LIST` text COLLATE utf8_bin COMMENT '查询品类(三级类目、品牌、供应商)',`QUERY_PROPERTY_LIST` text COLLATE utf8_bin COMMENT '查询属性'," +
                                        "`MIN_SALE_PRICE` varchar(128) COLLATE utf8_bin DEFAULT NULL COMMENT '最低价',`MAX_SALE_PRICE` varchar(128) COLLATE utf8_bin DEFAULT NULL COMMENT '最高价'," +
                                        "`MUST_TERMS_LIST` varchar(512) COLLATE utf8_bin DEFAULT NULL COMMENT '必要存在条件',`MUST_NOT_TERMS_LIST` varchar(512) COLLATE utf8_bin DEFAULT NULL COMMENT '必要不存在条件'," +
                                        "`SHOULD_LIST` varchar(512) COLLATE utf8_bin DEFAULT NULL COMMENT '满足其一条件',`SHOULD_NOT_LIST` varchar(512) COLLATE utf8_bin DEFAULT NULL COMMENT '不满足其一条件'," +
                                        "`AGREEMENT_ID` varchar(128) COLLATE utf8_bin DEFAULT NULL COMMENT '协议ID',`ORG_PATH` varchar(128) COLLATE utf8_bin DEFAULT NULL COMMENT '机构树'," +
                                        "`ORG_ID_IN` varchar(128) COLLATE utf8_bin DEFAULT NULL COMMENT '机构ID',`USER_ID` varchar(128) COLLATE utf8_bin DEFAULT NULL COMMENT '用户ID'," +
                                        "`USER_PERMISSION` varchar(128) COLLATE utf8_bin DEFAULT NULL COMMENT '权限标识',`ACTIVITY_ID` varchar(128) COLLATE utf8_bin DEFAULT NULL COMMENT '活动ID'," +
                                        "`COMPANY_ID` varchar(128) COLLATE utf8_bin DEFAULT NULL COMMENT '公司ID',`COMMODITY_TYPE_IDS` text COLLATE utf8_bin COMMENT '商品类型ID'," +
                                        "`ACCURACY_FLAG` varchar(16) COLLATE utf8_bin DEFAULT NULL COMMENT '准确标志',PRIMARY KEY (`TRACE_ID`, `CREATE_TIME`),KEY `index_search_id` (`SEARCH_ID`) USING BTREE," +
                                        "KEY `index_create_time` (`CREATE_TIME`) USING BTREE) ENGINE=InnoDB DEFAULT CHARSET=utf8mb3 COLLATE=utf8mb3_bin ROW_FORMAT=DYNAMIC COMMENT='该表用于存储商品搜索行为相关的数据' " +
                                        "PARTITION BY RANGE (TO_DAYS(CREATE_TIME))(PARTITION "+ tableName + '_' + start +" VALUES LESS THAN (TO_DAYS('"+ end +"')))";
                                Db.use(DATAPLAT).update(createSearchInTableSql);
                                // A new table already has its first partition, so continue skips
                                // the partition check below.
                                continue;
                            case "stand_se_out_log":
                                String createSearchOutTableSql = "CREATE TABLE " + tableName + "(`TRACE_ID` bigint NOT NULL COMMENT '记录id',`SEARCH_ID` bigint NOT NULL COMMENT '搜索id'," +
                                        "`CREATE_TIME` datetime NOT NULL COMMENT '创建时间',`PAGE_NO` varchar(16) COLLATE utf8_bin DEFAULT NULL COMMENT '页码'," +
                                        "`PAGE_SIZE` varchar(16) COLLATE utf8_bin DEFAULT NULL COMMENT '每页数',`RECORDS_TOTAL` varchar(16) COLLATE utf8_bin DEFAULT NULL COMMENT '总页数'," +
                                        "`TOTAL` varchar(16) COLLATE utf8_bin DEFAULT NULL COMMENT '总页数',`RESULT` mediumtext COLLATE utf8_bin COMMENT '结果集',PRIMARY KEY (`TRACE_ID`, `CREATE_TIME`)," +
                                        "KEY `index_search_id` (`SEARCH_ID`) USING BTREE,KEY `index_create_time` (`CREATE_TIME`) USING BTREE) ENGINE=InnoDB DEFAULT CHARSET=utf8mb3 COLLATE=utf8mb3_bin " +
                                        "ROW_FORMAT=DYNAMIC COMMENT='该表用于存储商品搜索行为相关的数据'PARTITION BY RANGE (TO_DAYS(CREATE_TIME))(PARTITION "+ tableName + '_' + start +" VALUES LESS THAN (TO_DAYS('"+ end +"')))";
                                Db.use(DATAPLAT).update(createSearchOutTableSql);
                                continue;
                            case "stand_se_comm_detail_in_log":
                                String createCommDetailTableSql = "CREATE TABLE " + tableName + "        (" +
                                        "            `DETAIL_ID` bigint NOT NULL COMMENT '详情ID'," +
                                        "            `TRACE_ID` bigint NOT NULL COMMENT '记录 id'," +
                                        "            `SEARCH_ID` bigint NOT NULL COMMENT '追踪id'," +
                                        "            `CREATE_TIME` datetime NOT NULL COMMENT '创建时间'," +
                                        "            `USER_ID` varchar(128) COLLATE utf8_bin DEFAULT NULL COMMENT '用户ID'," +
                                        "            `USER_PERMISSION` varchar(128) COLLATE utf8_bin DEFAULT NULL COMMENT '权限标识'," +
                                        "            `SKU_ID` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '单品ID'," +
                                        "            `SUPPLIER_SHOP_ID` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '店铺ID'," +
                                        "            `PROVINCE` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '一级地址'," +
                                        "            `CITY` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '二级地址'," +
                                        "            `COUNTY` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '三级地址'," +
                                        "            `TOWN` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '四级地址'," +
                                        "            `NUM` varchar(16) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '库存'," +
                                        "            `COMPANY_ID` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '公司ID'," +
                                        "            `RECORDS_TOTAL` varchar(16) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '总记录数'," +
                                        "            `TOTAL` varchar(16) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '总页数'," +
                                        "            PRIMARY KEY (`DETAIL_ID`,`CREATE_TIME`)," +
                                        "            KEY `index_search_id` (`SEARCH_ID`) USING BTREE," +
                                        "            KEY `index_create_time` (`CREATE_TIME`) USING BTREE" +
                                        "        ) ENGINE=InnoDB DEFAULT CHARSET=utf8mb3 COLLATE=utf8mb3_bin ROW_FORMAT=DYNAMIC COMMENT='该表用于存储查看商品详情行为相关的数据'" +
                                        "       PARTITION BY RANGE (TO_DAYS(CREATE_TIME))" +
                                        "       (" +
                                        "       PARTITION "+ tableName + '_' + start +" VALUES LESS THAN (TO_DAYS('"+ end +"'))" +
                                        "       )";
                                Db.use(DATAPLAT).update(createCommDetailTableSql);
                                continue;
                            case "stand_se_comm_detail_out_log":
                                String createCommDetailOutTableSql = "CREATE TABLE " + tableName + "        (" +
                                        "            `DETAIL_ID` bigint NOT NULL COMMENT '详情ID'," +
                                        "            `TRACE_ID` bigint NOT NULL COMMENT '记录 id'," +
                                        "            `SEARCH_ID` bigint NOT NULL COMMENT '追踪id'," +
                                        "            `CREATE_TIME` datetime NOT NULL COMMENT '创建时间'," +
                                        "            `COMMD_DETAILS_INFO` text CHARACTER SET utf8mb3 COLLATE utf8mb3_bin COMMENT '商品详情集合'," +
                                        "            `SKU_INFO_SALE_NUM` text CHARACTER SET utf8mb3 COLLATE utf8mb3_bin COMMENT '商品数量集合'," +
                                        "            `ENT_AGREEMENT_CODE` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '企业协议编码'," +
                                        "            PRIMARY KEY (`DETAIL_ID`,`CREATE_TIME`)," +
                                        "            KEY `index_search_id` (`SEARCH_ID`) USING BTREE," +
                                        "            KEY `index_create_time` (`CREATE_TIME`) USING BTREE" +
                                        "        ) ENGINE=InnoDB DEFAULT CHARSET=utf8mb3 COLLATE=utf8mb3_bin ROW_FORMAT=DYNAMIC COMMENT='该表用于存储查看商品详情行为相关的数据'" +
                                        "PARTITION BY RANGE (TO_DAYS(CREATE_TIME))(PARTITION "+ tableName + '_' + start +" VALUES LESS THAN (TO_DAYS('"+ end +"')))";
                                Db.use(DATAPLAT).update(createCommDetailOutTableSql);
                                continue;
                            case "stand_se_add_purchase_in_log":
                                String createAddInTableSql = "CREATE TABLE " + tableName + "        (" +
                                        "            `ADD_ID` bigint NOT NULL COMMENT '加购ID'," +
                                        "            `TRACE_ID` bigint NOT NULL COMMENT '记录id'," +
                                        "            `SEARCH_ID` bigint NOT NULL COMMENT '追踪id'," +
                                        "            `CREATE_TIME` datetime NOT NULL COMMENT '创建时间'," +
                                        "            `USER_ID` varchar(128) COLLATE utf8_bin DEFAULT NULL COMMENT '用户ID'," +
                                        "            `USER_PERMISSION` varchar(128) COLLATE utf8_bin DEFAULT NULL COMMENT '权限标识'," +
                                        "            `ORG_PATH` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '机构树'," +
                                        "            `ORG_ID_IN` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '机构ID'," +
                                        "            `USER_ID_IN` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '用户ID'," +
                                        "            `ADD_GOODS` text CHARACTER SET utf8mb3 COLLATE utf8mb3_bin COMMENT '商品集合'," +
                                        "            `PROVINCE` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '一级地址'," +
                                        "            `CITY` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '二级地址'," +
                                        "            `COUNTY` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '三级地址'," +
                                        "            `TOWN` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '四级地址'," +
                                        "            `SKU_ID` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '单品ID'," +
                                        "            PRIMARY KEY (`ADD_ID`,`CREATE_TIME`)," +
                                        "            KEY `index_search_id` (`SEARCH_ID`) USING BTREE," +
                                        "            KEY `index_create_time` (`CREATE_TIME`) USING BTREE" +
                                        "        ) ENGINE=InnoDB DEFAULT CHARSET=utf8mb3 COLLATE=utf8mb3_bin ROW_FORMAT=DYNAMIC COMMENT='该表用于存储加购行为相关的数据'" +
                                        "PARTITION BY RANGE (TO_DAYS(CREATE_TIME))(PARTITION "+ tableName + '_' + start +" VALUES LESS THAN (TO_DAYS('"+ end +"')))";
                                Db.use(DATAPLAT).update(createAddInTableSql);
                                continue;
                            case "stand_se_add_purchase_out_log":
                                String createAddOutTableSql = "CREATE TABLE " + tableName + "        (" +
                                        "            `ADD_ID` bigint NOT NULL COMMENT '加购ID'," +
                                        "            `TRACE_ID` bigint NOT NULL COMMENT '记录id'," +
                                        "            `SEARCH_ID` bigint NOT NULL COMMENT '追踪id'," +
                                        "            `CREATE_TIME` datetime NOT NULL COMMENT '创建时间'," +
                                        "            `TIP_SUCCES_FLAG` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '成功标识'," +
                                        "            `SKU_ID_MAP` text CHARACTER SET utf8mb3 COLLATE utf8mb3_bin COMMENT '商品ID映射'," +
                                        "            PRIMARY KEY (`ADD_ID`,`CREATE_TIME`)," +
                                        "            KEY `index_search_id` (`SEARCH_ID`) USING BTREE," +
                                        "            KEY `index_create_time` (`CREATE_TIME`) USING BTREE" +
                                        "        ) ENGINE=InnoDB DEFAULT CHARSET=utf8mb3 COLLATE=utf8mb3_bin ROW_FORMAT=DYNAMIC COMMENT='该表用于存储加购行为相关的数据'" +
                                        "PARTITION BY RANGE (TO_DAYS(CREATE_TIME))(PARTITION "+ tableName + '_' + start +" VALUES LESS THAN (TO_DAYS('"+ end +"')))";
                                Db.use(DATAPLAT).update(createAddOutTableSql);
                                continue;
                            case "stand_se_collection_in_log":
                                String createCollectionInTableSql = "CREATE TABLE " + tableName + "(`COLLECTION_ID` bigint NOT NULL COMMENT '收藏ID'," +
                                        "`TRACE_ID` bigint NOT NULL COMMENT '记录 id',`SEARCH_ID` bigint NOT NULL COMMENT '追踪id'," +
                                        "`CREATE_TIME` datetime NOT NULL COMMENT '创建时间'," +
                                        "`USER_ID` varchar(128) COLLATE utf8_bin DEFAULT NULL COMMENT '用户ID'," +
                                        "`USER_PERMISSION` varchar(128) COLLATE utf8_bin DEFAULT NULL COMMENT '权限标识'," +
                                        "`MEM_ID_IN` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '会员ID'," +
                                        "`SKU_ID` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '单品ID'," +
                                        "`SKU_NAME` varchar(500) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '单品名称'," +
                                        "`SHOP_CODE` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '店铺编码'," +
                                        "`SKU_IMG_URL` varchar(256) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '单品图片地址'," +
                                        "`SKU_SOURCE` varchar(16) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '单品来源'," +
                                        "`SUPPLIER_NAME` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '供应商名称'," +
                                        "`SUPPLIER_SHOP_ID` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '供应商店铺编码'," +
                                        "`SUPPLIER_SHOP_NAME` varchar(128) CHARACTER SET utf8mb3 COLLATE utf8mb3_bin DEFAULT NULL COMMENT '供应商店铺名称'," +
                                        "PRIMARY KEY (`COLLECTION_ID`,`CREATE_TIME`),KEY `index_search_id` (`SEARCH_ID`) USING BTREE," +
                                        "KEY `index_create_time` (`CREATE_TIME`) USING BTREE) ENGINE=InnoDB DEFAULT CHARSET=utf8mb3 COLLATE=utf8mb3_bin ROW_FORMAT=DYNAMIC " +
                                        "COMMENT='该表用于存储商品收藏行为相关的数据'PARTITION BY RANGE (TO_DAYS(CREATE_TIME))(PARTITION "+ tableName + '_' + start +" " +
                                        "VALUES LESS THAN (TO_DAYS('"+ end +"')))";
                                Db.use(DATAPLAT).update(createCollectionInTableSql);
                                continue;
                        }
                    }
                    String partitionName = tableName + '_' + start;
                    // Partition lookup limited to the configured schema. MySQL RANGE partitions
                    // can only be added above the highest existing bound, so calls must come in
                    // increasing end order.
                    String checkPartitionSql = "SELECT COUNT(*) FROM INFORMATION_SCHEMA.PARTITIONS WHERE TABLE_SCHEMA = '" + config.getDatabaseName() + "' AND TABLE_NAME = '" + tableName + "' AND PARTITION_NAME = '" + partitionName + "'";
                    int partitionExists = Db.use(DATAPLAT).queryInt(checkPartitionSql);
                    if (partitionExists == 0) {
                        log.info("用户行为表:{}已存在,创建下个月表分区", tableName);
                        String createTablePartitionSql = "ALTER TABLE " + tableName + " ADD PARTITION (PARTITION "+ tableName + '_' + start +" VALUES LESS THAN (TO_DAYS('"+ end +"')))";
                        log.info("用户行为表创建分区:{}", createTablePartitionSql);
                        Db.use(DATAPLAT).update(createTablePartitionSql);
                    }
                    // This message is logged after the check, whether or not a partition was just
                    // added.
                    log.info("用户行为表:{}的分区{}已存在", tableName, partitionName);
                }
            }else if(driverName.contains("dm")){
                log.info("创建达梦数据库用户行为表分区开始----");
                String searchInTableName = "STAND_SE_IN_LOG";
                String searchOutTableName = "STAND_SE_OUT_LOG";
                String detailInTableName = "STAND_SE_COMM_DETAIL_IN_LOG";
                String detailOutTableName = "STAND_SE_COMM_DETAIL_OUT_LOG";
                String addInTableName = "STAND_SE_ADD_PURCHASE_IN_LOG";
                String addOutTableName = "STAND_SE_ADD_PURCHASE_OUT_LOG";
                String collectionInTableName = "STAND_SE_COLLECTION_IN_LOG";
                List<String> resList = new ArrayList<>();
                resList.add(searchInTableName);
                resList.add(searchOutTableName);
                resList.add(detailInTableName);
                resList.add(detailOutTableName);
                resList.add(addInTableName);
                resList.add(addOutTableName);
                resList.add(collectionInTableName);

                for (String tableName : resList) {
                    // Looks the table up in USER_TABLES, so only the current user's tables are
                    // found. The names in this branch are upper case.
                    String sql = "SELECT * FROM USER_TABLES WHERE TABLE_NAME = ?";
                    List<Record> tables = Db.use(DATAPLAT).find(sql, tableName);
                    if (tables.isEmpty()) {
                        switch (tableName) {
                            case "STAND_SE_IN_LOG":
                                // 创建搜索in表的SQL语句
                                String createSearchInTableSql = "CREATE TABLE " + config.getDatabaseName() + "." + tableName +  "(TRACE_ID BIGINT NOT NULL PRIMARY KEY," +
                                        "SEARCH_ID BIGINT NOT NULL,CREATE_TIME TIMESTAMP DEFAULT NULL,PAGE_NO VARCHAR(16),PAGE_SIZE VARCHAR(16)," +
                                        "QUERY_STR VARCHAR(128),QUERY_CHANNEL_ID VARCHAR(128),CATEGORY_ID VARCHAR(128),LEVEL VARCHAR(128)," +
                                        "BRAND_ID VARCHAR(128),SUPPLIER_SHOP_ID VARCHAR(128),ORDER_BY_COLUMN VARCHAR(16)," +
                                        "ORDER_TYPE VARCHAR(16),QUERY_FILTER_LIST CLOB,QUERY_PROPERTY_LIST CLOB," +
                                        "MIN_SALE_PRICE VARCHAR(128),MAX_SALE_PRICE VARCHAR(128),MUST_TERMS_LIST VARCHAR(512)," +
                                        "MUST_NOT_TERMS_LIST VARCHAR(512),SHOULD_LIST VARCHAR(512),SHOULD_NOT_LIST VARCHAR(512)," +
                                        "AGREEMENT_ID VARCHAR(128),ORG_PATH VARCHAR(128),ORG_ID_IN VARCHAR(128),USER_ID VARCHAR(128)," +
                                        "USER_PERMISSION VARCHAR(128),ACTIVITY_ID VARCHAR(128),COMPANY_ID VARCHAR(128)," +
                                        "COMMODITY_TYPE_IDS CLOB,ACCURACY_FLAG VARCHAR(16)) PARTITION BY RANGE(CREATE_TIME)" +
                                        "(PARTITION "+ tableName + "_" + start +" VALUES LESS THAN (TO_TIMESTAMP('"+ end +"', 'YYYYMMDD')))";
                                Db.use(DATAPLAT).update(createSearchInTableSql);
                                continue;
                            case "STAND_SE_OUT_LOG":
                                String createSearchOutTableSql = "CREATE TABLE " + config.getDatabaseName() + "." + tableName + "(TRACE_ID BIGINT NOT NULL PRIMARY KEY,SEARCH_ID BIGINT NOT NULL," +
                                        "CREATE_TIME TIMESTAMP DEFAULT NULL,PAGE_NO VARCHAR(16),PAGE_SIZE VARCHAR(16),RECORDS_TOTAL VARCHAR(16)," +
                                        "TOTAL VARCHAR(16),RESULT CLOB) PARTITION BY RANGE(CREATE_TIME)" +
                                        "(PARTITION "+ tableName + "_" + start +" VALUES LESS THAN (TO_TIMESTAMP('"+ end +"', 'YYYYMMDD')))";
                                Db.use(DATAPLAT).update(createSearchOutTableSql);
                                continue;
                            case "STAND_SE_COMM_DETAIL_IN_LOG":
                                String createCommDetailInTableSql = "CREATE TABLE " + config.getDatabaseName() + "." + tableName +
                                        "(DETAIL_ID BIGINT NOT NULL PRIMARY KEY," +
                                        "TRACE_ID BIGINT NOT NULL,SEARCH_ID BIGINT NOT NULL,CREATE_TIME TIMESTAMP DEFAULT NULL,USER_ID VARCHAR(128)," +
                                        "USER_PERMISSION VARCHAR(128),SKU_ID VARCHAR(128),SUPPLIER_SHOP_ID VARCHAR(128),PROVINCE VARCHAR(128)," +
                                        "CITY VARCHAR(128),COUNTY VARCHAR(128),TOWN VARCHAR(128),NUM VARCHAR(16),COMPANY_ID VARCHAR(128)," +
                                        "RECORDS_TOTAL VARCHAR(16),TOTAL VARCHAR(16)) PARTITION BY RANGE(CREATE_TIME)" +
                                        "(PARTITION "+ tableName + "_" + start +" VALUES LESS THAN (TO_TIMESTAMP('"+ end +"', 'YYYYMMDD')))";
                                Db.use(DATAPLAT).update(createCommDetailInTableSql);
                                continue;
                            case "STAND_SE_COMM_DETAIL_OUT_LOG":
                                String createCommDetailOutTableSql = "CREATE TABLE " + config.getDatabaseName() + "." + tableName +
                                        "(DETAIL_ID BIGINT NOT NULL PRIMARY KEY," +
                                        "TRACE_ID BIGINT NOT NULL,SEARCH_ID BIGINT NOT NULL,CREATE_TIME TIMESTAMP DEFAULT NULL,COMMD_DETAILS_INFO CLOB," +
                                        "SKU_INFO_SALE_NUM CLOB,ENT_AGREEMENT_CODE VARCHAR(128)) PARTITION BY RANGE(CREATE_TIME)" +
                                        "(PARTITION "+ tableName + "_" + start +" VALUES LESS THAN (TO_TIMESTAMP('"+ end +"', 'YYYYMMDD')))";
                                Db.use(DATAPLAT).update(createCommDetailOutTableSql);
                                continue;
                            case "STAND_SE_ADD_PURCHASE_IN_LOG":
                                String createAddInTableSql = "CREATE TABLE " + config.getDatabaseName() + "." + tableName +
                                        "(ADD_ID BIGINT NOT NULL PRIMARY KEY," +
                                        "TRACE_ID BIGINT NOT NULL,SEARCH_ID BIGINT NOT NULL,CREATE_TIME TIMESTAMP DEFAULT NULL," +
                                        "USER_ID VARCHAR(128),USER_PERMISSION VARCHAR(128)," +
                                        "ORG_PATH VARCHAR(128),ORG_ID_IN VARCHAR(128),USER_ID_IN VARCHAR(128),ADD_GOODS CLOB," +
                                        "PROVINCE VARCHAR(128),CITY VARCHAR(128),COUNTY VARCHAR(128),TOWN VARCHAR(128)," +
                                        "SKU_ID VARCHAR(128)) PARTITION BY RANGE(CREATE_TIME)" +
                                        "(PARTITION "+ tableName + "_" + start +" VALUES LESS THAN (TO_TIMESTAMP('"+ end +"', 'YYYYMMDD')))";
                                Db.use(DATAPLAT).update(createAddInTableSql);
                                continue;
                            case "STAND_SE_ADD_PURCHASE_OUT_LOG":
                                String createAddOutTableSql = "CREATE TABLE " + config.getDatabaseName() + "." + tableName +
                                        "(ADD_ID BIGINT NOT NULL PRIMARY KEY," +
                                        "TRACE_ID BIGINT NOT NULL,SEARCH_ID BIGINT NOT NULL,CREATE_TIME TIMESTAMP DEFAULT NULL," +
                                        "TIP_SUCCES_FLAG VARCHAR(128)," +
                                        "SKU_ID_MAP CLOB) PARTITION BY RANGE(CREATE_TIME)" +
                                        "(PARTITION "+ tableName + "_" + start +" VALUES LESS THAN (TO_TIMESTAMP('"+ end +"', 'YYYYMMDD')))";
                                Db.use(DATAPLAT).update(createAddOutTableSql);
                                continue;
                            case "STAND_SE_COLLECTION_IN_LOG":
                                String createCollectionInTableSql = "CREATE TABLE " + config.getDatabaseName() + "." + tableName + "(COLLECTION_ID BIGINT NOT NULL PRIMARY KEY," +
                                        "TRACE_ID BIGINT NOT NULL,SEARCH_ID BIGINT NOT NULL,CREATE_TIME TIMESTAMP DEFAULT NULL," +
                                        "USER_ID VARCHAR(128),USER_PERMISSION VARCHAR(128)," +
                                        "MEM_ID_IN VARCHAR(128),SKU_ID VARCHAR(128),SKU_NAME VARCHAR(500),SHOP_CODE VARCHAR(128)," +
                                        "SKU_IMG_URL VARCHAR(256),SKU_SOURCE VARCHAR(16),SUPPLIER_NAME VARCHAR(128)," +
                                        "SUPPLIER_SHOP_ID VARCHAR(128),SUPPLIER_SHOP_NAME VARCHAR(128)) PARTITION BY RANGE(CREATE_TIME)" +
                                        "(PARTITION "+ tableName + "_" + start +" VALUES LESS THAN (TO_TIMESTAMP('"+ end +"', 'YYYYMMDD')))";
                                Db.use(DATAPLAT).update(createCollectionInTableSql);
                                continue;
                        }
                    }
                    String partitionName = tableName + "_" + start;
                    // The partition is added only when USER_TAB_PARTITIONS has no entry with this
                    // name.
                    String checkPartitionSql = "SELECT COUNT(*) FROM USER_TAB_PARTITIONS WHERE TABLE_NAME = '" + tableName + "' AND PARTITION_NAME = '" + partitionName + "'";
                    int partitionExists = Db.use(DATAPLAT).queryInt(checkPartitionSql);
                    if (partitionExists == 0) {
                        log.info("用户行为表:{}已存在,创建下一个月表分区", tableName);
                        String createTablePartitionSql = "ALTER TABLE " + config.getDatabaseName() + "." + tableName + " ADD PARTITION "+ partitionName +" VALUES LESS THAN (TO_TIMESTAMP('"+ end +"', 'YYYYMMDD'))";
                        log.info("用户行为表创建分区:{}", createTablePartitionSql);
                        Db.use(DATAPLAT).update(createTablePartitionSql);
                    }else{
                        log.info("用户行为表:{}的分区{}已存在", tableName, partitionName);
                    }
                }
            }
        } catch (Exception e) {
            // Only the exception message and stack are logged; callers do not see the failure.
            log.error("行为日志表创建失败！ex:{}", e.getMessage(), e);
        }
    }

    /**
     * Deletes STAND_SE_WORD_STATISTICS rows dated strictly before the given day, so that day
     * itself is kept. The value is compared as a date literal, so pass it in yyyy-MM-dd form.
     * Range word reports find nothing for the deleted days.
     */
    @Override
    public void deleteWordStatistic(String formatted30Date) {
        String sql = "";
        if(driverName.contains("dm")){
            // The date is concatenated into the statement.
            sql = "DELETE FROM STAND_SE_WORD_STATISTICS WHERE SYNC_DATE < '" + formatted30Date + "'";
        }else{
            sql = "delete from stand_se_word_statistics where sync_date < '" + formatted30Date + "'";
        }
        // The log message reports the number of rows deleted.
        int count = Db.use(DATAPLAT).delete(sql);
        log.info("删除30天前的词统计条数为:{}",count);
    }

    @Override
    public void cleanOldBehaviorTable(String month) {
        // Drops, for each log table, the partition named table_month, if it exists. month must be
        // the same yyyyMMdd start text that createBehaviorTable used in the partition name.
        // Dropping a partition deletes the rows it holds.
        if(driverName.contains("postgresql")){
            String[] tableNames = {"stand_se_in_log", "stand_se_out_log", "stand_se_comm_detail_in_log", "stand_se_comm_detail_out_log"};
            for (String tableName : tableNames) {
                String partitionName = tableName + "_" + month;

                // Checks pg_partitions by table and partition name before dropping, so a missing
                // partition is only logged.
                String checkPartitionSql = "SELECT COUNT(*) FROM pg_partitions WHERE tablename = '" + tableName + "' AND partitionname = '" + partitionName + "'";
                int partitionExists = Db.use(DATAPLAT).queryInt(checkPartitionSql);
                if (partitionExists != 0){
                    String dropTableSql = "ALTER TABLE " +  tableName + " DROP PARTITION " + partitionName;
                    Db.use(DATAPLAT).update(dropTableSql);
                    log.info("删除用户行为分区表:{}成功", tableName);
                }else{
                    log.info("分区表:{}的分区{}不存在", tableName, partitionName);
                }
            }
        }else if(driverName.contains("mysql")){
            String[] tableNames = {"stand_se_in_log", "stand_se_out_log", "stand_se_comm_detail_in_log", "stand_se_comm_detail_out_log", "stand_se_add_purchase_in_log", "stand_se_add_purchase_out_log", "stand_se_collection_in_log"};
            for (String tableName : tableNames) {
                String partitionName = tableName + '_' + month;
                // Looks up the partition within the configured schema, the same scope
                // createBehaviorTable uses.
                String checkPartitionSql = "SELECT COUNT(*) FROM INFORMATION_SCHEMA.PARTITIONS WHERE TABLE_SCHEMA = '"+ config.getDatabaseName() +"' AND TABLE_NAME = '" + tableName + "' AND PARTITION_NAME = '" + partitionName + "'";
                int partitionExists = Db.use(DATAPLAT).queryInt(checkPartitionSql);
                if (partitionExists != 0){
                    String dropTableSql = "ALTER TABLE " +  tableName + " DROP PARTITION " + partitionName;
                    Db.use(DATAPLAT).update(dropTableSql);
                    log.info("删除用户行为分区表:{}成功", tableName);
                }else{
                    log.info("分区表:{}的分区{}不存在", tableName, partitionName);
                }
            }
        }else if(driverName.contains("dm")){
            String[] tableNames = {"STAND_SE_IN_LOG", "STAND_SE_OUT_LOG", "STAND_SE_COMM_DETAIL_IN_LOG",
                    "STAND_SE_COMM_DETAIL_OUT_LOG", "STAND_SE_ADD_PURCHASE_IN_LOG",
                    "STAND_SE_ADD_PURCHASE_OUT_LOG", "STAND_SE_COLLECTION_IN_LOG"};
            for (String tableName : tableNames) {
                String partitionName = tableName + "_" + month;
                // The lookup uses the upper-case names, as the dm branch of createBehaviorTable
                // does.
                String checkPartitionSql = "SELECT COUNT(*) FROM USER_TAB_PARTITIONS WHERE TABLE_NAME = '" + tableName + "' AND PARTITION_NAME = '" + partitionName + "'";
                int partitionExists = Db.use(DATAPLAT).queryInt(checkPartitionSql);
                if (partitionExists != 0){
                    // The drop is schema-qualified, matching how the dm tables were created.
                    String dropTableSql = "ALTER TABLE " + config.getDatabaseName() + "." + tableName + " DROP PARTITION " + partitionName;
                    Db.use(DATAPLAT).update(dropTableSql);
                    log.info("删除用户行为分区表:{}成功", tableName);
                }else{
                    log.info("分区表:{}的分区{}不存在", tableName, partitionName);
                }
            }
        }
    }

}
