/*
 * Passes user search-record queries and deletions to UserSearchRecordService. Each handler binds a
 * JSON body and returns the service result as is.
 */
package com.zenronix.se.manage.controller;

import com.zenronix.se.base.ability.bo.DeleteUserSearchRecordReqBO;
import com.zenronix.se.base.ability.bo.QueryUserSearchRecordReqBO;
import com.zenronix.se.base.ability.bo.SeAppQueryUserSearchRecordRspBO;
import com.zenronix.se.base.ability.bo.SeQueryRspBaseBO;
import com.zenronix.se.manage.api.UserSearchRecordService;
import com.zenronix.se.manage.config.ResponseResultBody;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/search/v3/data/userSearchRecord")
@ResponseResultBody
public class UserSearchRecordController {

    @Autowired
    private UserSearchRecordService userSearchRecordService;

    /**
     * Limited to POST, unlike mappings that leave the method open. Spring rejects other verbs on
     * this path before the handler runs.
     */
    @RequestMapping(value = "/queryUserSearchRecord",method= RequestMethod.POST)
    public SeAppQueryUserSearchRecordRspBO queryUserSearchRecord(@RequestBody QueryUserSearchRecordReqBO reqBO) {
        return userSearchRecordService.queryUserSearchRecord(reqBO);
    }

    /**
     * Deletion takes its own request type and answers with the base response type rather than a
     * record list.
     */
    @RequestMapping(value = "/deleteUserSearchRecord",method= RequestMethod.POST)
    public SeQueryRspBaseBO deleteUserSearchRecord(@RequestBody DeleteUserSearchRecordReqBO reqBO) {
        return userSearchRecordService.deleteUserSearchRecord(reqBO);
    }
}
