/*
 * Exposes seven /generate endpoints: commodity, brand, catalog, vendor, color, model and spec.
 * Each picks one QueryCorpusDataService implementation by a bean name taken from
 * GenerateResourceEnum and calls its saveDataToTxt with the request. All handlers share one
 * injected map of services and the same QueryCorpusDataReqBo request type, so they differ only in
 * which enum constant selects the service.
 */
package com.zenronix.se.nlp.alu;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.nlp.alu.common.GenerateResourceEnum;
import com.zenronix.se.nlp.alu.intfs.QueryCorpusDataService;
import com.zenronix.se.nlp.alu.req.QueryCorpusDataReqBo;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("generate")
public class QueryCorpusDataController {

    // Corpus services keyed by bean name
    @Autowired
    private Map<String, QueryCorpusDataService> corpusDataServiceMap;

    /**
     * The constant COMMOIDTY is looked up here. Its service name must equal a registered bean
     * name; otherwise get returns null and saveDataToTxt throws NullPointerException.
     */
    @RequestMapping(value = "commodity")
    @BusiResponseBody
    public Object generateCorpusCommodity(@RequestBody QueryCorpusDataReqBo reqBo) {
        return corpusDataServiceMap.get(GenerateResourceEnum.COMMOIDTY.getServiceName()).saveDataToTxt(reqBo);
    }

    @RequestMapping(value = "brand")
    @BusiResponseBody
    public Object generateCorpusBrand(@RequestBody QueryCorpusDataReqBo reqBo) {
        return corpusDataServiceMap.get(GenerateResourceEnum.BRAND.getServiceName()).saveDataToTxt(reqBo);
    }

    @RequestMapping(value = "catalog")
    @BusiResponseBody
    public Object generateCorpusCatalog(@RequestBody QueryCorpusDataReqBo reqBo) {
        return corpusDataServiceMap.get(GenerateResourceEnum.CATALOG.getServiceName()).saveDataToTxt(reqBo);
    }

    /**
     * Like the other handlers, this one accepts any HTTP method because the mapping sets none.
     */
    @RequestMapping(value = "vendor")
    @BusiResponseBody
    public Object generateCorpusVendor(@RequestBody QueryCorpusDataReqBo reqBo) {
        return corpusDataServiceMap.get(GenerateResourceEnum.VENDOR.getServiceName()).saveDataToTxt(reqBo);
    }

    @RequestMapping(value = "color")
    @BusiResponseBody
    public Object generateCorpusColor(@RequestBody QueryCorpusDataReqBo reqBo) {
        return corpusDataServiceMap.get(GenerateResourceEnum.COLOR.getServiceName()).saveDataToTxt(reqBo);
    }

    @RequestMapping(value = "model")
    @BusiResponseBody
    public Object generateCorpusModel(@RequestBody QueryCorpusDataReqBo reqBo) {
        return corpusDataServiceMap.get(GenerateResourceEnum.MODEL.getServiceName()).saveDataToTxt(reqBo);
    }

    /**
     * As with every handler here, the map lookup happens on each request rather than once at
     * startup.
     */
    @RequestMapping(value = "spec")
    @BusiResponseBody
    public Object generateCorpusSpec(@RequestBody QueryCorpusDataReqBo reqBo) {
        return corpusDataServiceMap.get(GenerateResourceEnum.SPEC.getServiceName()).saveDataToTxt(reqBo);
    }

}
