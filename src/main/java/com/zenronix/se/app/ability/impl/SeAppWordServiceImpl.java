/*
 * A REST facade that exposes the word service as POST endpoints: single, list and paged queries,
 * add, update, save and delete, a synonym file, a rewrite file and two word-generation calls. Each
 * handler passes its request body unchanged to the injected SeWordService and returns that
 * service's response as it comes back. All validation, storage and remote work happen in that
 * service, and this class keeps no state of its own between calls.
 */
package com.zenronix.se.app.ability.impl;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.app.ability.SeAppWordService;
import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.behavior.thesaurus.SeWordService;
import com.zenronix.se.behavior.thesaurus.bo.SeChatGptWordReqBO;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymReqBo;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymRspBo;
import com.zenronix.se.behavior.thesaurus.bo.SeWordBO;
import com.zenronix.se.behavior.thesaurus.bo.SeWordListRspBO;
import com.zenronix.se.behavior.thesaurus.bo.SeWordReqBO;
import com.zenronix.se.behavior.thesaurus.bo.SeWordRspBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Each endpoint path is the class-level prefix followed by the method's mapping, such as
 * .../SeAppWordService/querySeParticipleSingle, and each one accepts only POST.
 */
@RestController
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeAppWordService")
public class SeAppWordServiceImpl implements SeAppWordService {

    @Autowired
    private SeWordService seWordService;

    /**
     * The same SeWordReqBO type serves the single, list, paged, add, update, save and delete
     * endpoints; which of its fields are used depends on the service method it is forwarded to.
     */
    @PostMapping(value = "querySeParticipleSingle")
    public SeWordRspBO querySeParticipleSingle(@RequestBody SeWordReqBO seWordReqBO) {
        return seWordService.querySeParticipleSingle(seWordReqBO);
    }

    @PostMapping(value = "querySeParticipleList")
    public SeWordListRspBO querySeParticipleList(@RequestBody SeWordReqBO seWordReqBO) {
        return seWordService.querySeParticipleList(seWordReqBO);
    }

    @PostMapping(value = "querySeParticipleListPage")
    public RspPage<SeWordBO> querySeParticipleListPage(@RequestBody SeWordReqBO seWordReqBO) {
        return seWordService.querySeParticipleListPage(seWordReqBO);
    }

    @PostMapping(value = "addSeParticiple")
    public SeWordRspBO addSeParticiple(@RequestBody SeWordReqBO seWordReqBO) {
        return seWordService.addSeParticiple(seWordReqBO);
    }

    @PostMapping(value = "updateSeParticiple")
    public SeWordRspBO updateSeParticiple(@RequestBody SeWordReqBO seWordReqBO) {
        return seWordService.updateSeParticiple(seWordReqBO);
    }

    @PostMapping(value = "saveSeParticiple")
    public SeWordRspBO saveSeParticiple(@RequestBody SeWordReqBO seWordReqBO) {
        return seWordService.saveSeParticiple(seWordReqBO);
    }

    @PostMapping(value = "deleteSeParticiple")
    public SeWordRspBO deleteSeParticiple(@RequestBody SeWordReqBO seWordReqBO) {
        return seWordService.deleteSeParticiple(seWordReqBO);
    }

    /**
     * This endpoint reads no request body, so the service builds the synonym file response without
     * any input from the caller.
     */
    @PostMapping(value = "synonymFile")
    public SeRemoteSynonymRspBo synonymFile() {
        return seWordService.synonymFile();
    }

    /**
     * The synonym request BO is forwarded unchanged, and the generic RspUccBo from the service is
     * returned as the reply.
     */
    @PostMapping(value = "rewriteFile")
    public RspUccBo rewriteFile(@RequestBody SeRemoteSynonymReqBo seRemoteSynonymReqBo) {
        return seWordService.rewriteFile(seRemoteSynonymReqBo);
    }

    @PostMapping(value = "aliWord")
    public RspUccBo aliWord(@RequestBody SeChatGptWordReqBO seChatGptWordReqBO) {
        return seWordService.aliWord(seChatGptWordReqBO);
    }

    /**
     * The body is bound as a bare Integer rather than an object, so the caller posts a plain JSON
     * number such as 1 to set startPage.
     */
    @PostMapping(value = "chatGptWord")
    public RspUccBo chatGptWord(@RequestBody Integer startPage) {
        return seWordService.chatGptWord(startPage);
    }
}
