/*
 * Exposes textCatalog/classify, which reuses the corpus request type QueryCorpusDataReqBo and
 * returns the result of TextCategorizationService.saveDataToTxt unchanged.
 */
package com.zenronix.se.nlp;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.nlp.intfs.TextCategorizationService;
import com.zenronix.se.nlp.req.QueryCorpusDataReqBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("textCatalog")
public class TextCategorizationController {
    /**
     * One TextCategorizationService bean is injected directly, whereas the corpus controller
     * selects its QueryCorpusDataService implementation from a map keyed by bean name.
     */
    @Autowired
    private TextCategorizationService textCategorizationService;

    @BusiResponseBody
    @RequestMapping("classify")
    public Object generateClassifyCorpus(@RequestBody QueryCorpusDataReqBo reqBo){
        return textCategorizationService.saveDataToTxt(reqBo);
    }
}
