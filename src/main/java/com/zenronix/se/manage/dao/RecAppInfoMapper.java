/*
 * Looks up one RecAppInfo record by its Byte application type.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.dao.po.RecAppInfo;

/**
 * 搜索-推荐应用信息表(RecAppInfo)表数据库访问层
 */
public interface RecAppInfoMapper{

    RecAppInfo selectByAType(Byte appType);
}
