/*
 * Records searches and user actions on search results through two endpoints that bind validated
 * request parameters and pass them to one service.
 */
package com.zenronix.se.manage.controller;

import com.zenronix.se.manage.api.SearchResultService;
import com.zenronix.se.manage.bo.SearchRecordReqBO;
import com.zenronix.se.manage.bo.SearchResultUseActionBO;
import com.zenronix.se.manage.config.ResponseResultBody;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/search/v3/data/search")
@ResponseResultBody
public class SeachResultUseActionController {
    @Autowired
    private SearchResultService searchResultService;

    /**
     * The path says insertSearchRecord while the method is named insertSearchResult; clients reach
     * it by the path.
     */
    @RequestMapping(value = "/insertSearchRecord")
    public Object insertSearchResult(@Valid SearchRecordReqBO reqBO){
        return searchResultService.insertSearchRecord(reqBO);
    }

    /**
     * Nothing from the action insert is passed back; the method returns null.
     */
    @RequestMapping(value = "/insertUserActionRecord")
    public Object insertUserActionRecord(@Valid SearchResultUseActionBO reqBO){
        searchResultService.insertUserActionRecord(reqBO);
        return null;
    }
}
