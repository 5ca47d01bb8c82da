/*
 * Exposes report statistics, word-cloud data, report tab names, dynamic report data, optimize
 * configuration and optimize-record review as HTTP endpoints under one base path. Each endpoint
 * calls one of three injected services, and all but one pass it a request object. Request objects
 * are filled from request parameters rather than a JSON body, and those marked @Valid go through
 * bean validation before the service is reached. Query endpoints return the service result
 * unchanged, while the update and deal endpoints call a service method and then return null.
 */
package com.zenronix.se.manage.controller;

import com.zenronix.se.manage.api.OptimizeDataService;
import com.zenronix.se.manage.api.ReportStatisticsService;
import com.zenronix.se.manage.api.SearchConfigService;
import com.zenronix.se.manage.bo.DealOptimizeRecordReqBO;
import com.zenronix.se.manage.bo.DynamicReportDataReqBO;
import com.zenronix.se.manage.bo.QryOptimizeRecordReqBO;
import com.zenronix.se.manage.bo.SeReportStatisticsBO;
import com.zenronix.se.manage.bo.SearchCommonReq;
import com.zenronix.se.manage.bo.SearchSortConfigReq;
import com.zenronix.se.manage.config.ResponseResultBody;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/search/v3/data/Statistics")
@ResponseResultBody
public class ReportStatisticsController {
    @Autowired
    private ReportStatisticsService reportStatisticsService;
    @Autowired
    private SearchConfigService searchConfigService;

    @Autowired
    private OptimizeDataService optimizeDataService;

    /**
     * No method attribute is set on the first five mappings, so they answer any HTTP verb, while
     * the later ones accept only POST; every one still binds its request object from parameters.
     */
    @RequestMapping(value = "/selectReportStatistics")
    public Object selectReportStatistics(@Valid SeReportStatisticsBO reqBO){
        return reportStatisticsService.selectReportStatistics(reqBO);
    }


    @RequestMapping(value = "/selectWordCloudData")
    public Object selectWordCloudData(@Valid SeReportStatisticsBO reqBO){
        return reportStatisticsService.selectWordCloudData(reqBO);
    }

    /**
     * Takes no request object, so the service call carries no per-request arguments.
     */
    @RequestMapping(value = "/selectConfigureReportTabName")
    public Object selectConfigureReportTabName(){
        return reportStatisticsService.selectConfigureReportTabName();
    }

    @RequestMapping(value = "/getDynamicReportData")
    public Object getDynamicReportData(@Valid DynamicReportDataReqBO reqBO){
        return reportStatisticsService.getDynamicReportData(reqBO);
    }

    @RequestMapping(value = "/queryOptimizeConfigList")
    public Object queryOptimizeConfigList(@Valid SearchCommonReq reqBO){
        return searchConfigService.queryOptimizeConfigList(reqBO);
    }

    /**
     * Returns null because nothing from the update call is used; the client learns of an error
     * only if the call throws.
     */
    @RequestMapping(value = "/updateOptimizeConfig" ,method = RequestMethod.POST)
    public Object updateOptimizeConfig(@Valid SearchSortConfigReq reqBO){
        searchConfigService.updateOptimizeConfig(reqBO);
        return null;
    }

    /**
     * The unaudited, audited and auto record queries share QryOptimizeRecordReqBO, so one
     * parameter set drives all three.
     */
    @RequestMapping(value = "/getUnauditedOptimizeRecord" ,method = RequestMethod.POST)
    public Object getUnauditedOptimizeRecord(@Valid QryOptimizeRecordReqBO reqBO){
        return optimizeDataService.getUnauditedOptimizeRecord(reqBO);
    }
    @RequestMapping(value = "/getAuditedOptimizeRecord" ,method = RequestMethod.POST)
    public Object getAuditedOptimizeRecord(@Valid QryOptimizeRecordReqBO reqBO){
        return optimizeDataService.getAuditedOptimizeRecord(reqBO);
    }
    @RequestMapping(value = "/getAutoOptimizeRecordList" ,method = RequestMethod.POST)
    public Object getAutoOptimizeRecordList(@Valid QryOptimizeRecordReqBO reqBO){
        return optimizeDataService.getAutoOptimizeRecordList(reqBO);
    }

    /**
     * Both deal endpoints take DealOptimizeRecordReqBO and return null, differing only in which
     * service method handles the record.
     */
    @RequestMapping(value = "/dealOptimizeRecord" ,method = RequestMethod.POST)
    public Object dealOptimizeRecord(@Valid DealOptimizeRecordReqBO reqBO){
        optimizeDataService.dealOptimizeRecord(reqBO);
        return null;
    }
    @RequestMapping(value = "/dealAutoOptimizeRecord" ,method = RequestMethod.POST)
    public Object dealAutoOptimizeRecord(@Valid DealOptimizeRecordReqBO reqBO){
        optimizeDataService.dealAutoOptimizeRecord(reqBO);
        return null;
    }
}
