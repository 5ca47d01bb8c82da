/*
 * Provides single lookup, list, paged list, insert, update, insert-or-update and delete for one
 * log record type via its mapper. Each call copies like-named properties from the request BO into
 * a new PO, passes it to the mapper, and turns the resulting POs into BOs with code "0" and
 * message "成功". Every outcome other than the single expected row raises SeBusinessException.
 * Because no throws clause is declared, it is unchecked, so Spring's default rule rolls back the
 * @Transactional methods. The mapper is the only shared state.
 */
package com.zenronix.se.behavior.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;
import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.behavior.ability.SeCommDetailInLogService;
import com.zenronix.se.behavior.ability.bo.SeCommDetailInLogBO;
import com.zenronix.se.behavior.ability.bo.SeCommDetailInLogListRspBO;
import com.zenronix.se.behavior.ability.bo.SeCommDetailInLogReqBO;
import com.zenronix.se.behavior.ability.bo.SeCommDetailInLogRspBO;
import com.zenronix.se.behavior.dao.SeCommDetailInLogMapper;
import com.zenronix.se.behavior.po.SeCommDetailInLogPO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("seCommDetailInLogService")
public class SeCommDetailInLogServiceImpl implements SeCommDetailInLogService {

    /**
     * Mapper injected by field and used by every method; requests keep their data in local POs
     * only.
     */
    @Autowired
    SeCommDetailInLogMapper seCommDetailInLogMapper;

