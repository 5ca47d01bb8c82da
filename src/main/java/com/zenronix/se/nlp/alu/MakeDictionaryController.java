/*
 * Routes four /dictionary/make* endpoints to different MakeDictionaryService implementations. Each
 * handler picks its service by looking up a bean name from MakeDictionaryEnum in a map of all such
 * services. Every handler passes the same MakeDictionaryReqBo type through and returns the chosen
 * service's makeDictionary result.
 */
package com.zenronix.se.nlp.alu;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.nlp.alu.common.MakeDictionaryEnum;
import com.zenronix.se.nlp.alu.intfs.MakeDictionaryService;
import com.zenronix.se.nlp.alu.req.MakeDictionaryReqBo;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("dictionary")
public class MakeDictionaryController {

    // Dictionary services keyed by bean name
    @Autowired
    private Map<String, MakeDictionaryService> makeDictionaryServiceMap;

    /**
     * Spring fills the map with every MakeDictionaryService bean, keyed by bean name. A lookup
     * therefore succeeds only when the enum's service name exactly matches a registered bean name;
     * otherwise get returns null and the call below throws NullPointerException.
     */
    @RequestMapping(value = "makeCustomer")
    @BusiResponseBody
    public Object makeCustomer(@RequestBody MakeDictionaryReqBo reqBo) {
        return makeDictionaryServiceMap.get(MakeDictionaryEnum.CUSTOMER.getServiceName()).makeDictionary(reqBo);
    }

    @RequestMapping(value = "makeBrand")
    @BusiResponseBody
    public Object makeBrand(@RequestBody MakeDictionaryReqBo reqBo) {
        return makeDictionaryServiceMap.get(MakeDictionaryEnum.BRAND.getServiceName()).makeDictionary(reqBo);
    }

    @RequestMapping(value = "makeCatalog")
    @BusiResponseBody
    public Object makeCatalog(@RequestBody MakeDictionaryReqBo reqBo) {
        return makeDictionaryServiceMap.get(MakeDictionaryEnum.CATALOG.getServiceName()).makeDictionary(reqBo);
    }

    @RequestMapping(value = "makeColor")
    @BusiResponseBody
    public Object makeColor(@RequestBody MakeDictionaryReqBo reqBo) {
        return makeDictionaryServiceMap.get(MakeDictionaryEnum.COLOR.getServiceName()).makeDictionary(reqBo);
    }

}
