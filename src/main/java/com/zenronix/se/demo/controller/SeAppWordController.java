/*
 * Publishes word-library operations under /seAppWord, each delegating to one injected service and
 * returning its result unchanged. The method-level mappings name no HTTP method, so any verb
 * reaches them. Most handlers bind a JSON body to a word request object; the synonym-file query
 * takes no body, the rewrite binds a synonym request, and the two model-question endpoints bind a
 * separate request type.
 */
package com.zenronix.se.demo.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.app.ability.SeAppWordService;
import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.behavior.thesaurus.bo.SeChatGptWordReqBO;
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

/**
 * 词库API
 **/
@RestController
@RequestMapping("seAppWord")
public class SeAppWordController {
    @Autowired
    private SeAppWordService seWordService;

    /**
     * @param seWordReqBO
     * @return
     * 查询词语--单条
     */
    @RequestMapping("/single")
    @BusiResponseBody
    public SeWordRspBO single(@RequestBody SeWordReqBO seWordReqBO){
        // Single, list and listPage take the same request type and differ only in the service
        // method, and so in whether one record, a full list or one page comes back.
        return seWordService.querySeParticipleSingle(seWordReqBO);
    }
    /**
     * @param seWordReqBO
     * @return
     * 查询词语--不分页
     */
    @RequestMapping("/list")
    @BusiResponseBody
    public SeWordListRspBO list(@RequestBody SeWordReqBO seWordReqBO){
        return seWordService.querySeParticipleList(seWordReqBO);
    }
    /**
     * @param seWordReqBO
     * @return
     * 查询词语--分页
     */
    @RequestMapping("/listPage")
    @BusiResponseBody
    public RspPage<SeWordBO> listPage(@RequestBody SeWordReqBO seWordReqBO){
        return seWordService.querySeParticipleListPage(seWordReqBO);
    }
    /**
     * 添加词语
     * @param seWordReqBO
     * @return
     */
    @RequestMapping("/add")
    @BusiResponseBody
    public SeWordRspBO add(@RequestBody SeWordReqBO seWordReqBO){
        // Add, update, save and delete all bind the same request type and do no checks here, so
        // the service alone decides what an empty or duplicate word does.
        return seWordService.addSeParticiple(seWordReqBO);
    }
    /**
     * 修改词语
     * @param seWordReqBO
     * @return
     */
    @RequestMapping("/update")
    @BusiResponseBody
    public SeWordRspBO update(@RequestBody SeWordReqBO seWordReqBO){
        return seWordService.updateSeParticiple(seWordReqBO);
    }
    /**
     * 保存词语
     * @param seWordReqBO
     * @return
     */
    @RequestMapping("/save")
    @BusiResponseBody
    public SeWordRspBO save(@RequestBody SeWordReqBO seWordReqBO){
        return seWordService.saveSeParticiple(seWordReqBO);
    }
    /**
     * 删除词语
     * @param seWordReqBO
     * @return
     */
    @RequestMapping("/delete")
    @BusiResponseBody
    public SeWordRspBO delete(@RequestBody SeWordReqBO seWordReqBO){
        return seWordService.deleteSeParticiple(seWordReqBO);
    }
    /**
     * 远程同义词文件查询
     * @return
     */
    @RequestMapping("/synonymFile")
    @BusiResponseBody
    public SeRemoteSynonymRspBo synonymFile(){
        // Takes no request body, so it can be called with an empty request.
        return seWordService.synonymFile();
    }
    /**
     * 远程同义词文件重写
     * @param seRemoteSynonymReqBo
     * @return
     */
    @RequestMapping("/rewriteFile")
    @BusiResponseBody
    public RspUccBo rewriteFile(@RequestBody SeRemoteSynonymReqBo seRemoteSynonymReqBo){
        // Returns the same generic response type as the two model-question endpoints.
        return seWordService.rewriteFile(seRemoteSynonymReqBo);
    }
    /**
     * 阿里云-大模型同义词询问
     * @return
     */
    @RequestMapping("/aliWord")
    @BusiResponseBody
    public RspUccBo aliWord(@RequestBody SeChatGptWordReqBO seChatGptWordReqBO){
        return seWordService.aliWord(seChatGptWordReqBO);
    }
    /**
     * chatgpt词库-询问
     * @return
     */
    @RequestMapping("/chatGptWord")
    @BusiResponseBody
    public RspUccBo chatGptWord(@RequestBody SeChatGptWordReqBO seChatGptWordReqBO) {
        // Only the start page from the body reaches the service; every other field of the bound
        // request is ignored here, unlike aliWord, which passes the whole object.
        return seWordService.chatGptWord(seChatGptWordReqBO.getStartPage());
    }
}
