package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.manage.dao.po.StandSeAsyncSkusPo;

/**
 * 查询同步中间表sku-es的队列信息接口出参BO
 */
public class QueryStandSeAsyncSkusRspBO extends RspPage<StandSeAsyncSkusPo> {
}
