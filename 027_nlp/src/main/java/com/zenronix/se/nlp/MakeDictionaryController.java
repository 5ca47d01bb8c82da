/*
 * Builds dictionaries of four kinds, customer, brand, catalog and color, through four endpoints
 * under dictionary that share one request type. Instead of injecting each service separately, the
 * controller receives every MakeDictionaryService bean in one map and picks the implementation by
 * the service name a MakeDictionaryEnum constant supplies, so each path reaches a different
 * implementation of the same makeDictionary call.
 */
package com.zenronix.se.nlp;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.nlp.common.MakeDictionaryEnum;
import com.zenronix.se.nlp.intfs.MakeDictionaryService;
import com.zenronix.se.nlp.req.MakeDictionaryReqBo;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("dictionary")
public class MakeDictionaryController {
    /**
     * Spring fills this map with all MakeDictionaryService beans keyed by bean name; if an enum
     * service name matches no bean, get returns null and the handler throws NullPointerException.
     */
    @Autowired private Map<String, MakeDictionaryService> makeDictionaryServiceMap;

    @BusiResponseBody
    @RequestMapping("makeCustomer")
    public Object makeCustomer(@RequestBody MakeDictionaryReqBo reqBo){
        return makeDictionaryServiceMap.get(MakeDictionaryEnum.CUSTOMER.getServiceName()).makeDictionary(reqBo);
    }

    @BusiResponseBody
    @RequestMapping("makeBrand")
    public Object makeBrand(@RequestBody MakeDictionaryReqBo reqBo){
        return makeDictionaryServiceMap.get(MakeDictionaryEnum.BRAND.getServiceName()).makeDictionary(reqBo);
    }

    @BusiResponseBody
    @RequestMapping("makeCatalog")
    public Object makeCatalog(@RequestBody MakeDictionaryReqBo reqBo){
        return makeDictionaryServiceMap.get(MakeDictionaryEnum.CATALOG.getServiceName()).makeDictionary(reqBo);
    }

    @BusiResponseBody
    @RequestMapping("makeColor")
    public Object makeColor(@RequestBody MakeDictionaryReqBo reqBo){
        return makeDictionaryServiceMap.get(MakeDictionaryEnum.COLOR.getServiceName()).makeDictionary(reqBo);
    }
}
