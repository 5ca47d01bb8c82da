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
     * @param orderNum 订单号
     * @param itemId   商品id
     */
    void incrementStatistics(String orderNum, String itemId);

    /**
     * 创建表
     *
     * @param orderNum 订单号
     * @param API      API
     */
    void createBehaviorTable(String orderNum, String API);

    /**
     * 删除
     *
     * @param word 词
     */
    void deleteWordStatistic(String word);

    /**
     * 清空表
     *
     * @param orderNum 订单号
     */
    void cleanOldBehaviorTable(String orderNum);
}
