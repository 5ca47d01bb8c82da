/*
 * Declares per-user search history: one call queries the history, another deletes it from the
 * quick search box. Both take request types from the base ability package; deletion answers with
 * the general SeQueryRspBaseBO rather than a dedicated response.
 */
package com.zenronix.se.manage.api;

import com.zenronix.se.base.ability.bo.DeleteUserSearchRecordReqBO;
import com.zenronix.se.base.ability.bo.QueryUserSearchRecordReqBO;
import com.zenronix.se.base.ability.bo.SeAppQueryUserSearchRecordRspBO;
import com.zenronix.se.base.ability.bo.SeQueryRspBaseBO;

public interface UserSearchRecordService {

    /**
     * 查询搜索历史信息
     * @param queryUserSearchRecordReqBO
     * @return SeAppQueryUserSearchRecordRspBO
     */
    SeAppQueryUserSearchRecordRspBO queryUserSearchRecord(QueryUserSearchRecordReqBO queryUserSearchRecordReqBO);

    /**
     * 快速搜索框删除搜索历史信息
     * @param deleteUserSearchRecordReqBO
     * @return SeQueryRspBaseBO
     */
    SeQueryRspBaseBO deleteUserSearchRecord(DeleteUserSearchRecordReqBO deleteUserSearchRecordReqBO);
}
