/*
 * Declares the contract for word entries, where one request type, SeWordReqBO, drives single, list
 * and paged lookups plus add, update, save and delete, each returning SeWordRspBO except the
 * lookups. Separate methods handle a remote synonym file, read without input and rewritten from
 * SeRemoteSynonymReqBo, and batch word jobs keyed by a start page.
 */
package com.zenronix.se.behavior.thesaurus;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.behavior.thesaurus.bo.SeChatGptWordReqBO;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymReqBo;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymRspBo;
import com.zenronix.se.behavior.thesaurus.bo.SeWordBO;
import com.zenronix.se.behavior.thesaurus.bo.SeWordListRspBO;
import com.zenronix.se.behavior.thesaurus.bo.SeWordReqBO;
import com.zenronix.se.behavior.thesaurus.bo.SeWordRspBO;

public interface SeWordService {
    SeWordRspBO querySeParticipleSingle(SeWordReqBO seParticipleReqBO);

    SeWordListRspBO querySeParticipleList(SeWordReqBO seParticipleReqBO);

    RspPage<SeWordBO> querySeParticipleListPage(SeWordReqBO seParticipleReqBO);

    SeWordRspBO addSeParticiple(SeWordReqBO seParticipleReqBO);

    SeWordRspBO updateSeParticiple(SeWordReqBO seParticipleReqBO);

    SeWordRspBO saveSeParticiple(SeWordReqBO seParticipleReqBO);

    SeWordRspBO deleteSeParticiple(SeWordReqBO seParticipleReqBO);

    SeRemoteSynonymRspBo synonymFile();

    RspUccBo rewriteFile(SeRemoteSynonymReqBo seRemoteSynonymReqBo);

    /**
     * Takes the start page directly, whereas aliWord receives it wrapped in SeChatGptWordReqBO.
     */
    RspUccBo chatGptWord(Integer startPage);

    RspUccBo aliWord(SeChatGptWordReqBO chatGptWordReqBO);
}
