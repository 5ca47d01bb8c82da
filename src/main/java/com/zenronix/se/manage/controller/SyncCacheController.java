/*
 * Starts a manual cache sync over HTTP, but only when the status flag for the requested sync kind
 * in Constants.SyncStatus is not set. Most types also choose an operation mode, which decides
 * whether a log entry is written after the service call. Responses are plain maps: code "0" means
 * started and "1" means rejected, each with a message.
 */
package com.zenronix.se.manage.controller;

import com.zenronix.se.manage.api.CacheUpdateService;
import com.zenronix.se.manage.api.OperLogService;
import com.zenronix.se.manage.bo.SwapInsertOperLogReqBO;
import com.zenronix.se.manage.bo.cache.SyncCacheReqBO;
import com.zenronix.se.manage.config.ResponseResultBody;
import com.zenronix.se.manage.constants.Constants;
import com.zenronix.se.manage.enums.OperModeEnum;
import com.zenronix.se.manage.util.CommTools;

import java.util.HashMap;
import java.util.Map;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/search/v3/data/syncCache")
@ResponseResultBody
public class SyncCacheController {

    private static final Logger logger = LoggerFactory.getLogger(SyncCacheController.class);

    @Autowired
    private CacheUpdateService cacheUpdateService;

    @Autowired
    private OperLogService operLogService;

    /**
     * 手动同步缓存
     * @param reqBO 同步请求，initSyncType 为空时同步全部
     * @return 包含 code 与 message 的结果
     */
    @RequestMapping(value = "/initSyncCache")
    public Object initSyncCache(@Valid SyncCacheReqBO reqBO) {
        Map<String,String> rspBaseBO = new HashMap<>();
        Boolean status = false;;
        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        try {
            // Copies matching request properties into the log request before the switch sets its
            // mode. A failure here, including a null reqBO, is only logged, so the sync still goes
            // ahead.
            BeanUtils.copyProperties(reqBO,logReqBO);
        }catch (Exception e){
            logger.error("同步缓存接口记录用户行为异常，err:{}",e.getMessage());
        }
        //判断当前是否有任务正在执行
        if (reqBO == null || reqBO.getInitSyncType() == null){
            // With no type given, the whole-sync flag decides. The switch sets no operation mode
            // here, so a log entry follows only if the copied properties already carried one.
            status = Constants.SyncStatus.allStatus;
        }else{
            // Each known type checks its own running flag. For example, type 3 checks
            // typeFrequentStatus and logs under the frequentManage mode.
            switch (reqBO.getInitSyncType()){
                case 1 :
                    status = Constants.SyncStatus.commondWordStatus;
                    logReqBO.setOperMode(OperModeEnum.overwriteConfig.getDesc());
                    break;
                case 2 :
                    status = Constants.SyncStatus.catalogStatus;
                    logReqBO.setOperMode(OperModeEnum.standardCateManage.getDesc());
                    break;
                case 3 :
                    status = Constants.SyncStatus.typeFrequentStatus;
                    logReqBO.setOperMode(OperModeEnum.frequentManage.getDesc());
                    break;
                case 4 :
                    status = Constants.SyncStatus.searchConfigStatus;
                    logReqBO.setOperMode(OperModeEnum.recallPolicyConfig.getDesc());
                    break;
                case 5 :
                    status = Constants.SyncStatus.extThreeCatalogStatus;
                    logReqBO.setOperMode(OperModeEnum.outCateManage.getDesc());
                    break;
                case 6 :
                    status = Constants.SyncStatus.synonymWordStatus;
                    logReqBO.setOperMode(OperModeEnum.synonymManage.getDesc());
                    break;
                case 7 :
                    // Type 7 sets no operation mode, so unless the copy supplied one, no log entry
                    // is written for it.
                    status = Constants.SyncStatus.indexStatus;
                    break;
                default:
                    // Any type outside 1 to 7 returns at once, before the flag check or the
                    // service call.
                    rspBaseBO.put("code","1");
                    rspBaseBO.put("message","initSyncType参数错误");
                    return rspBaseBO;
            }
        }
        if (status){
            rspBaseBO.put("code","1");
            rspBaseBO.put("message","当前有同步任务正在执行，不允许重复执行！");
            return rspBaseBO;
        }
        // A null request passes null on as the type, the same case that checked allStatus above.
        // If this call throws, neither the success response nor the log entry is produced.
        cacheUpdateService.initSyncCache(reqBO == null?null:reqBO.getInitSyncType());
        rspBaseBO.put("code","0");
        rspBaseBO.put("message","同步任务已经启动！");
        try {
            // Logging runs after the sync starts and its failures are swallowed, so a failed log
            // write never changes the "0" response.
            if (!CommTools.strIsEmpty(logReqBO.getOperMode())){
                logReqBO.setOperType("S");
                logReqBO.setOperContent("同步缓存");
                operLogService.insertOperLog(logReqBO);
            }
        }catch (Exception e){
            logger.error("同步缓存接口记录用户行为异常，err:{}",e.getMessage());
        }
        return rspBaseBO;
    }

}
