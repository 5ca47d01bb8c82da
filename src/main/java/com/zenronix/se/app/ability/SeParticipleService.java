package com.zenronix.se.app.ability;

import com.zenronix.se.base.ability.bo.RspUccPageBo;
import com.zenronix.se.behavior.ability.bo.ComUocFileUploadAppRspBO;
import com.zenronix.se.behavior.ability.bo.SeInitDicBO;
import com.zenronix.se.behavior.ability.bo.SeInitDicListRspBO;
import com.zenronix.se.behavior.ability.bo.SeInitDicReqBO;
import com.zenronix.se.behavior.ability.bo.SeInitDicRspBO;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 中文切词优先级词典表 服务类
 */
@TempServiceInfo(version = "1.0.0", group = "search-engine-group", invokeTypes = ServiceInvokeType.SpringCloud)
@FeignClient(value = "zenronix-se-service")
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeParticipleService")
public interface SeParticipleService {


    @PostMapping("dicExport")
    ComUocFileUploadAppRspBO dicExport(@RequestBody SeInitDicReqBO seInitDicReq);

    /**
     * 中文切词优先级词典表单个数据查询
     * <p>
     * 1、查询条件非必填，组合查询，参数都为空的情况下，随机获取一条数据
     * </p>
     *
     * @param seInitDicReq 单个数据查询请求参数
     * @return com.zenronix.se.behavior.ability.bo.SeInitDicRspBO
     **/
    @PostMapping("querySeInitDicSingle")
    SeInitDicRspBO querySeInitDicSingle(@RequestBody SeInitDicReqBO seInitDicReq);

    /**
     * 中文切词优先级词典表列表数据查询
     * <p>
     * 1、查询条件非必填，组合查询，参数都为空的情况下，查询所有数据
     * </p>
     *
     * @param seInitDicReq 列表数据查询请求参数
     * @return com.zenronix.se.behavior.ability.bo.SeInitDicListRspBO
     **/
    @PostMapping("querySeInitDicList")
    SeInitDicListRspBO querySeInitDicList(@RequestBody SeInitDicReqBO seInitDicReq);

    /**
     * 中文切词优先级词典表列表数据分页查询
     * <p>
     * 1、查询条件非必填，组合查询，参数都为空的情况下，查询所有数据
     * </p>
     *
     * @param seInitDicReq 列表数据分页查询请求参数
     * @return com.zenronix.se.base.ability.bo.RspUccPageBo<com.zenronix.se.behavior.ability.bo.SeInitDicBO>
     **/
    @PostMapping("querySeInitDicListPage")
    RspUccPageBo<SeInitDicBO> querySeInitDicListPage(@RequestBody SeInitDicReqBO seInitDicReq);

    /**
     * 中文切词优先级词典表单个数据新增能力服务
     * <p>
     * 1、非必填信息都不是必须的，新增不进行必填校验
     * </p>
     *
     * @param seInitDicReq 中文切词优先级词典表单个数据信息
     * @return com.zenronix.se.behavior.ability.bo.SeInitDicRspBO
     **/
    @PostMapping("addSeInitDic")
    SeInitDicRspBO addSeInitDic(@RequestBody SeInitDicReqBO seInitDicReq);

    /**
     * 中文切词优先级词典表单个数据根据ID修改
     * <p>
     * 1、入参数非必填参数为空不修改
     * 2、未注明为非必填的参数都为必填
     * </p>
     *
     * @param seInitDicReq 中文切词优先级词典表单个数据信息
     * @return com.zenronix.se.behavior.ability.bo.SeInitDicRspBO
     **/
    @PostMapping("updateSeInitDic")
    SeInitDicRspBO updateSeInitDic(@RequestBody SeInitDicReqBO seInitDicReq);

    /**
     * 中文切词优先级词典表单个数据新增或修改能力服务
     * <p>
     * 1、ID为空则新增，反之则修改
     * </p>
     *
     * @param seInitDicReq 中文切词优先级词典表单个数据信息
     * @return com.zenronix.se.behavior.ability.bo.SeInitDicRspBO
     **/
    @PostMapping("saveSeInitDic")
    SeInitDicRspBO saveSeInitDic(@RequestBody SeInitDicReqBO seInitDicReq);

    /**
     * 中文切词优先级词典表删除能力服务
     * <p>
     * 1、根据ID删除
     * 2、传入词ID、词，根据词ID删除
     * </p>
     *
     * @param seInitDicReq 中文切词优先级词典表删除数据信息
     * @return com.zenronix.se.behavior.ability.bo.SeInitDicRspBO
     **/
    @PostMapping("deleteSeInitDic")
    SeInitDicRspBO deleteSeInitDic(@RequestBody SeInitDicReqBO seInitDicReq);
}
