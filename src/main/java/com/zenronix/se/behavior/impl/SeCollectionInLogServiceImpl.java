/*
 * Provides single lookup, list, paged list, insert, update, insert-or-update and delete for one
 * log record type through its mapper. A request BO is copied by property name into a new PO, sent
 * to the mapper, and each returned PO is copied into a BO inside a response with code "0" and
 * message "成功". Calls that do not hit exactly the expected single row throw SeBusinessException.
 * It is unchecked because no throws clause is declared, so the @Transactional methods roll back
 * under Spring's default rule. No state is shared except the injected mapper.
 */
package com.zenronix.se.behavior.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;
import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.behavior.ability.SeCollectionInLogService;
import com.zenronix.se.behavior.ability.bo.SeCollectionInLogBO;
import com.zenronix.se.behavior.ability.bo.SeCollectionInLogListRspBO;
import com.zenronix.se.behavior.ability.bo.SeCollectionInLogReqBO;
import com.zenronix.se.behavior.ability.bo.SeCollectionInLogRspBO;
import com.zenronix.se.behavior.dao.SeCollectionInLogMapper;
import com.zenronix.se.behavior.po.SeCollectionInLogPO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("seCollectionInLogService")
public class SeCollectionInLogServiceImpl implements SeCollectionInLogService {

    /**
     * Shared mapper injected by field; the service itself holds nothing per request.
     */
    @Autowired
    SeCollectionInLogMapper seCollectionInLogMapper;

