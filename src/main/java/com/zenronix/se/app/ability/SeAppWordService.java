package com.zenronix.se.app.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.behavior.thesaurus.bo.SeChatGptWordReqBO;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymReqBo;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymRspBo;
import com.zenronix.se.behavior.thesaurus.bo.SeWordBO;
import com.zenronix.se.behavior.thesaurus.bo.SeWordListRspBO;
import com.zenronix.se.behavior.thesaurus.bo.SeWordReqBO;
import com.zenronix.se.behavior.thesaurus.bo.SeWordRspBO;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 中文切词词典表 服务类
 */
@TempServiceInfo(version = "1.0.0", group = "search-engine-group", invokeTypes = ServiceInvokeType.SpringCloud)
@FeignClient(value = "zenronix-se-service")
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeAppWordService")
public interface SeAppWordService {

    /**
     * 中文切词词典表单个数据查询
     * <p>
     * 1、查询条件非必填，组合查询，参数都为空的情况下，随机获取一条数据
     * </p>
     *
     * @param seWordReq 单个数据查询请求参数
     * @return com.zenronix.se.behavior.thesaurus.bo.SeWordRspBO
     **/
    @PostMapping("querySeParticipleSingle")
    SeWordRspBO querySeParticipleSingle(@RequestBody SeWordReqBO seWordReq);

    /**
     * 中文切词词典表列表数据查询
     * <p>
     * 1、查询条件非必填，组合查询，参数都为空的情况下，查询所有数据
     * </p>
     *
     * @param seWordReq 列表数据查询请求参数
     * @return com.zenronix.se.behavior.thesaurus.bo.SeWordListRspBO
     **/
    @PostMapping("querySeParticipleList")
    SeWordListRspBO querySeParticipleList(@RequestBody SeWordReqBO seWordReq);

    /**
     * 中文切词词典表列表数据分页查询
     * <p>
     * 1、查询条件非必填，组合查询，参数都为空的情况下，查询所有数据
     * </p>
     *
     * @param seWordReq 列表数据分页查询请求参数
     * @return com.ohaotian.plugin.base.bo.RspPage<com.zenronix.se.behavior.thesaurus.bo.SeWordBO>
     **/
    @PostMapping("querySeParticipleListPage")
    RspPage<SeWordBO> querySeParticipleListPage(@RequestBody SeWordReqBO seWordReq);

    /**
     * 中文切词词典表单个数据新增能力服务
     * <p>
     * 1、非必填信息都不是必须的，新增不进行必填校验
     * </p>
     *
     * @param seWordReq 中文切词词典表单个数据信息
     * @return com.zenronix.se.behavior.thesaurus.bo.SeWordRspBO
     **/
    @PostMapping("addSeParticiple")
    SeWordRspBO addSeParticiple(@RequestBody SeWordReqBO seWordReq);

    /**
     * 中文切词词典表单个数据根据ID修改
     * <p>
     * 1、入参数非必填参数为空不修改
     * 2、未注明为非必填的参数都为必填
     * </p>
     *
     * @param seWordReq 中文切词词典表单个数据信息
     * @return com.zenronix.se.behavior.thesaurus.bo.SeWordRspBO
     **/
    @PostMapping("updateSeParticiple")
    SeWordRspBO updateSeParticiple(@RequestBody SeWordReqBO seWordReq);

    /**
     * 中文切词词典表单个数据新增或修改能力服务
     * <p>
     * 1、ID为空则新增，反之则修改
     * </p>
     *
     * @param seWordReq 中文切词词典表单个数据信息
     * @return com.zenronix.se.behavior.thesaurus.bo.SeWordRspBO
     **/
    @PostMapping("saveSeParticiple")
    SeWordRspBO saveSeParticiple(@RequestBody SeWordReqBO seWordReq);

    /**
     * 中文切词词典表删除能力服务
     * <p>
     * 1、根据ID删除
     * 2、传入词ID、词，根据词ID删除
     * </p>
     *
     * @param seWordReq 中文切词词典表删除数据信息
     * @return com.zenronix.se.behavior.thesaurus.bo.SeWordRspBO
     **/
    @PostMapping("deleteSeParticiple")
    SeWordRspBO deleteSeParticiple(@RequestBody SeWordReqBO seWordReq);

    /**
     * 近义词文件导出ftp服务
     *
     * @return
     */
    @PostMapping("synonymFile")
    SeRemoteSynonymRspBo synonymFile();

    /**
     * 生成近义词fst能力
     *
     * @param remoteSynonymReqBo
     * @return
     */
    @PostMapping("rewriteFile")
    RspUccBo rewriteFile(@RequestBody SeRemoteSynonymReqBo remoteSynonymReqBo);

    /**
     * 阿里云-大模型同义词询问
     *
     * @param seChatGptWordReqBO 起始页
     * @return
     */
    @PostMapping("aliWord")
    RspUccBo aliWord(@RequestBody SeChatGptWordReqBO seChatGptWordReqBO);

    /**
     * chatgpt词库-询问
     *
     * @param startPage 起始页
     * @return
     */
    @PostMapping("chatGptWord")
    RspUccBo chatGptWord(@RequestBody Integer startPage);
}
