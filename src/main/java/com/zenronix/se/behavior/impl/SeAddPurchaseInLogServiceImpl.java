/*
 * Provides create, read, update and delete for add-to-purchase log records through
 * SeAddPurchaseInLogMapper. Each method copies the request BO's matching properties into a PO,
 * calls the mapper, copies any rows back into BOs and returns them with code "0" and message "成功".
 * Failures are thrown as SeBusinessException instead of being returned as error codes. Update and
 * delete first look the record up by id and go ahead only when exactly one row matches.
 * saveSeAddPurchaseInLog picks insert or update depending on whether the request has an id.
 */
package com.zenronix.se.behavior.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;
import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.behavior.ability.SeAddPurchaseInLogService;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseInLogBO;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseInLogListRspBO;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseInLogReqBO;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseInLogRspBO;
import com.zenronix.se.behavior.dao.SeAddPurchaseInLogMapper;
import com.zenronix.se.behavior.po.SeAddPurchaseInLogPO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("seAddPurchaseInLogService")
public class SeAddPurchaseInLogServiceImpl implements SeAddPurchaseInLogService {

    /**
     * The one mapper shared by every method here; the service keeps no other state.
     */
    @Autowired
    SeAddPurchaseInLogMapper seAddPurchaseInLogMapper;

    /**
     * 查询（单个）
     *
     * @param seAddPurchaseInLogReqBO
     * @return
     */
    @Override
    public SeAddPurchaseInLogRspBO querySeAddPurchaseInLogSingle(SeAddPurchaseInLogReqBO seAddPurchaseInLogReqBO) {
        SeAddPurchaseInLogRspBO rspBO = new SeAddPurchaseInLogRspBO();
        SeAddPurchaseInLogPO selectSeAddPurchaseInLogPO = new SeAddPurchaseInLogPO();
        // Properties whose names match on request and PO are copied, and the resulting PO is
        // handed to selectByCondition as the query condition.
        BeanUtils.copyProperties(seAddPurchaseInLogReqBO, selectSeAddPurchaseInLogPO);

        List<SeAddPurchaseInLogPO> seAddPurchaseInLogList = seAddPurchaseInLogMapper.selectByCondition(selectSeAddPurchaseInLogPO);
        // Exactly one row is needed: with 0 rows it throws "不存在对应的信息", and with 2 or more it
        // throws "存在多条对应的信息", so callers never get an arbitrary pick.
        if (seAddPurchaseInLogList.size() == 1) {
            SeAddPurchaseInLogBO seAddPurchaseInLogBO = new SeAddPurchaseInLogBO();
            BeanUtils.copyProperties(seAddPurchaseInLogList.get(0), seAddPurchaseInLogBO);
            rspBO.setData(seAddPurchaseInLogBO);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
            return rspBO;
        } else if (seAddPurchaseInLogList.size() > 1) {
            throw new SeBusinessException("查询信息（单个）失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("查询信息（单个）失败：不存在对应的信息");
        }
    }

    /**
     * 查询（列表）
     *
     * @param seAddPurchaseInLogReqBO
     * @return
     */
    @Override
    public SeAddPurchaseInLogListRspBO querySeAddPurchaseInLogList(SeAddPurchaseInLogReqBO seAddPurchaseInLogReqBO) {
        SeAddPurchaseInLogListRspBO rspBO = new SeAddPurchaseInLogListRspBO();
        SeAddPurchaseInLogPO selectSeAddPurchaseInLogPO = new SeAddPurchaseInLogPO();
        BeanUtils.copyProperties(seAddPurchaseInLogReqBO, selectSeAddPurchaseInLogPO);

        // No paging is applied, so every matching row is returned; when nothing matches, the
        // result is an empty list that still carries code "0".
        List<SeAddPurchaseInLogPO> seAddPurchaseInLogPOList = seAddPurchaseInLogMapper.selectByCondition(selectSeAddPurchaseInLogPO);
        List<SeAddPurchaseInLogBO> seAddPurchaseInLogBOList = new ArrayList<>();
        for (SeAddPurchaseInLogPO seAddPurchaseInLogPO : seAddPurchaseInLogPOList) {
            SeAddPurchaseInLogBO seAddPurchaseInLogBO = new SeAddPurchaseInLogBO();
            BeanUtils.copyProperties(seAddPurchaseInLogPO, seAddPurchaseInLogBO);
            seAddPurchaseInLogBOList.add(seAddPurchaseInLogBO);
        }
        rspBO.setData(seAddPurchaseInLogBOList);
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;
    }

    /**
     * 查询（列表分页）
     *
     * @param seAddPurchaseInLogReqBO
     * @return
     */
    @Override
    public RspPage<SeAddPurchaseInLogBO> querySeAddPurchaseInLogListPage(SeAddPurchaseInLogReqBO seAddPurchaseInLogReqBO) {
        // Bad paging values are corrected on the caller's request object before it is copied; for
        // example pageNo 0 and pageSize -5 become page 1 of size 10.
        if (seAddPurchaseInLogReqBO.getPageNo() < 1) {
            seAddPurchaseInLogReqBO.setPageNo(1);
        }
        if (seAddPurchaseInLogReqBO.getPageSize() < 1) {
            seAddPurchaseInLogReqBO.setPageSize(10);
        }
        SeAddPurchaseInLogPO selectSeAddPurchaseInLogPO = new SeAddPurchaseInLogPO();
        BeanUtils.copyProperties(seAddPurchaseInLogReqBO, selectSeAddPurchaseInLogPO);

        // startPage registers paging for the next query run on this thread, and doSelectPage runs
        // that query inside the lambda. This way the limit and the count query apply only to
        // selectByCondition and not to any later query.
        Page<SeAddPurchaseInLogPO> page = PageMethod.
                startPage(seAddPurchaseInLogReqBO.getPageNo(), seAddPurchaseInLogReqBO.getPageSize())
                .doSelectPage(() -> seAddPurchaseInLogMapper.selectByCondition(selectSeAddPurchaseInLogPO));

        List<SeAddPurchaseInLogBO> seAddPurchaseInLogBOList = new ArrayList<>();
        // getResult holds only the rows of the requested page, not every matching row.
        for (SeAddPurchaseInLogPO seAddPurchaseInLogPO : page.getResult()) {
            SeAddPurchaseInLogBO seAddPurchaseInLogBO = new SeAddPurchaseInLogBO();
            BeanUtils.copyProperties(seAddPurchaseInLogPO, seAddPurchaseInLogBO);
            seAddPurchaseInLogBOList.add(seAddPurchaseInLogBO);
        }
        RspPage<SeAddPurchaseInLogBO> rspPage = new RspPage<>();
        rspPage.setPageNo(page.getPageNum());
        rspPage.setRows(seAddPurchaseInLogBOList);
        // total receives the number of pages and recordsTotal the number of rows; for example 25
        // rows with pageSize 10 give total 3 and recordsTotal 25, narrowed to int.
        rspPage.setTotal(page.getPages());
        rspPage.setRecordsTotal((int) page.getTotal());
        return rspPage;
    }

    /**
     * 新增
     *
     * @param seAddPurchaseInLogReqBO
     * @return
     */
    @Transactional
    @Override
    public SeAddPurchaseInLogRspBO addSeAddPurchaseInLog(SeAddPurchaseInLogReqBO seAddPurchaseInLogReqBO) {
        SeAddPurchaseInLogRspBO rspBO = new SeAddPurchaseInLogRspBO();
        SeAddPurchaseInLogPO insertSeAddPurchaseInLogPO = new SeAddPurchaseInLogPO();
        BeanUtils.copyProperties(seAddPurchaseInLogReqBO, insertSeAddPurchaseInLogPO);

        // The id is generated here before the insert and replaces any id in the request, so the
        // returned BO already carries the new key without reading the row back.
        long id = Sequence.getInstance().nextId();
        insertSeAddPurchaseInLogPO.setId(id);
        int num = seAddPurchaseInLogMapper.insert(insertSeAddPurchaseInLogPO);

        // Any row count other than 1 is treated as failure and thrown; since this method is
        // @Transactional, the exception reaches Spring's transaction handling.
        if (num == 1) {
            SeAddPurchaseInLogBO SeAddPurchaseInLogBO1 = new SeAddPurchaseInLogBO();
            BeanUtils.copyProperties(insertSeAddPurchaseInLogPO, SeAddPurchaseInLogBO1);
            rspBO.setData(SeAddPurchaseInLogBO1);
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
     * @param seAddPurchaseInLogReqBO
     * @return
     */
    @Transactional
    @Override
    public SeAddPurchaseInLogRspBO updateSeAddPurchaseInLog(SeAddPurchaseInLogReqBO seAddPurchaseInLogReqBO) {
        SeAddPurchaseInLogRspBO rspBO = new SeAddPurchaseInLogRspBO();
        SeAddPurchaseInLogPO selectSeAddPurchaseInLogPO = new SeAddPurchaseInLogPO();
        // The existence check uses only the id; every other request field is left out of this
        // lookup.
        selectSeAddPurchaseInLogPO.setId(seAddPurchaseInLogReqBO.getId());

        List<SeAddPurchaseInLogPO> seAddPurchaseInLogList = seAddPurchaseInLogMapper.selectByCondition(selectSeAddPurchaseInLogPO);
        if (seAddPurchaseInLogList.size() == 1) {
            SeAddPurchaseInLogPO updateSeAddPurchaseInLogPO = new SeAddPurchaseInLogPO();
            // The full request, id included, becomes the update PO, and the response echoes these
            // request values rather than re-reading the stored row.
            BeanUtils.copyProperties(seAddPurchaseInLogReqBO, updateSeAddPurchaseInLogPO);
            int num = seAddPurchaseInLogMapper.update(updateSeAddPurchaseInLogPO);
            if (num == 1) {
                SeAddPurchaseInLogBO seAddPurchaseInLogBO = new SeAddPurchaseInLogBO();
                BeanUtils.copyProperties(updateSeAddPurchaseInLogPO, seAddPurchaseInLogBO);
                rspBO.setData(seAddPurchaseInLogBO);
                rspBO.setMessage("成功");
                rspBO.setCode("0");
                return rspBO;
            } else {
                throw new SeBusinessException("修改信息失败：修改信息失败");
            }
        } else if (seAddPurchaseInLogList.size() > 1) {
            throw new SeBusinessException("修改信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("修改信息失败：不存在对应的信息");
        }
    }

    /**
     * 新增或修改
     *
     * @param seAddPurchaseInLogReqBO
     * @return
     */
    @Transactional
    @Override
    public SeAddPurchaseInLogRspBO saveSeAddPurchaseInLog(SeAddPurchaseInLogReqBO seAddPurchaseInLogReqBO) {
        // A null id means a new record, and any other id means an update; both paths run inside
        // this method's transaction and raise the same exceptions as when called directly.
        if (seAddPurchaseInLogReqBO.getId() == null) {
            return addSeAddPurchaseInLog(seAddPurchaseInLogReqBO);
        } else {
            return updateSeAddPurchaseInLog(seAddPurchaseInLogReqBO);
        }
    }

    /**
     * 删除
     *
     * @param seAddPurchaseInLogReqBO
     * @return
     */
    @Transactional
    @Override
    public SeAddPurchaseInLogRspBO deleteSeAddPurchaseInLog(SeAddPurchaseInLogReqBO seAddPurchaseInLogReqBO) {
        SeAddPurchaseInLogRspBO rspBO = new SeAddPurchaseInLogRspBO();
        SeAddPurchaseInLogPO selectSeAddPurchaseInLogPO = new SeAddPurchaseInLogPO();
        // As in update, only the id decides whether exactly one record exists before the delete
        // goes ahead.
        selectSeAddPurchaseInLogPO.setId(seAddPurchaseInLogReqBO.getId());

        List<SeAddPurchaseInLogPO> seAddPurchaseInLogList = seAddPurchaseInLogMapper.selectByCondition(selectSeAddPurchaseInLogPO);
        if (seAddPurchaseInLogList.size() == 1) {
            SeAddPurchaseInLogPO deleteSeAddPurchaseInLogPO = new SeAddPurchaseInLogPO();
            // The delete PO gets every request property, not just the id, and is passed to
            // mapper.delete; the success response carries no data.
            BeanUtils.copyProperties(seAddPurchaseInLogReqBO, deleteSeAddPurchaseInLogPO);
            int num = seAddPurchaseInLogMapper.delete(deleteSeAddPurchaseInLogPO);
            if (num == 1) {
                rspBO.setMessage("成功");
                rspBO.setCode("0");
                return rspBO;
            } else {
                throw new SeBusinessException("删除信息失败：删除信息失败");
            }
        } else if (seAddPurchaseInLogList.size() > 1) {
            throw new SeBusinessException("删除信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("删除信息失败：不存在对应的信息");
        }
    }

}
