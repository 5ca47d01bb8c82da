/*
 * Provides the same operations for search-feedback log records. Each method converts the request
 * BO to a PO by Spring BeanUtils property copying, delegates to the injected mapper, and copies
 * the results back into response BOs. Operations that must identify one record query first and
 * throw SeBusinessException unless exactly one row matches, while list and page queries return
 * whatever matches. Writes run in Spring transactions, and save chooses between add and update by
 * whether an id is present.
 */
package com.zenronix.se.behavior.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;
import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.behavior.ability.SeSearchOutLogService;
import com.zenronix.se.behavior.ability.bo.SeSearchOutLogBO;
import com.zenronix.se.behavior.ability.bo.SeSearchOutLogListRspBO;
import com.zenronix.se.behavior.ability.bo.SeSearchOutLogReqBO;
import com.zenronix.se.behavior.ability.bo.SeSearchOutLogRspBO;
import com.zenronix.se.behavior.dao.SeSearchOutLogMapper;
import com.zenronix.se.behavior.po.SeSearchOutLogPO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 搜索反馈表
 */
@Service("seSearchOutLogService")
public class SeSearchOutLogServiceImpl implements SeSearchOutLogService {

    /**
     * A field-injected mapper and the class's only collaborator. Each method builds fresh PO and
     * BO objects per call, so nothing is shared between requests except this reference.
     */
    @Autowired
    SeSearchOutLogMapper seSearchOutLogMapper;

