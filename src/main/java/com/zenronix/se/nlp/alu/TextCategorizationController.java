/*
 * Handles /textCatalog/classify by passing a QueryCorpusDataReqBo, the same request type the
 * /generate endpoints use, to TextCategorizationService.saveDataToTxt and returning its result.
 */
package com.zenronix.se.nlp.alu;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.nlp.alu.intfs.TextCategorizationService;
import com.zenronix.se.nlp.alu.req.QueryCorpusDataReqBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("textCatalog")
public class TextCategorizationController {

    @Autowired
    private TextCategorizationService textCategorizationService;

    /**
     * No HTTP method is set, so any method reaches this endpoint, and the controller does no work
     * beyond delegating.
     */
    @RequestMapping(value = "classify")
    @BusiResponseBody
    public Object generateClassifyCorpus(@RequestBody QueryCorpusDataReqBo reqBo) {
        return textCategorizationService.saveDataToTxt(reqBo);
    }

}
