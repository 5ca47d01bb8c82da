/*
 * Declares the MyBatis mapper for system users, with operations by primary key and a lookup by
 * login name.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.dao.po.SysUserPO;

import org.apache.ibatis.annotations.Param;

public interface SysUserMapper {
    int deleteByPrimaryKey(Long id);

    int insert(SysUserPO record);

    int insertSelective(SysUserPO record);

    SysUserPO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SysUserPO record);

    int updateByPrimaryKey(SysUserPO record);

    /**
     * Returns one user or null; MyBatis throws if two rows share the login name.
     */
    SysUserPO selectByLoginName(@Param("loginName") String loginName);
}
