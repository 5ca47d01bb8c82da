/*
 * Writes corpus data to text for seven resource kinds, commodity, brand, catalog, vendor, color,
 * model and spec, each with its own endpoint under generate. All QueryCorpusDataService beans
 * arrive in one map keyed by bean name, and each handler looks up its implementation with the
 * service name of a GenerateResourceEnum constant before calling saveDataToTxt with the shared
 * request type. Another kind would follow the same pattern: an enum constant, a bean under its
 * service name and a handler here.
 */
package com.zenronix.se.nlp;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.nlp.common.GenerateResourceEnum;
import com.zenronix.se.nlp.intfs.QueryCorpusDataService;
import com.zenronix.se.nlp.req.QueryCorpusDataReqBo;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("generate")
public class QueryCorpusDataController {
    /**
     * Keys are Spring bean names; a service name with no matching bean makes get return null and
     * the saveDataToTxt call then throws NullPointerException.
     */
    @Autowired private Map<String, QueryCorpusDataService> corpusDataServiceMap;

    @BusiResponseBody
    @RequestMapping("commodity")
    public Object generateCorpusCommodity(@RequestBody QueryCorpusDataReqBo reqBo){
        // The constant is spelled COMMOIDTY; the lookup uses whatever service name that constant
        // returns.
        return corpusDataServiceMap.get(GenerateResourceEnum.COMMOIDTY.getServiceName()).saveDataToTxt(reqBo);
    }

    @BusiResponseBody
    @RequestMapping("brand")
    public Object generateCorpusBrand(@RequestBody QueryCorpusDataReqBo reqBo){
        return corpusDataServiceMap.get(GenerateResourceEnum.BRAND.getServiceName()).saveDataToTxt(reqBo);
    }

    @BusiResponseBody
    @RequestMapping("catalog")
    public Object generateCorpusCatalog(@RequestBody QueryCorpusDataReqBo reqBo){
        return corpusDataServiceMap.get(GenerateResourceEnum.CATALOG.getServiceName()).saveDataToTxt(reqBo);
    }

    @BusiResponseBody
    @RequestMapping("vendor")
    public Object generateCorpusVendor(@RequestBody QueryCorpusDataReqBo reqBo){
        return corpusDataServiceMap.get(GenerateResourceEnum.VENDOR.getServiceName()).saveDataToTxt(reqBo);
    }

    @BusiResponseBody
    @RequestMapping("color")
    public Object generateCorpusColor(@RequestBody QueryCorpusDataReqBo reqBo){
        return corpusDataServiceMap.get(GenerateResourceEnum.COLOR.getServiceName()).saveDataToTxt(reqBo);
    }

    @BusiResponseBody
    @RequestMapping("model")
    public Object generateCorpusModel(@RequestBody QueryCorpusDataReqBo reqBo){
        return corpusDataServiceMap.get(GenerateResourceEnum.MODEL.getServiceName()).saveDataToTxt(reqBo);
    }

    @BusiResponseBody
    @RequestMapping("spec")
    public Object generateCorpusSpec(@RequestBody QueryCorpusDataReqBo reqBo){
        return corpusDataServiceMap.get(GenerateResourceEnum.SPEC.getServiceName()).saveDataToTxt(reqBo);
    }
}
