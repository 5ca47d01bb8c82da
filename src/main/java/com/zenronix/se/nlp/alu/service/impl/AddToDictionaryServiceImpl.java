/*
 * Adds words to the dictionary under a requested entity type. The type's code is first mapped to a
 * HanLP Nature. The component receives the words and type only when words are present and that
 * mapping succeeds, and then code "0" is returned; otherwise code "1" is returned and nothing is
 * added.
 */
package com.zenronix.se.nlp.alu.service.impl;

import com.hankcs.hanlp.corpus.tag.Nature;
import com.zenronix.se.nlp.alu.intfs.AddToDictionaryService;
import com.zenronix.se.nlp.alu.req.AddToDictionaryReqBo;
import com.zenronix.se.nlp.alu.rsp.AddToDictionaryRspBo;
import com.zenronix.se.nlp.alu.service.component.AddToDictionaryComponent;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class AddToDictionaryServiceImpl implements AddToDictionaryService {

    @Autowired
    private AddToDictionaryComponent addToDictionaryComponent;

    @Override
    public AddToDictionaryRspBo addDictionary(AddToDictionaryReqBo addToDictionaryReqBo) {
        AddToDictionaryRspBo addToDictionaryRspBo = new AddToDictionaryRspBo();
        // Parsing runs before the emptiness check, so the word type must be set even when no words
        // are given; a code matching no Nature yields null and is handled as unsupported.
        Nature nature = Nature.fromString(addToDictionaryReqBo.getWordType().getCode());
        if(!StringUtils.isEmpty(addToDictionaryReqBo.getWords()) && nature != null)
        {
            // The request's own word type goes on to the component, not the parsed Nature.
            addToDictionaryComponent.addToDic(addToDictionaryReqBo.getWords(),addToDictionaryReqBo.getWordType());
        }
        else
        {
            addToDictionaryRspBo.setCode("1");
            addToDictionaryRspBo.setMessage("系统暂时不支持的实体类型...");
            return addToDictionaryRspBo;
        }

        addToDictionaryRspBo.setCode("0");
        addToDictionaryRspBo.setMessage("成功");
        return addToDictionaryRspBo;
    }
}
