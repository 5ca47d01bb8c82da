/*
 * Exposes CRUD and listing for participle records plus synonym file handling. Every handler passes
 * its argument straight to the one injected SeAppWordService and returns its result. The handlers
 * use plain RequestMapping with no method set, so Spring routes any HTTP method to them. Every
 * handler except synonymFile needs a request body, which Spring binds from JSON and rejects as a
 * bad request when it is missing.
 */
package com.zenronix.se.demo.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.app.ability.SeAppWordService;
import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymReqBo;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymRspBo;
import com.zenronix.se.behavior.thesaurus.bo.SeWordBO;
import com.zenronix.se.behavior.thesaurus.bo.SeWordListRspBO;
import com.zenronix.se.behavior.thesaurus.bo.SeWordReqBO;
import com.zenronix.se.behavior.thesaurus.bo.SeWordRspBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("seAppWord")
public class SeAppWordController {

    /**
     * Spring sets this field by injection; a controller built with new outside the container
     * leaves it null.
     */
    @Autowired
    private SeAppWordService seWordService;

    /**
     * 查询分词信息
     * @param seWordReqBO
     * @return
     */
    @RequestMapping("/single")
    @BusiResponseBody
    public SeWordRspBO single(@RequestBody SeWordReqBO seWordReqBO){
        // Single-record lookup; the service decides which fields of the request identify the
        // record.
        return seWordService.querySeParticipleSingle(seWordReqBO);
    }

    /**
     * 查询分词信息list
     * @param seWordReqBO
     * @return
     */
    @RequestMapping("/list")
    @BusiResponseBody
    public SeWordListRspBO list(@RequestBody SeWordReqBO seWordReqBO){
        return seWordService.querySeParticipleList(seWordReqBO);
    }

    /**
     * 查询分词信息list page
     * @param seWordReqBO
     * @return
     */
    @RequestMapping("/listPage")
    @BusiResponseBody
    public RspPage<SeWordBO> listPage(@RequestBody SeWordReqBO seWordReqBO){
        // Returns a page wrapper rather than a plain list; the paging itself is done by the
        // service.
        return seWordService.querySeParticipleListPage(seWordReqBO);
    }

    /**
     * 新增分词信息
     * @param seWordReqBO
     * @return
     */
    @RequestMapping("/add")
    @BusiResponseBody
    public SeWordRspBO add(@RequestBody SeWordReqBO seWordReqBO){
        return seWordService.addSeParticiple(seWordReqBO);
    }

    /**
     * 修改分词信息
     * @param seWordReqBO
     * @return
     */
    @RequestMapping("/update")
    @BusiResponseBody
    public SeWordRspBO update(@RequestBody SeWordReqBO seWordReqBO){
        return seWordService.updateSeParticiple(seWordReqBO);
    }

    /**
     * 保存分词信息
     * @param seWordReqBO
     * @return
     */
    @RequestMapping("/save")
    @BusiResponseBody
    public SeWordRspBO save(@RequestBody SeWordReqBO seWordReqBO){
        return seWordService.saveSeParticiple(seWordReqBO);
    }

    /**
     * 删除分词信息
     * @param seWordReqBO
     * @return
     */
    @RequestMapping("/delete")
    @BusiResponseBody
    public SeWordRspBO delete(@RequestBody SeWordReqBO seWordReqBO){
        // Delete takes the same request type as lookup, so the fields that select the record are
        // shared.
        return seWordService.deleteSeParticiple(seWordReqBO);
    }

    /**
     * 下载同义词文件
     * @return
     */
    @RequestMapping("/synonymFile")
    @BusiResponseBody
    public SeRemoteSynonymRspBo synonymFile(){
        // This handler takes no body, so it is the only one here that can be called without one;
        // the service alone decides which synonym content is returned.
        return seWordService.synonymFile();
    }

    /**
     * 改写同义词文件
     * @param seRemoteSynonymReqBo
     * @return
     */
    @RequestMapping("/rewriteFile")
    @BusiResponseBody
    public RspUccBo rewriteFile(@RequestBody SeRemoteSynonymReqBo seRemoteSynonymReqBo) {
        // Unlike the other handlers, this one returns RspUccBo, the shared base response type,
        // rather than a word-specific one.
        return seWordService.rewriteFile(seRemoteSynonymReqBo);
    }

}
