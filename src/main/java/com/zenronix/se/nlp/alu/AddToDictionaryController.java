/*
 * Exposes one HTTP endpoint, /add/dictionary. It binds the JSON body to an AddToDictionaryReqBo,
 * passes it unchanged to the injected AddToDictionaryService, and returns whatever addDictionary
 * yields.
 */
package com.zenronix.se.nlp.alu;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.nlp.alu.intfs.AddToDictionaryService;
import com.zenronix.se.nlp.alu.req.AddToDictionaryReqBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("add")
public class AddToDictionaryController {

    @Autowired
    private AddToDictionaryService addToDictionaryService;

    /**
     * No HTTP method is set on either mapping, so requests of any method reach this handler.
     */
    @RequestMapping(value = "dictionary")
    @BusiResponseBody
    public Object standTokenizer(@RequestBody AddToDictionaryReqBo reqBo) {
        return addToDictionaryService.addDictionary(reqBo);
    }

}
