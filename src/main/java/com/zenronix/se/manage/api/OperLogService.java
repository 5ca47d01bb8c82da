package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.bo.SwapInsertOperLogReqBO;
import com.zenronix.se.manage.bo.SwapInsertOperLogRspBO;

/**
 * @des 增加页面操作日志
 */
public interface OperLogService {
    /**
     * 增加页面操作日志
     *
     * @param request 记录信息
     * @return SwapInsertOperLogRspBO
     */
    SwapInsertOperLogRspBO insertOperLog(SwapInsertOperLogReqBO request) throws ZTBusinessException;
}