    /**
     * 查询（单个）
     *
     * @param seCollectionInLogReqBO
     * @return
     */
    @Override
    public SeCollectionInLogRspBO querySeCollectionInLogSingle(SeCollectionInLogReqBO seCollectionInLogReqBO) {
        SeCollectionInLogRspBO rspBO = new SeCollectionInLogRspBO();
        SeCollectionInLogPO selectSeCollectionInLogPO = new SeCollectionInLogPO();
        // Spring BeanUtils copies each matching property, nulls included, so the entire request
        // becomes the condition object for selectByCondition.
        BeanUtils.copyProperties(seCollectionInLogReqBO, selectSeCollectionInLogPO);

        List<SeCollectionInLogPO> seCollectionInLogList = seCollectionInLogMapper.selectByCondition(selectSeCollectionInLogPO);
        // Success requires exactly one row; more than one throws the "multiple" message, and none
        // throws the "not found" message.
        if (seCollectionInLogList.size() == 1) {
            SeCollectionInLogBO seCollectionInLogBO = new SeCollectionInLogBO();
            BeanUtils.copyProperties(seCollectionInLogList.get(0), seCollectionInLogBO);
            rspBO.setData(seCollectionInLogBO);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
            return rspBO;
        } else if (seCollectionInLogList.size() > 1) {
            throw new SeBusinessException("查询信息（单个）失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("查询信息（单个）失败：不存在对应的信息");
        }
    }

    /**
     * 查询（列表）
     *
     * @param seCollectionInLogReqBO
     * @return
     */
    @Override
    public SeCollectionInLogListRspBO querySeCollectionInLogList(SeCollectionInLogReqBO seCollectionInLogReqBO) {
        SeCollectionInLogListRspBO rspBO = new SeCollectionInLogListRspBO();
        SeCollectionInLogPO selectSeCollectionInLogPO = new SeCollectionInLogPO();
        // The condition is built the same way as in the single lookup, but any count is accepted:
        // zero matches still returns code "0" with an empty list.
        BeanUtils.copyProperties(seCollectionInLogReqBO, selectSeCollectionInLogPO);

        List<SeCollectionInLogPO> seCollectionInLogPOList = seCollectionInLogMapper.selectByCondition(selectSeCollectionInLogPO);
        List<SeCollectionInLogBO> seCollectionInLogBOList = new ArrayList<>();
        for (SeCollectionInLogPO seCollectionInLogPO : seCollectionInLogPOList) {
            SeCollectionInLogBO seCollectionInLogBO = new SeCollectionInLogBO();
            BeanUtils.copyProperties(seCollectionInLogPO, seCollectionInLogBO);
            seCollectionInLogBOList.add(seCollectionInLogBO);
        }
        rspBO.setData(seCollectionInLogBOList);
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;
    }

    /**
     * 查询（列表分页）
     *
     * @param seCollectionInLogReqBO
     * @return
     */
    @Override
    public RspPage<SeCollectionInLogBO> querySeCollectionInLogListPage(SeCollectionInLogReqBO seCollectionInLogReqBO) {
        // Paging values below 1 are fixed on the caller's request itself: pageNo -2 becomes 1, and
        // pageSize 0 becomes 10.
        if (seCollectionInLogReqBO.getPageNo() < 1) {
            seCollectionInLogReqBO.setPageNo(1);
        }
        if (seCollectionInLogReqBO.getPageSize() < 1) {
            seCollectionInLogReqBO.setPageSize(10);
        }
        SeCollectionInLogPO selectSeCollectionInLogPO = new SeCollectionInLogPO();
        // Copying after the fix means any paging properties the PO shares get the corrected
        // numbers.
        BeanUtils.copyProperties(seCollectionInLogReqBO, selectSeCollectionInLogPO);

        // startPage stores the page settings on the current thread, and doSelectPage runs the
        // select under them. The query therefore returns one page plus a total count, but only if
        // the mapper call stays inside this lambda.
        Page<SeCollectionInLogPO> page = PageMethod.
                startPage(seCollectionInLogReqBO.getPageNo(), seCollectionInLogReqBO.getPageSize())
                .doSelectPage(() -> seCollectionInLogMapper.selectByCondition(selectSeCollectionInLogPO));

        List<SeCollectionInLogBO> seCollectionInLogBOList = new ArrayList<>();
        for (SeCollectionInLogPO seCollectionInLogPO : page.getResult()) {
            SeCollectionInLogBO seCollectionInLogBO = new SeCollectionInLogBO();
            BeanUtils.copyProperties(seCollectionInLogPO, seCollectionInLogBO);
            seCollectionInLogBOList.add(seCollectionInLogBO);
        }
        RspPage<SeCollectionInLogBO> rspPage = new RspPage<>();
        // With 41 rows and pageSize 20, getPages yields 3 (set as total), page 3 contains 1 row,
        // and getTotal yields 41, cast from long to int.
        rspPage.setPageNo(page.getPageNum());
        rspPage.setRows(seCollectionInLogBOList);
        rspPage.setTotal(page.getPages());
        rspPage.setRecordsTotal((int) page.getTotal());
        return rspPage;
    }

    /**
     * 新增
     *
     * @param seCollectionInLogReqBO
     * @return
     */
    @Transactional
    @Override
    public SeCollectionInLogRspBO addSeCollectionInLog(SeCollectionInLogReqBO seCollectionInLogReqBO) {
        SeCollectionInLogRspBO rspBO = new SeCollectionInLogRspBO();
        SeCollectionInLogPO insertSeCollectionInLogPO = new SeCollectionInLogPO();
        // The request is copied first and the id is set afterwards, so a caller-supplied id is
        // replaced.
        BeanUtils.copyProperties(seCollectionInLogReqBO, insertSeCollectionInLogPO);

        // The Sequence singleton produces the key before insert, so the PO and the returned BO
        // already hold it.
        long id = Sequence.getInstance().nextId();
        insertSeCollectionInLogPO.setId(id);
        int num = seCollectionInLogMapper.insert(insertSeCollectionInLogPO);

        // Anything other than one inserted row throws and rolls the transaction back.
        if (num == 1) {
            SeCollectionInLogBO SeCollectionInLogBO1 = new SeCollectionInLogBO();
            BeanUtils.copyProperties(insertSeCollectionInLogPO, SeCollectionInLogBO1);
            rspBO.setData(SeCollectionInLogBO1);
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
     * @param seCollectionInLogReqBO
     * @return
     */
    @Transactional
    @Override
    public SeCollectionInLogRspBO updateSeCollectionInLog(SeCollectionInLogReqBO seCollectionInLogReqBO) {
        SeCollectionInLogRspBO rspBO = new SeCollectionInLogRspBO();
        SeCollectionInLogPO selectSeCollectionInLogPO = new SeCollectionInLogPO();
        // Only the id is placed on the lookup PO, so the existence check ignores every other
        // request field.
        selectSeCollectionInLogPO.setId(seCollectionInLogReqBO.getId());

        List<SeCollectionInLogPO> seCollectionInLogList = seCollectionInLogMapper.selectByCondition(selectSeCollectionInLogPO);
        if (seCollectionInLogList.size() == 1) {
            SeCollectionInLogPO updateSeCollectionInLogPO = new SeCollectionInLogPO();
            // All shared request properties go to the update, nulls included, not just the fields
            // the caller set.
            BeanUtils.copyProperties(seCollectionInLogReqBO, updateSeCollectionInLogPO);
            int num = seCollectionInLogMapper.update(updateSeCollectionInLogPO);
            if (num == 1) {
                SeCollectionInLogBO seCollectionInLogBO = new SeCollectionInLogBO();
                // The returned data is copied from the values sent, not read back from the table.
                BeanUtils.copyProperties(updateSeCollectionInLogPO, seCollectionInLogBO);
                rspBO.setData(seCollectionInLogBO);
                rspBO.setMessage("成功");
                rspBO.setCode("0");
                return rspBO;
            } else {
                throw new SeBusinessException("修改信息失败：修改信息失败");
            }
        } else if (seCollectionInLogList.size() > 1) {
            throw new SeBusinessException("修改信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("修改信息失败：不存在对应的信息");
        }
    }

    /**
     * 新增或修改
     *
     * @param seCollectionInLogReqBO
     * @return
     */
    @Transactional
    @Override
    public SeCollectionInLogRspBO saveSeCollectionInLog(SeCollectionInLogReqBO seCollectionInLogReqBO) {
        // Chooses insert when the id is null and update otherwise. The inner calls are this-calls
        // that skip the Spring proxy, so they share the transaction opened for this method.
        if (seCollectionInLogReqBO.getId() == null) {
            return addSeCollectionInLog(seCollectionInLogReqBO);
        } else {
            return updateSeCollectionInLog(seCollectionInLogReqBO);
        }
    }

    /**
     * 删除
     *
     * @param seCollectionInLogReqBO
     * @return
     */
    @Transactional
    @Override
    public SeCollectionInLogRspBO deleteSeCollectionInLog(SeCollectionInLogReqBO seCollectionInLogReqBO) {
        SeCollectionInLogRspBO rspBO = new SeCollectionInLogRspBO();
        SeCollectionInLogPO selectSeCollectionInLogPO = new SeCollectionInLogPO();
        selectSeCollectionInLogPO.setId(seCollectionInLogReqBO.getId());

        List<SeCollectionInLogPO> seCollectionInLogList = seCollectionInLogMapper.selectByCondition(selectSeCollectionInLogPO);
        if (seCollectionInLogList.size() == 1) {
            SeCollectionInLogPO deleteSeCollectionInLogPO = new SeCollectionInLogPO();
            // The delete PO is a full copy of the request, so the fields the mapper's delete
            // matches on decide which rows go.
            BeanUtils.copyProperties(seCollectionInLogReqBO, deleteSeCollectionInLogPO);
            int num = seCollectionInLogMapper.delete(deleteSeCollectionInLogPO);
            // Zero or several deleted rows throw, which rolls back anything already removed.
            if (num == 1) {
                rspBO.setMessage("成功");
                rspBO.setCode("0");
                return rspBO;
            } else {
                throw new SeBusinessException("删除信息失败：删除信息失败");
            }
        } else if (seCollectionInLogList.size() > 1) {
            throw new SeBusinessException("删除信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("删除信息失败：不存在对应的信息");
        }
    }

}
