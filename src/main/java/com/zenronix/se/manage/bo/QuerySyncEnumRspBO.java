/*
 * Response holding the enum entries for sync operations and for sync states as two separate lists.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;

import java.util.List;

/**
 * 查询同步枚举列表rspBO
 */
@Data
public class QuerySyncEnumRspBO extends RspBaseBO{
    List<SyncEnumBO> syncOperate;
    List<SyncEnumBO> syncState;

}
