package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.base.bo.QueryESIndexManageBO;

/**
 * @Description 查询索引基础列表
 */
public class QueryESIndexManageRspBO extends RspPage<QueryESIndexManageBO>{


}
