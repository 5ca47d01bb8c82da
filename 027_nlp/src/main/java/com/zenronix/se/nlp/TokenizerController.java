/*
 * Offers three tokenizer endpoints under tokenizer, stand, nlp and corpus, which all bind the JSON
 * body to TokenizerReqBo and call the matching method of one injected TokenizerService, returning
 * its result unchanged; the path alone chooses which tokenizer method the service runs.
 */
package com.zenronix.se.nlp;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.nlp.intfs.TokenizerService;
import com.zenronix.se.nlp.req.TokenizerReqBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("tokenizer")
public class TokenizerController {
    @Autowired private TokenizerService tokenizerService;

    @BusiResponseBody
    @RequestMapping("stand")
    public Object standTokenizer(@RequestBody TokenizerReqBo reqBo){
        return tokenizerService.standTokenizer(reqBo);
    }

    @BusiResponseBody
    @RequestMapping("nlp")
    public Object nlpTokenizer(@RequestBody TokenizerReqBo reqBo){
        return tokenizerService.nlpTokenizer(reqBo);
    }

    /**
     * Uses the same request type as the two endpoints above; only the service method,
     * tokenizerCorpus, differs.
     */
    @BusiResponseBody
    @RequestMapping("corpus")
    public Object tokenizerCorpus(@RequestBody TokenizerReqBo reqBo){
        return tokenizerService.tokenizerCorpus(reqBo);
    }
}
