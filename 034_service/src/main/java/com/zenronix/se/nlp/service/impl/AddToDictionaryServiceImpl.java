/*
 * Checks a request to add words to the custom dictionary and passes valid ones to the injected
 * component. The response code is "0" when the words are non-empty and the word type maps to a
 * HanLP Nature, and "1" otherwise.
 */
package com.zenronix.se.nlp.service.impl;

import com.hankcs.hanlp.corpus.tag.Nature;
import com.zenronix.se.nlp.intfs.AddToDictionaryService;
import com.zenronix.se.nlp.req.AddToDictionaryReqBo;
import com.zenronix.se.nlp.rsp.AddToDictionaryRspBo;
import com.zenronix.se.nlp.service.component.AddToDictionaryComponent;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class AddToDictionaryServiceImpl implements AddToDictionaryService {

    @Autowired
    private AddToDictionaryComponent addToDictionaryComponent;


    @Override
    public AddToDictionaryRspBo addDictionary(AddToDictionaryReqBo reqBo) {
        AddToDictionaryRspBo rspBo = new AddToDictionaryRspBo();
        // Nature.fromString yields null for a code that matches no nature, and that null is caught
        // by the check below. A null word type fails earlier, on getCode(), with a
        // NullPointerException.
        Nature nature = Nature.fromString(reqBo.getWordType().getCode());

        // Empty or null words take the same branch as an unknown type, so both cases return the
        // "unsupported entity type" message.
        if (!StringUtils.isEmpty(reqBo.getWords()) && null != nature) {
            addToDictionaryComponent.addToDic(reqBo.getWords(), reqBo.getWordType());
        } else {
            rspBo.setCode("1");
            rspBo.setMessage("系统暂时不支持的实体类型...");
            return rspBo;
        }


        rspBo.setCode("0");
        rspBo.setMessage("成功");

        return rspBo;
    }

}
