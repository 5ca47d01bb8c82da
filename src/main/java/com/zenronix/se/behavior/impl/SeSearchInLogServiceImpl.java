/*
 * Serves create, read, update, delete and save requests for search-instruction log records. Each
 * method copies the request object into a persistence object with Spring BeanUtils, passes it to
 * the injected mapper, and copies the rows back into business objects for the response.
 * Single-record reads, updates and deletes first look up matching rows and accept exactly one,
 * throwing SeBusinessException for zero or several. List reads accept any count, including none.
 * Successful responses carry code "0", and failures are reported only by exception.
 */
package com.zenronix.se.behavior.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;
import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.behavior.ability.SeSearchInLogService;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogBO;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogListRspBO;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogReqBO;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogRspBO;
import com.zenronix.se.behavior.dao.SeSearchInLogMapper;
import com.zenronix.se.behavior.po.SeSearchInLogPO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 搜索指令表
 */
@Service("seSearchInLogService")
public class SeSearchInLogServiceImpl implements SeSearchInLogService {

    /**
     * The only data-access dependency, injected by Spring. Every method reaches the database only
     * through this mapper, so the service keeps no state of its own between calls.
     */
    @Autowired
    SeSearchInLogMapper seSearchInLogMapper;

    /**
     * 查询搜索指令表（单个）
     */
    @Override
    public SeSearchInLogRspBO querySeSearchInLogSingle(SeSearchInLogReqBO seSearchInLogReqBO) {
        SeSearchInLogRspBO rspBO = new SeSearchInLogRspBO();

        SeSearchInLogPO selectSeSearchInLogPO = new SeSearchInLogPO();
        // Every request property whose name and type match a PO property is copied, so whatever
        // fields the caller sets become the filter passed to selectByCondition.
        BeanUtils.copyProperties(seSearchInLogReqBO, selectSeSearchInLogPO);
        List<SeSearchInLogPO> seSearchInLogList = seSearchInLogMapper.selectByCondition(selectSeSearchInLogPO);
        // Exactly one row is required. Two or more matches throw the "multiple" error and an empty
        // list throws the "not found" error, so callers never receive null data.
        if (seSearchInLogList.size() == 1) {
            SeSearchInLogBO seSearchInLogBO = new SeSearchInLogBO();
            BeanUtils.copyProperties(seSearchInLogList.get(0), seSearchInLogBO);

            rspBO.setData(seSearchInLogBO);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
            return rspBO;
        } else if (seSearchInLogList.size() > 1) {
            throw new SeBusinessException("查询信息（单个）失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("查询信息（单个）失败：不存在对应的信息");
        }

    }

    /**
     * 查询搜索指令表（集合）
     */
    @Override
    public SeSearchInLogListRspBO querySeSearchInLogList(SeSearchInLogReqBO seSearchInLogReqBO) {
        SeSearchInLogListRspBO rspBO = new SeSearchInLogListRspBO();

        SeSearchInLogPO selectSeSearchInLogPO = new SeSearchInLogPO();
        BeanUtils.copyProperties(seSearchInLogReqBO, selectSeSearchInLogPO);
        // There is no size check here: an empty result yields an empty data list with code "0",
        // not an exception.
        List<SeSearchInLogPO> seSearchInLogPOList = seSearchInLogMapper.selectByCondition(selectSeSearchInLogPO);

        List<SeSearchInLogBO> seSearchInLogBOList = new ArrayList<>();
        for (SeSearchInLogPO seSearchInLogPO : seSearchInLogPOList) {
            SeSearchInLogBO seSearchInLogBO = new SeSearchInLogBO();
            BeanUtils.copyProperties(seSearchInLogPO, seSearchInLogBO);

            seSearchInLogBOList.add(seSearchInLogBO);
        }

        rspBO.setData(seSearchInLogBOList);
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;
    }

    /**
     * 查询搜索指令表（集合）（分页）
     */
    @Override
    public RspPage<SeSearchInLogBO> querySeSearchInLogListPage(SeSearchInLogReqBO seSearchInLogReqBO) {
        // Out-of-range paging is corrected in place on the caller's request object. For example,
        // pageNo 0 and pageSize 0 become page 1 with size 10.
        if (seSearchInLogReqBO.getPageNo() < 1) {
            seSearchInLogReqBO.setPageNo(1);
        }
        if (seSearchInLogReqBO.getPageSize() < 1) {
            seSearchInLogReqBO.setPageSize(10);
        }
        SeSearchInLogPO selectSeSearchInLogPO = new SeSearchInLogPO();
        BeanUtils.copyProperties(seSearchInLogReqBO, selectSeSearchInLogPO);

        // startPage applies the limit only to the query run inside doSelectPage, so the
        // selectByCondition call must stay in this lambda. The returned Page carries both the
        // current rows and the total count.
        Page<SeSearchInLogPO> page = PageMethod.startPage(seSearchInLogReqBO.getPageNo(), seSearchInLogReqBO.getPageSize()).doSelectPage(() -> seSearchInLogMapper.selectByCondition(selectSeSearchInLogPO));

        List<SeSearchInLogBO> seSearchInLogBOList = new ArrayList<>();
        for (SeSearchInLogPO seSearchInLogPO : page.getResult()) {
            SeSearchInLogBO seSearchInLogBO = new SeSearchInLogBO();
            BeanUtils.copyProperties(seSearchInLogPO, seSearchInLogBO);

            seSearchInLogBOList.add(seSearchInLogBO);
        }

        RspPage<SeSearchInLogBO> rspPage = new RspPage();
        rspPage.setPageNo(page.getPageNum());
        rspPage.setRows(seSearchInLogBOList);
        // total is the page count and recordsTotal is the row count. For 25 matching rows with
        // pageSize 10, total is 3 and recordsTotal is 25.
        rspPage.setTotal(page.getPages());
        rspPage.setRecordsTotal((int) page.getTotal());
        return rspPage;
    }

    /**
     * 新增搜索指令表
     */
    @Override
    @Transactional
    public SeSearchInLogRspBO addSeSearchInLog(SeSearchInLogReqBO seSearchInLogReqBO) {
        SeSearchInLogRspBO rspBO = new SeSearchInLogRspBO();

        SeSearchInLogPO insertSeSearchInLogPO = new SeSearchInLogPO();
        BeanUtils.copyProperties(seSearchInLogReqBO, insertSeSearchInLogPO);
        // The id is always generated here and overwrites any id copied from the request, so the
        // returned data carries the new key.
        long id = Sequence.getInstance().nextId();
        insertSeSearchInLogPO.setId(id);
        int num = seSearchInLogMapper.insert(insertSeSearchInLogPO);
        // An insert count other than 1 throws. SeBusinessException is thrown without a throws
        // clause, so it is unchecked, and Spring's default rule rolls the transaction back.
        if (num == 1) {
            SeSearchInLogBO SeSearchInLogBO1 = new SeSearchInLogBO();
            BeanUtils.copyProperties(insertSeSearchInLogPO, SeSearchInLogBO1);

            rspBO.setData(SeSearchInLogBO1);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
            return rspBO;
        } else {
            throw new SeBusinessException("新增信息失败：新增信息失败");
        }
    }

    /**
     * 修改搜索指令表
     */
    @Override
    @Transactional
    public SeSearchInLogRspBO updateSeSearchInLog(SeSearchInLogReqBO seSearchInLogReqBO) {
        SeSearchInLogRspBO rspBO = new SeSearchInLogRspBO();

        SeSearchInLogPO selectSeSearchInLogPO = new SeSearchInLogPO();
        // Existence is checked by id alone, while the update itself uses every property copied
        // from the request.
        selectSeSearchInLogPO.setId(seSearchInLogReqBO.getId());
        List<SeSearchInLogPO> seSearchInLogList = seSearchInLogMapper.selectByCondition(selectSeSearchInLogPO);
        if (seSearchInLogList.size() == 1) {
            SeSearchInLogPO updateSeSearchInLogPO = new SeSearchInLogPO();
            BeanUtils.copyProperties(seSearchInLogReqBO, updateSeSearchInLogPO);
            int num = seSearchInLogMapper.update(updateSeSearchInLogPO);
            if (num == 1) {
                SeSearchInLogBO seSearchInLogBO = new SeSearchInLogBO();
                BeanUtils.copyProperties(updateSeSearchInLogPO, seSearchInLogBO);

                rspBO.setData(seSearchInLogBO);
                rspBO.setMessage("成功");
                rspBO.setCode("0");
                return rspBO;
            } else {
                throw new SeBusinessException("修改信息失败：修改信息失败");
            }
        } else if (seSearchInLogList.size() > 1) {
            throw new SeBusinessException("修改信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("修改信息失败：不存在对应的信息");
        }
    }

    /**
     * 保存搜索指令表（无ID则新增，否则修改）
     */
    @Override
    @Transactional
    public SeSearchInLogRspBO saveSeSearchInLog(SeSearchInLogReqBO seSearchInLogReqBO) {
        // A null id means a new record. Any non-null id is treated as an existing record and goes
        // to update, which throws if no row has that id. The inner call is a direct self-call, so
        // it runs inside this method's transaction.
        if (seSearchInLogReqBO.getId() == null) {
            return addSeSearchInLog(seSearchInLogReqBO);
        } else {
            return updateSeSearchInLog(seSearchInLogReqBO);
        }
    }

    /**
     * 删除搜索指令表
     */
    @Override
    @Transactional
    public SeSearchInLogRspBO deleteSeSearchInLog(SeSearchInLogReqBO seSearchInLogReqBO) {
        SeSearchInLogRspBO rspBO = new SeSearchInLogRspBO();

        SeSearchInLogPO selectSeSearchInLogPO = new SeSearchInLogPO();
        selectSeSearchInLogPO.setId(seSearchInLogReqBO.getId());
        List<SeSearchInLogPO> seSearchInLogList = seSearchInLogMapper.selectByCondition(selectSeSearchInLogPO);
        // The same one-row rule as update applies. The delete call receives all request
        // properties, not just the id, and succeeds only if exactly one row is removed.
        if (seSearchInLogList.size() == 1) {
            SeSearchInLogPO deleteSeSearchInLogPO = new SeSearchInLogPO();
            BeanUtils.copyProperties(seSearchInLogReqBO, deleteSeSearchInLogPO);
            int num = seSearchInLogMapper.delete(deleteSeSearchInLogPO);
            if (num == 1) {
                // No data is set on a successful delete; only the message and code are filled.
                rspBO.setMessage("成功");
                rspBO.setCode("0");
                return rspBO;
            } else {
                throw new SeBusinessException("删除信息失败：删除信息失败");
            }
        } else if (seSearchInLogList.size() > 1) {
            throw new SeBusinessException("删除信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("删除信息失败：不存在对应的信息");
        }
    }

    /**
     * 查询无明细的搜索指令表（集合）
     */
    @Override
    public SeSearchInLogListRspBO queryNoDetailSearchLogList(SeSearchInLogReqBO seSearchInLogReqBO) {
        SeSearchInLogListRspBO rspBO = new SeSearchInLogListRspBO();

        SeSearchInLogPO selectSeSearchInLogPO = new SeSearchInLogPO();
        BeanUtils.copyProperties(seSearchInLogReqBO, selectSeSearchInLogPO);
        // Uses the mapper's separate selectNoDetailSearchLogByCondition query but the same
        // copy-and-wrap steps as querySeSearchInLogList. It likewise returns an empty list rather
        // than throwing when nothing matches.
        List<SeSearchInLogPO> seSearchInLogPOList = seSearchInLogMapper.selectNoDetailSearchLogByCondition(selectSeSearchInLogPO);

        List<SeSearchInLogBO> seSearchInLogBOList = new ArrayList<>();
        for (SeSearchInLogPO seSearchInLogPO : seSearchInLogPOList) {
            SeSearchInLogBO seSearchInLogBO = new SeSearchInLogBO();
            BeanUtils.copyProperties(seSearchInLogPO, seSearchInLogBO);

            seSearchInLogBOList.add(seSearchInLogBO);
        }

        rspBO.setData(seSearchInLogBOList);
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;
    }
}
