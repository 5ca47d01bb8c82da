/*
 * Provides single lookup, list, paged list, insert, update, insert-or-update and delete for one
 * log record type. Each method copies like-named properties with Spring BeanUtils into a fresh PO,
 * calls the mapper, and copies the resulting POs back into BOs marked with code "0" and message
 * "成功". Any outcome other than the expected single row ends in SeBusinessException. No throws
 * clause is declared for it, so it is unchecked, and Spring's default rule rolls back the
 * @Transactional methods. The injected mapper is the only state the methods share.
 */
package com.zenronix.se.behavior.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;
import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.behavior.ability.SeAddPurchaseOutLogService;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseOutLogBO;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseOutLogListRspBO;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseOutLogReqBO;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseOutLogRspBO;
import com.zenronix.se.behavior.dao.SeAddPurchaseOutLogMapper;
import com.zenronix.se.behavior.po.SeAddPurchaseOutLogPO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("seAddPurchaseOutLogService")
public class SeAddPurchaseOutLogServiceImpl implements SeAddPurchaseOutLogService {

    /**
     * Field-injected mapper used by every call; each method builds its own POs, so the service
     * keeps no per-request state.
     */
    @Autowired
    SeAddPurchaseOutLogMapper seAddPurchaseOutLogMapper;

    /**
     * 查询（单个）
     *
     * @param seAddPurchaseOutLogReqBO
     * @return
     */
    @Override
    public SeAddPurchaseOutLogRspBO querySeAddPurchaseOutLogSingle(SeAddPurchaseOutLogReqBO seAddPurchaseOutLogReqBO) {
        SeAddPurchaseOutLogRspBO rspBO = new SeAddPurchaseOutLogRspBO();
        SeAddPurchaseOutLogPO selectSeAddPurchaseOutLogPO = new SeAddPurchaseOutLogPO();
        // Every property that exists on both the request BO and the PO is copied, nulls included,
        // so the whole request serves as the selectByCondition condition object.
        BeanUtils.copyProperties(seAddPurchaseOutLogReqBO, selectSeAddPurchaseOutLogPO);

        List<SeAddPurchaseOutLogPO> seAddPurchaseOutLogList = seAddPurchaseOutLogMapper.selectByCondition(selectSeAddPurchaseOutLogPO);
        // Only exactly one match succeeds: two or more throw the "multiple" error and an empty
        // list throws the "not found" error.
        if (seAddPurchaseOutLogList.size() == 1) {
            SeAddPurchaseOutLogBO seAddPurchaseOutLogBO = new SeAddPurchaseOutLogBO();
            BeanUtils.copyProperties(seAddPurchaseOutLogList.get(0), seAddPurchaseOutLogBO);
            rspBO.setData(seAddPurchaseOutLogBO);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
            return rspBO;
        } else if (seAddPurchaseOutLogList.size() > 1) {
            throw new SeBusinessException("查询信息（单个）失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("查询信息（单个）失败：不存在对应的信息");
        }
    }

    /**
     * 查询（列表）
     *
     * @param seAddPurchaseOutLogReqBO
     * @return
     */
    @Override
    public SeAddPurchaseOutLogListRspBO querySeAddPurchaseOutLogList(SeAddPurchaseOutLogReqBO seAddPurchaseOutLogReqBO) {
        SeAddPurchaseOutLogListRspBO rspBO = new SeAddPurchaseOutLogListRspBO();
        SeAddPurchaseOutLogPO selectSeAddPurchaseOutLogPO = new SeAddPurchaseOutLogPO();
        // This uses the same copy-as-condition step as the single lookup, but no row count is
        // enforced, so no match returns code "0" with an empty data list.
        BeanUtils.copyProperties(seAddPurchaseOutLogReqBO, selectSeAddPurchaseOutLogPO);

        List<SeAddPurchaseOutLogPO> seAddPurchaseOutLogPOList = seAddPurchaseOutLogMapper.selectByCondition(selectSeAddPurchaseOutLogPO);
        List<SeAddPurchaseOutLogBO> seAddPurchaseOutLogBOList = new ArrayList<>();
        for (SeAddPurchaseOutLogPO seAddPurchaseOutLogPO : seAddPurchaseOutLogPOList) {
            SeAddPurchaseOutLogBO seAddPurchaseOutLogBO = new SeAddPurchaseOutLogBO();
            BeanUtils.copyProperties(seAddPurchaseOutLogPO, seAddPurchaseOutLogBO);
            seAddPurchaseOutLogBOList.add(seAddPurchaseOutLogBO);
        }
        rspBO.setData(seAddPurchaseOutLogBOList);
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;
    }

    /**
     * 查询（列表分页）
     *
     * @param seAddPurchaseOutLogReqBO
     * @return
     */
    @Override
    public RspPage<SeAddPurchaseOutLogBO> querySeAddPurchaseOutLogListPage(SeAddPurchaseOutLogReqBO seAddPurchaseOutLogReqBO) {
        // Out-of-range paging is repaired in place on the caller's own request object: pageNo 0
        // becomes 1, and pageSize -5 becomes 10.
        if (seAddPurchaseOutLogReqBO.getPageNo() < 1) {
            seAddPurchaseOutLogReqBO.setPageNo(1);
        }
        if (seAddPurchaseOutLogReqBO.getPageSize() < 1) {
            seAddPurchaseOutLogReqBO.setPageSize(10);
        }
        SeAddPurchaseOutLogPO selectSeAddPurchaseOutLogPO = new SeAddPurchaseOutLogPO();
        // The copy runs after clamping, so any paging properties the PO shares receive the
        // corrected values.
        BeanUtils.copyProperties(seAddPurchaseOutLogReqBO, selectSeAddPurchaseOutLogPO);

        // PageHelper's startPage binds the page settings to the current thread, and doSelectPage
        // runs the mapper call under them, which limits the query to one page and also counts the
        // total. The select must stay inside this lambda for the limit to apply.
        Page<SeAddPurchaseOutLogPO> page = PageMethod.
                startPage(seAddPurchaseOutLogReqBO.getPageNo(), seAddPurchaseOutLogReqBO.getPageSize())
                .doSelectPage(() -> seAddPurchaseOutLogMapper.selectByCondition(selectSeAddPurchaseOutLogPO));

        List<SeAddPurchaseOutLogBO> seAddPurchaseOutLogBOList = new ArrayList<>();
        for (SeAddPurchaseOutLogPO seAddPurchaseOutLogPO : page.getResult()) {
            SeAddPurchaseOutLogBO seAddPurchaseOutLogBO = new SeAddPurchaseOutLogBO();
            BeanUtils.copyProperties(seAddPurchaseOutLogPO, seAddPurchaseOutLogBO);
            seAddPurchaseOutLogBOList.add(seAddPurchaseOutLogBO);
        }
        RspPage<SeAddPurchaseOutLogBO> rspPage = new RspPage<>();
        // For 23 matching rows with pageSize 10, page 3 holds 3 rows, getPages gives 3 (stored as
        // total), and getTotal gives 23, narrowed from long to int.
        rspPage.setPageNo(page.getPageNum());
        rspPage.setRows(seAddPurchaseOutLogBOList);
        rspPage.setTotal(page.getPages());
        rspPage.setRecordsTotal((int) page.getTotal());
        return rspPage;
    }

    /**
     * 新增
     *
     * @param seAddPurchaseOutLogReqBO
     * @return
     */
    @Transactional
    @Override
    public SeAddPurchaseOutLogRspBO addSeAddPurchaseOutLog(SeAddPurchaseOutLogReqBO seAddPurchaseOutLogReqBO) {
        SeAddPurchaseOutLogRspBO rspBO = new SeAddPurchaseOutLogRspBO();
        SeAddPurchaseOutLogPO insertSeAddPurchaseOutLogPO = new SeAddPurchaseOutLogPO();
        // The copy comes before setId, so any id on the request is overwritten by the generated
        // one.
        BeanUtils.copyProperties(seAddPurchaseOutLogReqBO, insertSeAddPurchaseOutLogPO);

        // The key comes from the Sequence singleton before the insert, so the returned BO already
        // carries it.
        long id = Sequence.getInstance().nextId();
        insertSeAddPurchaseOutLogPO.setId(id);
        int num = seAddPurchaseOutLogMapper.insert(insertSeAddPurchaseOutLogPO);

        // An insert count other than 1 throws and rolls the transaction back.
        if (num == 1) {
            SeAddPurchaseOutLogBO SeAddPurchaseOutLogBO1 = new SeAddPurchaseOutLogBO();
            BeanUtils.copyProperties(insertSeAddPurchaseOutLogPO, SeAddPurchaseOutLogBO1);
            rspBO.setData(SeAddPurchaseOutLogBO1);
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
     * @param seAddPurchaseOutLogReqBO
     * @return
     */
    @Transactional
    @Override
    public SeAddPurchaseOutLogRspBO updateSeAddPurchaseOutLog(SeAddPurchaseOutLogReqBO seAddPurchaseOutLogReqBO) {
        SeAddPurchaseOutLogRspBO rspBO = new SeAddPurchaseOutLogRspBO();
        SeAddPurchaseOutLogPO selectSeAddPurchaseOutLogPO = new SeAddPurchaseOutLogPO();
        // The existence check matches on the id alone, so other request fields cannot make it
        // fail.
        selectSeAddPurchaseOutLogPO.setId(seAddPurchaseOutLogReqBO.getId());

        List<SeAddPurchaseOutLogPO> seAddPurchaseOutLogList = seAddPurchaseOutLogMapper.selectByCondition(selectSeAddPurchaseOutLogPO);
        if (seAddPurchaseOutLogList.size() == 1) {
            SeAddPurchaseOutLogPO updateSeAddPurchaseOutLogPO = new SeAddPurchaseOutLogPO();
            // The update PO is a full copy of the request, so the mapper's update receives every
            // shared property, including nulls for fields left unset.
            BeanUtils.copyProperties(seAddPurchaseOutLogReqBO, updateSeAddPurchaseOutLogPO);
            int num = seAddPurchaseOutLogMapper.update(updateSeAddPurchaseOutLogPO);
            if (num == 1) {
                SeAddPurchaseOutLogBO seAddPurchaseOutLogBO = new SeAddPurchaseOutLogBO();
                // The response is built from the values sent rather than re-read from the table,
                // so it mirrors the request, not the stored row.
                BeanUtils.copyProperties(updateSeAddPurchaseOutLogPO, seAddPurchaseOutLogBO);
                rspBO.setData(seAddPurchaseOutLogBO);
                rspBO.setMessage("成功");
                rspBO.setCode("0");
                return rspBO;
            } else {
                throw new SeBusinessException("修改信息失败：修改信息失败");
            }
        } else if (seAddPurchaseOutLogList.size() > 1) {
            throw new SeBusinessException("修改信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("修改信息失败：不存在对应的信息");
        }
    }

    /**
     * 新增或修改
     *
     * @param seAddPurchaseOutLogReqBO
     * @return
     */
    @Transactional
    @Override
    public SeAddPurchaseOutLogRspBO saveSeAddPurchaseOutLog(SeAddPurchaseOutLogReqBO seAddPurchaseOutLogReqBO) {
        // A null id means insert and any other id means update. The inner calls are plain
        // this-calls that bypass the Spring proxy, so they run inside the transaction opened for
        // this method.
        if (seAddPurchaseOutLogReqBO.getId() == null) {
            return addSeAddPurchaseOutLog(seAddPurchaseOutLogReqBO);
        } else {
            return updateSeAddPurchaseOutLog(seAddPurchaseOutLogReqBO);
        }
    }

    /**
     * 删除
     *
     * @param seAddPurchaseOutLogReqBO
     * @return
     */
    @Transactional
    @Override
    public SeAddPurchaseOutLogRspBO deleteSeAddPurchaseOutLog(SeAddPurchaseOutLogReqBO seAddPurchaseOutLogReqBO) {
        SeAddPurchaseOutLogRspBO rspBO = new SeAddPurchaseOutLogRspBO();
        SeAddPurchaseOutLogPO selectSeAddPurchaseOutLogPO = new SeAddPurchaseOutLogPO();
        selectSeAddPurchaseOutLogPO.setId(seAddPurchaseOutLogReqBO.getId());

        List<SeAddPurchaseOutLogPO> seAddPurchaseOutLogList = seAddPurchaseOutLogMapper.selectByCondition(selectSeAddPurchaseOutLogPO);
        if (seAddPurchaseOutLogList.size() == 1) {
            SeAddPurchaseOutLogPO deleteSeAddPurchaseOutLogPO = new SeAddPurchaseOutLogPO();
            // The delete PO receives every shared request property, not just the id, so the rows
            // removed depend on which fields the mapper's delete matches on.
            BeanUtils.copyProperties(seAddPurchaseOutLogReqBO, deleteSeAddPurchaseOutLogPO);
            int num = seAddPurchaseOutLogMapper.delete(deleteSeAddPurchaseOutLogPO);
            // A count of zero or more than one throws, which rolls back any rows already deleted.
            if (num == 1) {
                rspBO.setMessage("成功");
                rspBO.setCode("0");
                return rspBO;
            } else {
                throw new SeBusinessException("删除信息失败：删除信息失败");
            }
        } else if (seAddPurchaseOutLogList.size() > 1) {
            throw new SeBusinessException("删除信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("删除信息失败：不存在对应的信息");
        }
    }

}
