/*
 * Exposes one endpoint, add/dictionary, that binds the JSON request body to AddToDictionaryReqBo
 * and passes it to the injected AddToDictionaryService, returning the result of addDictionary
 * unchanged; the controller keeps no state of its own.
 */
package com.zenronix.se.nlp;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.nlp.intfs.AddToDictionaryService;
import com.zenronix.se.nlp.req.AddToDictionaryReqBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("add")
public class AddToDictionaryController {
    @Autowired private AddToDictionaryService addToDictionaryService;

    /**
     * No HTTP method is restricted, so any method on this path reaches the handler.
     */
    @BusiResponseBody
    @RequestMapping("dictionary")
    public Object standTokenizer(@RequestBody AddToDictionaryReqBo reqBo){
        return addToDictionaryService.addDictionary(reqBo);
    }
}
