/*
 * Runs entity recognition locally and is registered only when sys.nlp.type is "zenronix". doNer
 * segments the trimmed query with TokenizerService's NLP tokenizer, and convertRspBo maps each
 * term, in order, to its word and an entity tag looked up from the term's nature. Every term
 * becomes one entry, so the list covers all words of the query, not only named entities.
 */
package com.zenronix.se.nlp.alu.service.ner;

import com.hankcs.hanlp.seg.common.Term;
import com.zenronix.se.nlp.alu.common.NerTypeEnum;
import com.zenronix.se.nlp.alu.intfs.TokenizerService;
import com.zenronix.se.nlp.alu.req.EntityRecognitionReqBo;
import com.zenronix.se.nlp.alu.req.TokenizerReqBo;
import com.zenronix.se.nlp.alu.rsp.EntityRecognitionRspBo;
import com.zenronix.se.nlp.alu.rsp.NerDataRspBo;
import com.zenronix.se.nlp.alu.rsp.TokenizerRspBo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;

@Service
@ConditionalOnProperty(prefix = "sys.nlp", name = "type", havingValue = "zenronix")
public class SelfNerService implements INerPolicy {
    @Autowired
    private TokenizerService tokenizerService;

    @Override
    public EntityRecognitionRspBo doNer(EntityRecognitionReqBo erReqBo) {
        EntityRecognitionRspBo rspBo = new EntityRecognitionRspBo();
        TokenizerReqBo tokenizerReqBo = new TokenizerReqBo();
        tokenizerReqBo.setText(erReqBo.getQueryStr().trim());
        // The tokenizer's own code is not checked; this service always answers "0".
        TokenizerRspBo tokenizerRspBo = tokenizerService.nlpTokenizer(tokenizerReqBo);
        rspBo.setNerList(convertRspBo(tokenizerRspBo.getTerms()));
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }

    private List<NerDataRspBo> convertRspBo(List<Term> terms) {
        List<NerDataRspBo> nerDataRspBos = new ArrayList<>();
        for (Term term : terms) {
            NerDataRspBo rspBo = new NerDataRspBo();
            rspBo.setWord(term.word);
            // The tag is found by the nature's string form, and getName is called with no null
            // check, so every nature the tokenizer produces must match a NerTypeEnum code.
            NerTypeEnum typeEnum = NerTypeEnum.getNerTypeByCode(term.nature.toString());
            rspBo.setTag(typeEnum.getName());
            nerDataRspBos.add(rspBo);
        }
        return nerDataRspBos;
    }
}
