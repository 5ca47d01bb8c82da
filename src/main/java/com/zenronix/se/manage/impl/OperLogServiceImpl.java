/*
 * Records one operation log row: it validates the request, maps its fields onto an OperLogPO and
 * inserts that through OperLogDao. It reports the result as a code and a message, "0" for at least
 * one inserted row and "1" otherwise. Any exception is logged and replaced by a
 * ZTBusinessException with one generic message, and that includes the validation errors thrown by
 * validateArg. Their specific wording therefore appears only in the error log.
 */
package com.zenronix.se.manage.impl;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.common.util.DateUtils;
import com.zenronix.se.base.ability.bo.OperLogPO;
import com.zenronix.se.manage.api.OperLogService;
import com.zenronix.se.manage.bo.SwapInsertOperLogReqBO;
import com.zenronix.se.manage.bo.SwapInsertOperLogRspBO;
import com.zenronix.se.manage.dao.OperLogDao;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 业务对象操作日志记录api
 */
@Service
public class OperLogServiceImpl implements OperLogService {

    private static final Logger log = LoggerFactory.getLogger(OperLogServiceImpl.class);
    private static final Logger logger = LoggerFactory.getLogger(OperLogServiceImpl.class);

    @Autowired
    private OperLogDao operLogDao;

    /**
     * 业务对象操作日志记录接口，将操作对象操作记录到数据库
     */
    @Override
    public SwapInsertOperLogRspBO insertOperLog(SwapInsertOperLogReqBO reqBO) {
        try {
            logger.info("日志入参信息" + reqBO.toString());
            // 参数校验
            validateArg(reqBO);
            // 构建接口出参
            SwapInsertOperLogRspBO rspBO = new SwapInsertOperLogRspBO();
            // 拼装数据
            OperLogPO operLogPO = new OperLogPO();
            // Copies each property whose name and type match between the request and the PO; the
            // explicit setters below run afterwards, so their mappings win over anything copied
            // here.
            BeanUtils.copyProperties(reqBO, operLogPO);
            // User and org IDs become strings only when present, so a null ID leaves whatever the
            // copy put in the PO.
            if (null != reqBO.getUserId()) {
                operLogPO.setOperId(String.valueOf(reqBO.getUserId()));
            }
            if (null != reqBO.getOrgId()) {
                operLogPO.setOperDeptNo(String.valueOf(reqBO.getOrgId()));
            }
            operLogPO.setOperName(reqBO.getName());
            operLogPO.setOperDeptName(reqBO.getOrgName());
            // The request date is parsed with the pattern yyyy-MM-dd HH:mm:ss only for a non-empty
            // string; otherwise it stays as copied.
            if (StringUtils.isNotEmpty(reqBO.getRequestDate())) {
                operLogPO.setRequestDate(DateUtils.strToDate(reqBO.getRequestDate(), "yyyy-MM-dd HH:mm:ss"));
            }
            operLogPO.setResponseDate(new Date());
            operLogPO.setOperMode(reqBO.getOperMode());
            int insert = operLogDao.insert(operLogPO);
            // A row count below one is reported as failure code "1" instead of throwing.
            if (insert < 1) {
                rspBO.setCode("1");
                rspBO.setMessage("业务对象操作日志记录失败！");
                return rspBO;
            }
            rspBO.setCode("0");
            rspBO.setMessage("业务对象操作日志记录成功！");
            return rspBO;
        } catch (Exception e) {
            logger.error("业务对象操作日志记录失败！", e);
            throw new ZTBusinessException("业务对象操作日志记录失败！");
        }
    }

    /**
     * 入参校验
     */
    private void validateArg(SwapInsertOperLogReqBO reqBO) {
        // Checks run in order on a null request, a blank operMode, a null operType and a null
        // operContent, and the first failure throws.
        if (null == reqBO) {
            throw new ZTBusinessException("业务对象操作日志记录原子服务入参对象[reqBO]不能为空");
        }
        if (StringUtils.isBlank(reqBO.getOperMode())) {
            throw new ZTBusinessException("业务对象操作日志记录原子服务入参操作模块[OperMode]不能为空");
        }
        if (null == reqBO.getOperType()) {
            throw new ZTBusinessException("业务对象操作日志记录原子服务入参操作类型[OperType]不能为空");
        }
        if (null == reqBO.getOperContent()) {
            throw new ZTBusinessException("业务对象操作日志记录原子服务入参操作内容[OperContent]不能为空");
        }
    }
}
