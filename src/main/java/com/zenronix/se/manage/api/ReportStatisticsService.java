package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.bo.CommonPageRspBO;
import com.zenronix.se.manage.bo.DynamicReportDataReqBO;
import com.zenronix.se.manage.bo.SeConfigureRecordRspBO;
import com.zenronix.se.manage.bo.SeReportStatisticsBO;
import com.zenronix.se.manage.bo.SeReportStatisticsRspBO;
import com.zenronix.se.manage.bo.SeWordCloudRspBO;

/**
 * @description: 数据配置查询
 */

public interface ReportStatisticsService {
    /**
     * 数据配置查询
     *
     * @param reqBo 请求信息
     * @return 数据配置查询
     */
    SeReportStatisticsRspBO selectReportStatistics(SeReportStatisticsBO reqBo) throws ZTBusinessException;

    /**
     * 查询词云数据
     *
     * @param reqBo 查询词条信息
     * @return 查询词云数据
     */
    SeWordCloudRspBO selectWordCloudData(SeReportStatisticsBO reqBo) throws ZTBusinessException;

    /**
     * 动态报表类型查询
     *
     * @return 动态报表类型查询
     */
    SeConfigureRecordRspBO selectConfigureReportTabName() throws ZTBusinessException;

    /**
     * 动态报表信息查询
     *
     * @return 动态报表信息查询
     */
    CommonPageRspBO<Object> getDynamicReportData(DynamicReportDataReqBO reqBo) throws ZTBusinessException;


    // -------------------------------ES报表统计信息服务--------------------------------------

    /**
     * 报表统计
     *
     * @param month 统计日期所在月份
     * @param day   统计日期（yyyy-MM-dd）
     */
    void incrementStatistics(String month, String day);

    /**
     * 创建表
     *
     * @param start 分区起始日期（yyyyMMdd）
     * @param end   分区结束日期（yyyyMMdd）
     */
    void createBehaviorTable(String start, String end);

    /**
     * 删除
     *
     * @param beforeDate 删除该日期（yyyy-MM-dd）之前的数据
     */
    void deleteWordStatistic(String beforeDate);

    /**
     * 清空表
     *
     * @param month 分区月份（月初日期，yyyyMMdd）
     */
    void cleanOldBehaviorTable(String month);
}
