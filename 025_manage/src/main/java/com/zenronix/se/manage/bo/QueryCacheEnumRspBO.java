/*
 * Response that adds a list of cache enum entries to the base response fields.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;

import java.util.List;

/**
 * 缓存枚举查询响应
 */
@Data
public class QueryCacheEnumRspBO extends RspBaseBO {
    List<EntityCacheEnumBO> cacheKeyDeal;
}
