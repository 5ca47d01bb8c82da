/*
 * Returns the SceneInfoBO records for a Byte application type through a single list query.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.bo.SceneInfoBO;

import java.util.List;

/**
 * 搜索-场景信息表(SceneInfo)表数据库访问层
 */
public interface SceneInfoMapper{

    List<SceneInfoBO> querySceneInfoByApp(Byte appType);

}
