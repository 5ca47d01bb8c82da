/*
 * Declares a Feign client with two POST operations under one remote path prefix: one returns a
 * query response and the other returns the base response type. Each call stands alone, so no call
 * order is needed.
 */
package com.zenronix.se.app.ability;

import com.zenronix.se.base.ability.bo.DeleteUserSearchRecordReqBO;
import com.zenronix.se.base.ability.bo.QueryUserSearchRecordReqBO;
import com.zenronix.se.base.ability.bo.SeAppQueryUserSearchRecordRspBO;
import com.zenronix.se.base.ability.bo.SeQueryRspBaseBO;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The version and group values match the 3.0.0 and search-engine-group segments of the Feign path,
 * as in every client shown here.
 */
@TempServiceInfo(version = "3.0.0", group = "search-engine-group", invokeTypes = { ServiceInvokeType.SpringCloud })
@FeignClient(name = "zenronix-se-engine-v3", path = "search-engine-group/3.0.0/com.zenronix.se.app.ability.SeAppUserSearchRecordService")
public interface SeAppUserSearchRecordService {

    @PostMapping("queryUserSearchRecord")
    SeAppQueryUserSearchRecordRspBO queryUserSearchRecord(@RequestBody QueryUserSearchRecordReqBO queryUserSearchRecordReqBO);

    // Returns only the shared base response type, unlike the query method's specific type.
    @PostMapping("deleteUserSearchRecord")
    SeQueryRspBaseBO deleteUserSearchRecord(@RequestBody DeleteUserSearchRecordReqBO deleteUserSearchRecordReqBO);
}
