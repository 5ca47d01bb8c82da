/*
 * Manages the initial dictionary over HTTP. Each POST handler binds a JSON body to SeInitDicReqBO,
 * passes it to the one injected SeParticipleService and returns its response. The same request
 * type serves export, single and list queries, paging, and the add, update, save and delete
 * operations, so the service decides which fields matter for each call.
 */
package com.zenronix.se.demo.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.app.ability.SeParticipleService;
import com.zenronix.se.base.ability.bo.RspUccPageBo;
import com.zenronix.se.behavior.ability.bo.ComUocFileUploadAppRspBO;
import com.zenronix.se.behavior.ability.bo.SeInitDicBO;
import com.zenronix.se.behavior.ability.bo.SeInitDicListRspBO;
import com.zenronix.se.behavior.ability.bo.SeInitDicReqBO;
import com.zenronix.se.behavior.ability.bo.SeInitDicRspBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 初始词库接口
 */
@RestController
@RequestMapping("/seParticiple")
public class SeParticipleControlller {
    /**
     * Spring sets this field by injection, and every handler calls it.
     */
    @Autowired
    private SeParticipleService seParticipleService;

    @PostMapping("/dicExport")
    @BusiResponseBody
    public ComUocFileUploadAppRspBO dicExport(@RequestBody SeInitDicReqBO seInitDicReqBO) {
        // Export returns an upload-style response type, ComUocFileUploadAppRspBO, rather than
        // dictionary entries.
        return seParticipleService.dicExport(seInitDicReqBO);
    }

    /**
     * 初始词库详情信息查询单体服务
     *
     * @param seInitDicReqBO
     * @return com.zenronix.se.behavior.ability.bo.SeInitDicRspBO
     */
    @PostMapping("/querySeInitDicSingle")
    @BusiResponseBody
    public SeInitDicRspBO querySeInitDicSingle(@RequestBody SeInitDicReqBO seInitDicReqBO) {
        // Returns a single-record response type, distinct from the list wrapper of
        // querySeInitDicList.
        return seParticipleService.querySeInitDicSingle(seInitDicReqBO);
    }

    /**
     * 初始词库信息查询（查询列表）
     *
     * @param seInitDicReqBO
     * @return com.zenronix.se.behavior.ability.bo.SeInitDicListRspBO
     */
    @PostMapping("/querySeInitDicList")
    @BusiResponseBody
    public SeInitDicListRspBO querySeInitDicList(@RequestBody SeInitDicReqBO seInitDicReqBO) {
        // Returns the whole list wrapper; querySeInitDicListPage is the paged counterpart.
        return seParticipleService.querySeInitDicList(seInitDicReqBO);
    }

    /**
     * 初始词库列表(分页)
     * @param seInitDicReqBO
     * @return
     */
    @PostMapping("/querySeInitDicListPage")
    @BusiResponseBody
    public RspUccPageBo<SeInitDicBO> querySeInitDicListPage(@RequestBody SeInitDicReqBO seInitDicReqBO) {
        // Returns RspUccPageBo of SeInitDicBO, the same page wrapper the correction-word listing
        // uses.
        return seParticipleService.querySeInitDicListPage(seInitDicReqBO);
    }

    /**
     * 初始词库新增单体服务
     *
     * @param seInitDicReqBO
     * @return com.zenronix.se.behavior.ability.bo.SeInitDicRspBO
     */
    @PostMapping("/addSeInitDic")
    @BusiResponseBody
    public SeInitDicRspBO addSeInitDic(@RequestBody SeInitDicReqBO seInitDicReqBO) {
        // All four write operations return SeInitDicRspBO, so a caller reads the result the same
        // way for each.
        return seParticipleService.addSeInitDic(seInitDicReqBO);
    }

    /**
     * 初始词库修改单体服务
     *
     * @param seInitDicReqBO
     * @return com.zenronix.se.behavior.ability.bo.SeInitDicRspBO
     */
    @PostMapping("/updateSeInitDic")
    @BusiResponseBody
    public SeInitDicRspBO updateSeInitDic(@RequestBody SeInitDicReqBO seInitDicReqBO) {
        return seParticipleService.updateSeInitDic(seInitDicReqBO);
    }

    /**
     * 初始词库保存单体服务
     *
     * @param seInitDicReqBO
     * @return com.zenronix.se.behavior.ability.bo.SeInitDicRspBO
     */
    @PostMapping("/saveSeInitDic")
    @BusiResponseBody
    public SeInitDicRspBO saveSeInitDic(@RequestBody SeInitDicReqBO seInitDicReqBO) {
        // Save is its own endpoint next to add and update, and this controller adds no logic to
        // choose between them.
        return seParticipleService.saveSeInitDic(seInitDicReqBO);
    }

    /**
     * 初始词库删除单体服务
     *
     * @param seInitDicReqBO
     * @return com.zenronix.se.behavior.ability.bo.SeInitDicRspBO
     */
    @PostMapping("/deleteSeInitDic")
    @BusiResponseBody
    public SeInitDicRspBO deleteSeInitDic(@RequestBody SeInitDicReqBO seInitDicReqBO) {
        // Delete uses the same request type as the queries, and the service picks the fields that
        // select the records.
        return seParticipleService.deleteSeInitDic(seInitDicReqBO);
    }

}
