/*
 * Exposes two HTTP POST endpoints under the class-level path, one to query and one to delete a
 * user's search records. Each binds the JSON request body and passes it unchanged to the injected
 * UserSearchRecordService, returning that service's response as is; no state is shared between
 * calls and no call order is required.
 */
package com.zenronix.se.app.ability.impl;

import com.zenronix.se.app.ability.SeAppUserSearchRecordService;
import com.zenronix.se.base.ability.bo.DeleteUserSearchRecordReqBO;
import com.zenronix.se.base.ability.bo.QueryUserSearchRecordReqBO;
import com.zenronix.se.base.ability.bo.SeAppQueryUserSearchRecordRspBO;
import com.zenronix.se.base.ability.bo.SeQueryRspBaseBO;
import com.zenronix.se.manage.api.UserSearchRecordService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户搜索记录Service实现
 */

@RestController
@RequestMapping("search-engine-group/3.0.0/com.zenronix.se.app.ability.SeAppUserSearchRecordService")
public class SeAppUserSearchRecordServiceImpl implements SeAppUserSearchRecordService {
    private static final Logger log = LoggerFactory.getLogger(SeAppUserSearchRecordServiceImpl.class);

    /**
     * Field injection is required by default, so the application context fails to start if no
     * UserSearchRecordService bean exists, rather than failing on the first request.
     */
    @Autowired
    private UserSearchRecordService userSearchRecordService;
    /**
     * 查询用户搜索记录
     * @param reqBO {@link QueryUserSearchRecordReqBO}
     * @return {@link SeAppQueryUserSearchRecordRspBO}  查询用户搜索记录响应对象
     */
    @Override
    @PostMapping("queryUserSearchRecord")
    public SeAppQueryUserSearchRecordRspBO queryUserSearchRecord(@RequestBody QueryUserSearchRecordReqBO reqBO) {
        // Spring rejects a request with no body before this runs; any field checks are left to the
        // backing service.
        return userSearchRecordService.queryUserSearchRecord(reqBO);
    }
    /**
     * 删除用户搜索记录
     * @param reqBO {@link DeleteUserSearchRecordReqBO}
     * @return {@link SeQueryRspBaseBO} 删除用户搜索记录响应对象
     */
    @Override
    @PostMapping("deleteUserSearchRecord")
    public SeQueryRspBaseBO deleteUserSearchRecord(@RequestBody DeleteUserSearchRecordReqBO reqBO) {
        // Deletion returns only the base response object, so callers learn success or failure but
        // get no record data back.
        return userSearchRecordService.deleteUserSearchRecord(reqBO);
    }
}
