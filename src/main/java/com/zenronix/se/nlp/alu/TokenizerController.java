/*
 * Groups three tokenizer endpoints under /tokenizer, all taking a TokenizerReqBo. The paths stand,
 * nlp and corpus map to standTokenizer, nlpTokenizer and tokenizerCorpus on one injected
 * TokenizerService. The controller only binds the body and returns the service's result unchanged.
 */
package com.zenronix.se.nlp.alu;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.nlp.alu.intfs.TokenizerService;
import com.zenronix.se.nlp.alu.req.TokenizerReqBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("tokenizer")
public class TokenizerController {

    @Autowired
    private TokenizerService tokenizerService;

    @RequestMapping(value = "stand")
    @BusiResponseBody
    public Object standTokenizer(@RequestBody TokenizerReqBo reqBo) {
        return tokenizerService.standTokenizer(reqBo);
    }

    @RequestMapping(value = "nlp")
    @BusiResponseBody
    public Object nlpTokenizer(@RequestBody TokenizerReqBo reqBo) {
        return tokenizerService.nlpTokenizer(reqBo);
    }

    /**
     * As with the other two, any HTTP method is accepted here, since the mapping sets none.
     */
    @RequestMapping(value = "corpus")
    @BusiResponseBody
    public Object tokenizerCorpus(@RequestBody TokenizerReqBo reqBo) {
        return tokenizerService.tokenizerCorpus(reqBo);
    }

}