    /**
     * 查询（单个）
     *
     * @param seCommDetailInLogReqBO
     * @return
     */
    @Override
    public SeCommDetailInLogRspBO querySeCommDetailInLogSingle(SeCommDetailInLogReqBO seCommDetailInLogReqBO) {
        SeCommDetailInLogRspBO rspBO = new SeCommDetailInLogRspBO();
        SeCommDetailInLogPO selectSeCommDetailInLogPO = new SeCommDetailInLogPO();
        // Every property name common to the BO and PO is copied, nulls included, so the full
        // request is handed to selectByCondition as the condition.
        BeanUtils.copyProperties(seCommDetailInLogReqBO, selectSeCommDetailInLogPO);

        List<SeCommDetailInLogPO> seCommDetailInLogList = seCommDetailInLogMapper.selectByCondition(selectSeCommDetailInLogPO);
        // One row is the only success; multiple matches and no match each throw their own message.
        if (seCommDetailInLogList.size() == 1) {
            SeCommDetailInLogBO seCommDetailInLogBO = new SeCommDetailInLogBO();
            BeanUtils.copyProperties(seCommDetailInLogList.get(0), seCommDetailInLogBO);
            rspBO.setData(seCommDetailInLogBO);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
            return rspBO;
        } else if (seCommDetailInLogList.size() > 1) {
            throw new SeBusinessException("查询信息（单个）失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("查询信息（单个）失败：不存在对应的信息");
        }
    }

    /**
     * 查询（列表）
     *
     * @param seCommDetailInLogReqBO
     * @return
     */
    @Override
    public SeCommDetailInLogListRspBO querySeCommDetailInLogList(SeCommDetailInLogReqBO seCommDetailInLogReqBO) {
        SeCommDetailInLogListRspBO rspBO = new SeCommDetailInLogListRspBO();
        SeCommDetailInLogPO selectSeCommDetailInLogPO = new SeCommDetailInLogPO();
        // This builds the same condition as the single lookup without any count rule, so no match
        // gives code "0" and an empty data list.
        BeanUtils.copyProperties(seCommDetailInLogReqBO, selectSeCommDetailInLogPO);

        List<SeCommDetailInLogPO> seCommDetailInLogPOList = seCommDetailInLogMapper.selectByCondition(selectSeCommDetailInLogPO);
        List<SeCommDetailInLogBO> seCommDetailInLogBOList = new ArrayList<>();
        for (SeCommDetailInLogPO seCommDetailInLogPO : seCommDetailInLogPOList) {
            SeCommDetailInLogBO seCommDetailInLogBO = new SeCommDetailInLogBO();
            BeanUtils.copyProperties(seCommDetailInLogPO, seCommDetailInLogBO);
            seCommDetailInLogBOList.add(seCommDetailInLogBO);
        }
        rspBO.setData(seCommDetailInLogBOList);
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;
    }

    /**
     * 查询（列表分页）
     *
     * @param seCommDetailInLogReqBO
     * @return
     */
    @Override
    public RspPage<SeCommDetailInLogBO> querySeCommDetailInLogListPage(SeCommDetailInLogReqBO seCommDetailInLogReqBO) {
        // Page settings below 1 are corrected on the caller's own object: pageNo 0 becomes 1, and
        // pageSize -1 becomes 10.
        if (seCommDetailInLogReqBO.getPageNo() < 1) {
            seCommDetailInLogReqBO.setPageNo(1);
        }
        if (seCommDetailInLogReqBO.getPageSize() < 1) {
            seCommDetailInLogReqBO.setPageSize(10);
        }
        SeCommDetailInLogPO selectSeCommDetailInLogPO = new SeCommDetailInLogPO();
        // The copy follows the correction, so any paging properties the PO shares carry the fixed
        // values.
        BeanUtils.copyProperties(seCommDetailInLogReqBO, selectSeCommDetailInLogPO);

        // PageHelper keeps the startPage settings on the current thread, and doSelectPage executes
        // the select under them, which limits rows to one page and counts the total. Moving the
        // mapper call outside the lambda would lose the limit.
        Page<SeCommDetailInLogPO> page = PageMethod.
                startPage(seCommDetailInLogReqBO.getPageNo(), seCommDetailInLogReqBO.getPageSize())
                .doSelectPage(() -> seCommDetailInLogMapper.selectByCondition(selectSeCommDetailInLogPO));

        List<SeCommDetailInLogBO> seCommDetailInLogBOList = new ArrayList<>();
        for (SeCommDetailInLogPO seCommDetailInLogPO : page.getResult()) {
            SeCommDetailInLogBO seCommDetailInLogBO = new SeCommDetailInLogBO();
            BeanUtils.copyProperties(seCommDetailInLogPO, seCommDetailInLogBO);
            seCommDetailInLogBOList.add(seCommDetailInLogBO);
        }
        RspPage<SeCommDetailInLogBO> rspPage = new RspPage<>();
        // For 10 rows and pageSize 4, getPages gives 3 (stored as total), page 3 has 2 rows, and
        // getTotal gives 10, narrowed from long to int.
        rspPage.setPageNo(page.getPageNum());
        rspPage.setRows(seCommDetailInLogBOList);
        rspPage.setTotal(page.getPages());
        rspPage.setRecordsTotal((int) page.getTotal());
        return rspPage;
    }

    /**
     * 新增
     *
     * @param seCommDetailInLogReqBO
     * @return
     */
    @Transactional
    @Override
    public SeCommDetailInLogRspBO addSeCommDetailInLog(SeCommDetailInLogReqBO seCommDetailInLogReqBO) {
        SeCommDetailInLogRspBO rspBO = new SeCommDetailInLogRspBO();
        SeCommDetailInLogPO insertSeCommDetailInLogPO = new SeCommDetailInLogPO();
        // Because the id is set after this copy, any id the caller sent is discarded.
        BeanUtils.copyProperties(seCommDetailInLogReqBO, insertSeCommDetailInLogPO);

        // The Sequence singleton supplies the key up front, so the returned BO includes the new id
        // without reading the row back.
        long id = Sequence.getInstance().nextId();
        insertSeCommDetailInLogPO.setId(id);
        int num = seCommDetailInLogMapper.insert(insertSeCommDetailInLogPO);

        // A row count other than 1 throws and rolls the insert back.
        if (num == 1) {
            SeCommDetailInLogBO SeCommDetailInLogBO1 = new SeCommDetailInLogBO();
            BeanUtils.copyProperties(insertSeCommDetailInLogPO, SeCommDetailInLogBO1);
            rspBO.setData(SeCommDetailInLogBO1);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
            return rspBO;
        } else {
            throw new SeBusinessException("新增信息失败：新增信息失败");
        }
    }

    /**
     * 修改
     *
     * @param seCommDetailInLogReqBO
     * @return
     */
    @Transactional
    @Override
    public SeCommDetailInLogRspBO updateSeCommDetailInLog(SeCommDetailInLogReqBO seCommDetailInLogReqBO) {
        SeCommDetailInLogRspBO rspBO = new SeCommDetailInLogRspBO();
        SeCommDetailInLogPO selectSeCommDetailInLogPO = new SeCommDetailInLogPO();
        // The lookup PO carries only the id, so other request fields play no part in the existence
        // check.
        selectSeCommDetailInLogPO.setId(seCommDetailInLogReqBO.getId());

        List<SeCommDetailInLogPO> seCommDetailInLogList = seCommDetailInLogMapper.selectByCondition(selectSeCommDetailInLogPO);
        if (seCommDetailInLogList.size() == 1) {
            SeCommDetailInLogPO updateSeCommDetailInLogPO = new SeCommDetailInLogPO();
            // The update sends every shared request property to the mapper, including nulls for
            // unset fields.
            BeanUtils.copyProperties(seCommDetailInLogReqBO, updateSeCommDetailInLogPO);
            int num = seCommDetailInLogMapper.update(updateSeCommDetailInLogPO);
            if (num == 1) {
                SeCommDetailInLogBO seCommDetailInLogBO = new SeCommDetailInLogBO();
                // The response echoes the values sent rather than the row as stored.
                BeanUtils.copyProperties(updateSeCommDetailInLogPO, seCommDetailInLogBO);
                rspBO.setData(seCommDetailInLogBO);
                rspBO.setMessage("成功");
                rspBO.setCode("0");
                return rspBO;
            } else {
                throw new SeBusinessException("修改信息失败：修改信息失败");
            }
        } else if (seCommDetailInLogList.size() > 1) {
            throw new SeBusinessException("修改信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("修改信息失败：不存在对应的信息");
        }
    }

    /**
     * 新增或修改
     *
     * @param seCommDetailInLogReqBO
     * @return
     */
    @Transactional
    @Override
    public SeCommDetailInLogRspBO saveSeCommDetailInLog(SeCommDetailInLogReqBO seCommDetailInLogReqBO) {
        // A null id inserts and any other id updates. Both inner calls go through this and not the
        // Spring proxy, so they run in the transaction opened for this method.
        if (seCommDetailInLogReqBO.getId() == null) {
            return addSeCommDetailInLog(seCommDetailInLogReqBO);
        } else {
            return updateSeCommDetailInLog(seCommDetailInLogReqBO);
        }
    }

    /**
     * 删除
     *
     * @param seCommDetailInLogReqBO
     * @return
     */
    @Transactional
    @Override
    public SeCommDetailInLogRspBO deleteSeCommDetailInLog(SeCommDetailInLogReqBO seCommDetailInLogReqBO) {
        SeCommDetailInLogRspBO rspBO = new SeCommDetailInLogRspBO();
        SeCommDetailInLogPO selectSeCommDetailInLogPO = new SeCommDetailInLogPO();
        selectSeCommDetailInLogPO.setId(seCommDetailInLogReqBO.getId());

        List<SeCommDetailInLogPO> seCommDetailInLogList = seCommDetailInLogMapper.selectByCondition(selectSeCommDetailInLogPO);
        if (seCommDetailInLogList.size() == 1) {
            SeCommDetailInLogPO deleteSeCommDetailInLogPO = new SeCommDetailInLogPO();
            // The full request, not just the id, is copied for deletion, so the fields the
            // mapper's delete matches on determine the rows removed.
            BeanUtils.copyProperties(seCommDetailInLogReqBO, deleteSeCommDetailInLogPO);
            int num = seCommDetailInLogMapper.delete(deleteSeCommDetailInLogPO);
            // Deleting zero or several rows throws, which rolls back any removal.
            if (num == 1) {
                rspBO.setMessage("成功");
                rspBO.setCode("0");
                return rspBO;
            } else {
                throw new SeBusinessException("删除信息失败：删除信息失败");
            }
        } else if (seCommDetailInLogList.size() > 1) {
            throw new SeBusinessException("删除信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("删除信息失败：不存在对应的信息");
        }
    }

}