    /**
     * 查询搜索反馈表（单个）
     */
    @Override
    public SeSearchOutLogRspBO querySeSearchOutLogSingle(SeSearchOutLogReqBO seSearchOutLogReqBO) {
        SeSearchOutLogRspBO rspBO = new SeSearchOutLogRspBO();

        SeSearchOutLogPO selectSeSearchOutLogPO = new SeSearchOutLogPO();
        BeanUtils.copyProperties(seSearchOutLogReqBO, selectSeSearchOutLogPO);
        List<SeSearchOutLogPO> seSearchOutLogList = seSearchOutLogMapper.selectByCondition(selectSeSearchOutLogPO);
        // Success requires a size of exactly 1. The else branches separate duplicate matches from
        // no match, so the message tells the caller which case failed.
        if (seSearchOutLogList.size() == 1) {
            SeSearchOutLogBO seSearchOutLogBO = new SeSearchOutLogBO();
            BeanUtils.copyProperties(seSearchOutLogList.get(0), seSearchOutLogBO);

            rspBO.setData(seSearchOutLogBO);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
            return rspBO;
        } else if (seSearchOutLogList.size() > 1) {
            throw new SeBusinessException("查询信息（单个）失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("查询信息（单个）失败：不存在对应的信息");
        }

    }

    /**
     * 查询搜索反馈表（集合）
     */
    @Override
    public SeSearchOutLogListRspBO querySeSearchOutLogList(SeSearchOutLogReqBO seSearchOutLogReqBO) {
        SeSearchOutLogListRspBO rspBO = new SeSearchOutLogListRspBO();

        SeSearchOutLogPO selectSeSearchOutLogPO = new SeSearchOutLogPO();
        BeanUtils.copyProperties(seSearchOutLogReqBO, selectSeSearchOutLogPO);
        // The filter fields come from the request copy. The loop below converts each PO to a BO
        // one at a time, so the response list has the same order and length as the mapper's
        // result.
        List<SeSearchOutLogPO> seSearchOutLogPOList = seSearchOutLogMapper.selectByCondition(selectSeSearchOutLogPO);

        List<SeSearchOutLogBO> seSearchOutLogBOList = new ArrayList<>();
        for (SeSearchOutLogPO seSearchOutLogPO : seSearchOutLogPOList) {
            SeSearchOutLogBO seSearchOutLogBO = new SeSearchOutLogBO();
            BeanUtils.copyProperties(seSearchOutLogPO, seSearchOutLogBO);

            seSearchOutLogBOList.add(seSearchOutLogBO);
        }

        rspBO.setData(seSearchOutLogBOList);
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;
    }

    /**
     * 查询搜索反馈表（集合）（分页）
     */
    @Override
    public RspPage<SeSearchOutLogBO> querySeSearchOutLogListPage(SeSearchOutLogReqBO seSearchOutLogReqBO) {
        // Defaults are written back into the request: a negative pageNo becomes 1 and a zero
        // pageSize becomes 10. These corrected values are also copied into the query PO below.
        if (seSearchOutLogReqBO.getPageNo() < 1) {
            seSearchOutLogReqBO.setPageNo(1);
        }
        if (seSearchOutLogReqBO.getPageSize() < 1) {
            seSearchOutLogReqBO.setPageSize(10);
        }
        SeSearchOutLogPO selectSeSearchOutLogPO = new SeSearchOutLogPO();
        BeanUtils.copyProperties(seSearchOutLogReqBO, selectSeSearchOutLogPO);

        // PageHelper's startPage affects only the query executed inside doSelectPage. Moving the
        // mapper call outside the lambda would return unpaged rows.
        Page<SeSearchOutLogPO> page = PageMethod.startPage(seSearchOutLogReqBO.getPageNo(), seSearchOutLogReqBO.getPageSize()).doSelectPage(() -> seSearchOutLogMapper.selectByCondition(selectSeSearchOutLogPO));

        List<SeSearchOutLogBO> seSearchOutLogBOList = new ArrayList<>();
        for (SeSearchOutLogPO seSearchOutLogPO : page.getResult()) {
            SeSearchOutLogBO seSearchOutLogBO = new SeSearchOutLogBO();
            BeanUtils.copyProperties(seSearchOutLogPO, seSearchOutLogBO);

            seSearchOutLogBOList.add(seSearchOutLogBO);
        }

        RspPage<SeSearchOutLogBO> rspPage = new RspPage();
        // getPageNum echoes the page actually served. For 7 matching rows with pageSize 3, page 3
        // holds 1 row, total is 3 pages and recordsTotal is 7.
        rspPage.setPageNo(page.getPageNum());
        rspPage.setRows(seSearchOutLogBOList);
        rspPage.setTotal(page.getPages());
        rspPage.setRecordsTotal((int) page.getTotal());
        return rspPage;
    }

    /**
     * 新增搜索反馈表
     */
    @Override
    @Transactional
    public SeSearchOutLogRspBO addSeSearchOutLog(SeSearchOutLogReqBO seSearchOutLogReqBO) {
        SeSearchOutLogRspBO rspBO = new SeSearchOutLogRspBO();

        SeSearchOutLogPO insertSeSearchOutLogPO = new SeSearchOutLogPO();
        BeanUtils.copyProperties(seSearchOutLogReqBO, insertSeSearchOutLogPO);
        // A fresh key from Sequence replaces any request id before the insert, and the PO holding
        // that key is what gets copied into the response.
        long id = Sequence.getInstance().nextId();
        insertSeSearchOutLogPO.setId(id);
        int num = seSearchOutLogMapper.insert(insertSeSearchOutLogPO);
        // Anything but one inserted row is treated as failure and thrown, which aborts the
        // surrounding transaction.
        if (num == 1) {
            SeSearchOutLogBO SeSearchOutLogBO1 = new SeSearchOutLogBO();
            BeanUtils.copyProperties(insertSeSearchOutLogPO, SeSearchOutLogBO1);

            rspBO.setData(SeSearchOutLogBO1);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
            return rspBO;
        } else {
            throw new SeBusinessException("新增信息失败：新增信息失败");
        }
    }

    /**
     * 修改搜索反馈表
     */
    @Override
    @Transactional
    public SeSearchOutLogRspBO updateSeSearchOutLog(SeSearchOutLogReqBO seSearchOutLogReqBO) {
        SeSearchOutLogRspBO rspBO = new SeSearchOutLogRspBO();

        SeSearchOutLogPO selectSeSearchOutLogPO = new SeSearchOutLogPO();
        // The lookup PO carries only the id, so other request fields do not narrow this existence
        // check.
        selectSeSearchOutLogPO.setId(seSearchOutLogReqBO.getId());
        List<SeSearchOutLogPO> seSearchOutLogList = seSearchOutLogMapper.selectByCondition(selectSeSearchOutLogPO);
        if (seSearchOutLogList.size() == 1) {
            SeSearchOutLogPO updateSeSearchOutLogPO = new SeSearchOutLogPO();
            BeanUtils.copyProperties(seSearchOutLogReqBO, updateSeSearchOutLogPO);
            // The response data is built from the PO sent to update, which holds the request
            // values; it is not re-read from the database.
            int num = seSearchOutLogMapper.update(updateSeSearchOutLogPO);
            if (num == 1) {
                SeSearchOutLogBO seSearchOutLogBO = new SeSearchOutLogBO();
                BeanUtils.copyProperties(updateSeSearchOutLogPO, seSearchOutLogBO);

                rspBO.setData(seSearchOutLogBO);
                rspBO.setMessage("成功");
                rspBO.setCode("0");
                return rspBO;
            } else {
                throw new SeBusinessException("修改信息失败：修改信息失败");
            }
        } else if (seSearchOutLogList.size() > 1) {
            throw new SeBusinessException("修改信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("修改信息失败：不存在对应的信息");
        }
    }

    /**
     * 保存搜索反馈表（无ID则新增，否则修改）
     */
    @Override
    @Transactional
    public SeSearchOutLogRspBO saveSeSearchOutLog(SeSearchOutLogReqBO seSearchOutLogReqBO) {
        // Routing depends only on the id. A null id adds a record with a generated id; otherwise
        // update requires a row with that id to exist.
        if (seSearchOutLogReqBO.getId() == null) {
            return addSeSearchOutLog(seSearchOutLogReqBO);
        } else {
            return updateSeSearchOutLog(seSearchOutLogReqBO);
        }
    }

    /**
     * 删除搜索反馈表
     */
    @Override
    @Transactional
    public SeSearchOutLogRspBO deleteSeSearchOutLog(SeSearchOutLogReqBO seSearchOutLogReqBO) {
        SeSearchOutLogRspBO rspBO = new SeSearchOutLogRspBO();

        SeSearchOutLogPO selectSeSearchOutLogPO = new SeSearchOutLogPO();
        selectSeSearchOutLogPO.setId(seSearchOutLogReqBO.getId());
        List<SeSearchOutLogPO> seSearchOutLogList = seSearchOutLogMapper.selectByCondition(selectSeSearchOutLogPO);
        // The delete is attempted only after exactly one row with this id is found. A delete count
        // other than 1 throws, and the transaction is rolled back.
        if (seSearchOutLogList.size() == 1) {
            SeSearchOutLogPO deleteSeSearchOutLogPO = new SeSearchOutLogPO();
            BeanUtils.copyProperties(seSearchOutLogReqBO, deleteSeSearchOutLogPO);
            int num = seSearchOutLogMapper.delete(deleteSeSearchOutLogPO);
            if (num == 1) {
                rspBO.setMessage("成功");
                rspBO.setCode("0");
                return rspBO;
            } else {
                throw new SeBusinessException("删除信息失败：删除信息失败");
            }
        } else if (seSearchOutLogList.size() > 1) {
            throw new SeBusinessException("删除信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("删除信息失败：不存在对应的信息");
        }
    }
}
