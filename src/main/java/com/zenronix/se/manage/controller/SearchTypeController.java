/*
 * Exposes one POST endpoint that returns the search type list from the type service unchanged, as
 * a list of string-keyed string maps. There is no validation, logging or other state involved.
 */
package com.zenronix.se.manage.controller;

import com.zenronix.se.manage.api.SearchTypeService;
import com.zenronix.se.manage.config.ResponseResultBody;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/search/v3/data/searchType")
@ResponseResultBody
public class SearchTypeController {

    @Autowired
    private SearchTypeService searchTypeService;

    @PostMapping(value = "/getAllType")
    public List<Map<String, String>> getAllType(){
        return searchTypeService.getAllType();
    }
}
