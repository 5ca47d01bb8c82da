/*
 * Declares insert, select, update and delete by Long id for QuotaThemeModel, plus theme-oriented
 * reads. These return records for a list of theme ids, one record by qId, and lookups whose
 * criteria come from the fields of a whole QuotaThemeModel. ThemeModelManageBO lists are read
 * either paged from a ThemeModelReqBO or for a single theme id.
 */
package com.zenronix.se.manage.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.se.manage.bo.ThemeModelManageBO;
import com.zenronix.se.manage.bo.ThemeModelReqBO;
import com.zenronix.se.manage.dao.po.QuotaThemeModel;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface QuotaThemeModelMapper {
    int deleteByPrimaryKey(Long id);

    int insert(QuotaThemeModel record);

    int insertSelective(QuotaThemeModel record);

    QuotaThemeModel selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(QuotaThemeModel record);

    int updateByPrimaryKey(QuotaThemeModel record);

    List<QuotaThemeModel> selectByThemeId(@Param("themeIds") List<Long> themeIds);

    QuotaThemeModel selectAllByQId(Long qId);

    List<ThemeModelManageBO> queryQuotaThemeList(Page<ThemeModelManageBO> page, ThemeModelReqBO reqBO);

    QuotaThemeModel selectByMName(QuotaThemeModel quotaThemeModel);

    List<ThemeModelManageBO> queryThemeModelByThemeId(Long themeId);

    List<QuotaThemeModel> selectByMRelName(QuotaThemeModel quotaThemeModel);
}
