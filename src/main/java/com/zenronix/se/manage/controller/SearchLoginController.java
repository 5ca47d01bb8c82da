/*
 * Exposes login and logout endpoints that pass the bound login request, or the raw servlet request
 * and response, straight to SearchLoginService and return its result.
 */
package com.zenronix.se.manage.controller;

import com.zenronix.se.manage.api.SearchLoginService;
import com.zenronix.se.manage.bo.LoginReqBo;
import com.zenronix.se.manage.config.ResponseResultBody;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/search/v3/data/login")
@ResponseResultBody
public class SearchLoginController {
    @Autowired
    private SearchLoginService searchLoginService;

    @RequestMapping(value = "/loginIn",produces = "application/json;charset=UTF-8")
    public Object login(@Valid LoginReqBo reqBO){
        return searchLoginService.login(reqBO);
    }

    @RequestMapping(value = "/logout",produces = "application/json;charset=UTF-8")
    public Object logout(HttpServletRequest request,HttpServletResponse response){
        // The servlet request and response are passed through untouched, so the service can read
        // from and write to them directly.
        return searchLoginService.logout(request,response);
    }
}
