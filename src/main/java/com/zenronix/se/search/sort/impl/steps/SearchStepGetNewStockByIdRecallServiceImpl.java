/*
 * Collects SKU ids for a stock filter: SKUs with source 2 are checked against their supplier's
 * stock service, and all other SKUs are accepted by external id. Source-2 SKUs are grouped by
 * supplier into request batches of a configured size. Only the first N vendors of esbVendorBoList
 * are called, with N taken from config, and each call sends one batch with the vendor's
 * province_city_county area. Returned ids whose stock state is not 34 are appended to the caller's
 * getNewStockByIdSkuIdList, which is the method's only output.
 */
package com.zenronix.se.search.sort.impl.steps;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.base.ability.bo.SeEsbVendorBo;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSearchReqBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.annotation.SearchLinkLog;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepGetNewStockByIdRecallService;
import com.zenronix.se.search.util.esb.ESBParamUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

@Service
@Slf4j
public class SearchStepGetNewStockByIdRecallServiceImpl implements SearchStepGetNewStockByIdRecallService {

    /**
     * Falls back to a path under the ESB_ACCESS_IP property when search.recall.getNewStockById.url
     * is not set.
     */
    @Value("${search.recall.getNewStockById.url:${ESB_ACCESS_IP}/OSN/api/getNewStockById/v1}")
    private String getNewStockByIdUrl;

    @Autowired
    private SearchProcessConfig searchProcessConfig;


    @Override
    @SearchLinkLog(desc = "有无货过滤")
    public void getNewStockByIdRecall(SeSearchReqBO reqBO, SeSearchRspBO rspBO,
                                      List<String> getNewStockByIdSkuIdList, List<SeEsbVendorBo> esbVendorBoList) {
        try {
            List<SeQuerySkuBO> skuList = rspBO.getSkuList();
            Map<String, List<JSONArray>> getNewStockByIdMap = new HashMap<>();
            for (SeQuerySkuBO sku : skuList){
                if(sku.getSkuSource() == 2){
                    JSONObject bo = new JSONObject();
                    bo.put("skuId", sku.getExtSkuId());
                    // The stock is asked for one piece.
                    bo.put("num", 1);
                    if(getNewStockByIdMap.containsKey(String.valueOf(sku.getSupplierId()))){
                        List<JSONArray> list = getNewStockByIdMap.get(String.valueOf(sku.getSupplierId()));
                        String getNewStockByIdSize = searchProcessConfig.getSort().get(reqBO.getSeChannelType()).searchRecallGetNewStockByIdSize;
                        // A new batch starts only when the last one holds exactly the configured
                        // size; with size 50, 120 SKUs of one supplier give batches of 50, 50 and
                        // 20.
                        if(list.get(list.size() - 1).size() == Integer.parseInt(getNewStockByIdSize)){
                            JSONArray array = new JSONArray();
                            array.add(bo);
                            list.add(array);
                        }else {
                            list.get(list.size() - 1).add(bo);
                        }
                        getNewStockByIdMap.put(String.valueOf(sku.getSupplierId()), list);
                    }else {
                        List<JSONArray> list = new LinkedList<>();
                        JSONArray array = new JSONArray();
                        array.add(bo);
                        list.add(array);
                        getNewStockByIdMap.put(String.valueOf(sku.getSupplierId()), list);
                    }
                }else {
                    // SKUs from other sources skip the remote check and go straight to the output
                    // list.
                    getNewStockByIdSkuIdList.add(sku.getExtSkuId());
                }
            }
            String getNewStockByIdNumber = searchProcessConfig.getSort().get(reqBO.getSeChannelType()).searchRecallGetNewStockByIdNumber;
            // Suppliers are matched to vendors by comparing supplierId and vendorId as strings.
            // Source-2 SKUs whose supplier is not among the first N vendors are never queried, so
            // they never reach the output.
            for(int i=0; i<Math.min(Integer.parseInt(getNewStockByIdNumber), esbVendorBoList.size()); i++){
                SeEsbVendorBo esbVendorBo = esbVendorBoList.get(i);
                List<JSONArray> getNewStockByIdList = getNewStockByIdMap.get(String.valueOf(esbVendorBo.getVendorId()));
                if(!ObjectUtils.isEmpty(getNewStockByIdList)){
                    for(JSONArray reqArray : getNewStockByIdList){
                        JSONObject req = new JSONObject();
                        req.put("skuNums", reqArray);
                        req.put("area", esbVendorBo.getProvince() + "_" + esbVendorBo.getCity() + "_" + esbVendorBo.getCounty());
                        // 查询并处理
                        JSONObject rsp = ESBParamUtil.callAbility(getNewStockByIdUrl, esbVendorBo.getHsn(), req.toJSONString());
                        if(rsp != null && !ObjectUtils.isEmpty(rsp.get("result"))){
                            // Parse errors are caught per batch, so one malformed response only
                            // loses that batch's ids.
                            try {
                                JSONArray result = rsp.getJSONArray("result");
                                for (Object resultOne : result){
                                    JSONObject one = JSON.parseObject(JSON.toJSONString(resultOne));
                                    // Objects.equals matches only an Integer 34, so a state sent
                                    // as the string "34" would count as different and its SKU
                                    // would be kept.
                                    if(!Objects.equals(one.get("stockStateId"), 34)){
                                        getNewStockByIdSkuIdList.add(one.getString("skuId"));
                                    }
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                                log.warn("供应商返回数据处理异常 ex:{} rsp:{}", e.getMessage(), rsp);
                            }
                        }
                    }
                }

            }
        }catch (Exception e){
            log.error("供应商有货查询异常！ex:{}", e.getMessage());
            e.printStackTrace();
            // Any other failure, such as missing channel config or a non-numeric size, aborts the
            // step; ids already added to the output list stay there.
            throw new SeBusinessException("供应商有货查询异常！");
        }
    }
}
