/*
 * Lists and soft-deletes a user's search history from the search request log through
 * UserSearchRecordMapper. queryUserSearchRecord reads the rows, hides any whose deleteFlag is 1
 * and maps them to UserSearchRecordBO, using the row's traceId as the record id.
 * deleteUserSearchRecord takes those record ids and sets deleteFlag to 1 for each, so the rows
 * vanish from later queries but stay in the table. Neither method throws; both report the outcome
 * in busiCode, "0" for success and "1" for failure.
 */
package com.zenronix.se.manage.impl;

import com.zenronix.se.base.ability.bo.DeleteUserSearchRecordReqBO;
import com.zenronix.se.base.ability.bo.QueryUserSearchRecordReqBO;
import com.zenronix.se.base.ability.bo.SeAppQueryUserSearchRecordRspBO;
import com.zenronix.se.base.ability.bo.SeQueryRspBaseBO;
import com.zenronix.se.base.ability.bo.UserSearchRecordBO;
import com.zenronix.se.manage.api.UserSearchRecordService;
import com.zenronix.se.manage.dao.UserSearchRecordMapper;
import com.zenronix.se.manage.dao.po.SeSearchInLogPO;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserSearchRecordServiceImpl implements UserSearchRecordService {
    private static final Logger log = LoggerFactory.getLogger(UserSearchRecordServiceImpl.class);
    
    @Autowired
    private UserSearchRecordMapper userSearchRecordMapper;
    @Override
    public SeAppQueryUserSearchRecordRspBO queryUserSearchRecord(QueryUserSearchRecordReqBO reqBO) {
        try {
            SeSearchInLogPO queryParam = new SeSearchInLogPO();

            // 设置查询条件，支持按用户ID查询（可选）
            if (reqBO.getUserId() != null && !reqBO.getUserId().isEmpty()) {
                // A null or empty userId leaves the user condition unset on the query object.
                queryParam.setUserId(reqBO.getUserId());
            }

            // 调用DAO层方法获取用户历史搜索记录
            List<SeSearchInLogPO> searchInLogPOList = userSearchRecordMapper.selectUserSearchHistory(queryParam);

            // 过滤掉已删除的记录
            List<SeSearchInLogPO> filteredList = searchInLogPOList.stream()
                .filter(log -> log != null && (log.getDeleteFlag() == null || log.getDeleteFlag() != 1))
                .collect(Collectors.toList());

            // 构建响应对象
            SeAppQueryUserSearchRecordRspBO rspBO = new SeAppQueryUserSearchRecordRspBO();

            // Rows with deleteFlag 1 are dropped, while a null flag counts as not deleted; flags
            // null, 0 and 1 leave two rows.
            if (filteredList != null && !filteredList.isEmpty()) {
                // 将PO对象转换为BO对象
                List<UserSearchRecordBO> userSearchRecords = new ArrayList<>();
                for (SeSearchInLogPO logPO : filteredList) {
                    UserSearchRecordBO recordBO = new UserSearchRecordBO();
                    recordBO.setCreateTime(logPO.getCreateTime());
                    // recordId对应PO的traceId字段
                    recordBO.setRecordId(logPO.getTraceId());
                    recordBO.setSearchWord(logPO.getQueryStr());
                    recordBO.setUserId(logPO.getUserId());
                    userSearchRecords.add(recordBO);
                }

                // 设置响应数据
                rspBO.setRows(userSearchRecords);
                // Both totals are the count after filtering and no paging is applied, so pageNo is
                // always reported as 1.
                rspBO.setTotal(userSearchRecords.size());
                rspBO.setRecordsTotal(userSearchRecords.size());
            } else {
                // 如果没有记录，返回空列表
                rspBO.setRows(new ArrayList<>());
                rspBO.setTotal(0);
                rspBO.setRecordsTotal(0);
            }

            // 设置分页参数（默认参数）
            rspBO.setPageNo(1);

            // 设置业务响应码（成功）
            rspBO.setBusiCode("0");
            rspBO.setBusiMsg("成功");

            log.info("用户历史搜索记录查询完成，共返回{}条记录", rspBO.getTotal());

            return rspBO;

        } catch (Exception e) {
            // Any exception, including one from the mapper, turns into an empty list with busiCode
            // "1".
            log.error("查询用户历史搜索记录异常", e);
            // 异常情况下返回空数据
            SeAppQueryUserSearchRecordRspBO rspBO = new SeAppQueryUserSearchRecordRspBO();
            rspBO.setRows(new ArrayList<>());
            rspBO.setTotal(0);
            rspBO.setRecordsTotal(0);
            rspBO.setPageNo(1);

            // 设置业务响应码（异常）
            rspBO.setBusiCode("1");
            rspBO.setBusiMsg("系统异常");

            return rspBO;
        }
    }

    @Override
    public SeQueryRspBaseBO deleteUserSearchRecord(DeleteUserSearchRecordReqBO reqBO) {
        SeQueryRspBaseBO seQueryRspBaseBO = new SeQueryRspBaseBO();
        int result = 0;
        
        try {
            // A null or empty id list skips the loop and ends with busiCode "1".
            if (reqBO.getRecordIds() != null && !reqBO.getRecordIds().isEmpty()) {
                for (String recordId : reqBO.getRecordIds()) {
                    if (recordId != null) {
                        SeSearchInLogPO updateParam  = new SeSearchInLogPO();
                        updateParam.setTraceId(recordId);
                        updateParam.setDeleteFlag(1); // 设置为已删除状态
                        // result adds up the rows changed; for three ids where one matches no row,
                        // result is 2 and the call still reports success.
                        int updateResult = userSearchRecordMapper.updateDeleteFlag(updateParam);
                        result += updateResult;
                        log.info("删除搜索记录, ID: {}, 结果: {}", recordId, updateResult > 0 ? "成功" : "失败");
                    }
                }
            }
            
            // Success means at least one row changed, not that every id was found.
            if (result > 0) {
                seQueryRspBaseBO.setBusiCode("0");
                seQueryRspBaseBO.setBusiMsg("成功");
                log.info("删除用户历史搜索记录成功, 共删除{}条记录", result);
            } else {
                seQueryRspBaseBO.setBusiCode("1");
                seQueryRspBaseBO.setBusiMsg("失败");
            }
            
        } catch (Exception e) {
            // Updates made before the exception are not undone here, and the exception message is
            // appended to busiMsg.
            seQueryRspBaseBO.setBusiCode("1");
            seQueryRspBaseBO.setBusiMsg("删除失败: " + e.getMessage());
            log.error("删除用户历史搜索记录异常", e);
        }
        
        return seQueryRspBaseBO;
    }

}
