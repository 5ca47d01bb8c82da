/*
 * Builds the list of SKU ids that may be shown for a request's delivery area by appending them to
 * the caller's checkAreaLimitSkuIdList. SKUs from source 2 are grouped per supplier into
 * fixed-size batches, and all other SKUs are added straight away. Each batch belonging to the
 * first configured number of vendors is then sent to the area-limit endpoint with that vendor's
 * location. Only ids the vendor reports as not restricted are appended, so supplier SKUs of
 * vendors outside that range never reach the list.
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
import com.zenronix.se.search.sort.impl.steps.api.SearchStepCheckAreaLimitRecallService;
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

@Slf4j
@Service
public class SearchStepCheckAreaLimitRecallServiceImpl implements SearchStepCheckAreaLimitRecallService {

    /**
     * The endpoint defaults to a path under the ESB_ACCESS_IP property when the dedicated key is
     * not set.
     */
    @Value("${search.recall.checkAreaLimit.url:${ESB_ACCESS_IP}/OSN/api/checkAreaLimit/v1}")
    private String checkAreaLimitUrl;

    @Autowired
    private SearchProcessConfig searchProcessConfig;


    @Override
    @SearchLinkLog(desc = "区域限制过滤")
    public void checkAreaLimitRecall(SeSearchReqBO reqBO, SeSearchRspBO rspBO , List<String> checkAreaLimitSkuIdList
            , List<SeEsbVendorBo> esbVendorBoList){
        try {
            List<SeQuerySkuBO> skuList = rspBO.getSkuList();
            Map<String, List<JSONArray>> checkAreaLimitMap = new HashMap<>();
            for (SeQuerySkuBO sku : skuList) {
                if (sku.getSkuSource() == 2){
                    // Map keys are the supplier id as text, which is also how the vendor lookup
                    // below builds its key, so both ids must render the same way to match.
                    if (checkAreaLimitMap.containsKey(String.valueOf(sku.getSupplierId()))){
                        List<JSONArray> list = checkAreaLimitMap.get(String.valueOf(sku.getSupplierId()));

                        String checkAreaLimitSize = searchProcessConfig.getSort().get(reqBO.getSeChannelType()).searchRecallCheckAreaLimitSize;
                        // A new batch starts only when the last one holds exactly the configured
                        // size: with size 50, 120 SKUs of one supplier become batches of 50, 50
                        // and 20.
                        if (list.get(list.size() - 1).size() == Integer.parseInt(checkAreaLimitSize)) {
                            JSONArray array = new JSONArray();
                            array.add(sku.getExtSkuId());

                            list.add(array);
                        }else {
                            list.get(list.size() - 1).add(sku.getExtSkuId());
                        }
                        checkAreaLimitMap.put(String.valueOf(sku.getSupplierId()), list);
                    }else {
                        List<JSONArray> list = new LinkedList<>();
                        JSONArray array = new JSONArray();
                        array.add(sku.getExtSkuId());
                        list.add(array);

                        checkAreaLimitMap.put(String.valueOf(sku.getSupplierId()), list);
                    }
                }else {
                    // SKUs not from source 2 skip the area check and are allowed without
                    // condition.
                    checkAreaLimitSkuIdList.add(sku.getExtSkuId());
                }
            }

            // 区域限制召回，对标的供应商进行多次调取
            String checkAreaLimitNumber = searchProcessConfig.getSort().get(reqBO.getSeChannelType()).searchRecallCheckAreaLimitNumber;
            // Only the first vendors in list order are queried: with a limit of 3 and 5 vendors,
            // indexes 0 to 2 are used.
            for (int i = 0; i < Math.min(Integer.parseInt(checkAreaLimitNumber), esbVendorBoList.size()); i++) {
                SeEsbVendorBo esbVendorBo =  esbVendorBoList.get(i);

                List<JSONArray> checkAreaLimitList =
                        checkAreaLimitMap.get(String.valueOf(esbVendorBo.getVendorId()));

                if (!ObjectUtils.isEmpty(checkAreaLimitList)){

                    for (JSONArray reqArray : checkAreaLimitList){
                        JSONObject req = new JSONObject();
                        req.put("skuIds", reqArray);
                        req.put("province", esbVendorBo.getProvince());
                        req.put("city", esbVendorBo.getCity());
                        // An empty county or town is sent as 0 rather than left out.
                        req.put("county", ObjectUtils.isEmpty(esbVendorBo.getCounty()) ? 0L : esbVendorBo.getCounty());
                        req.put("town", ObjectUtils.isEmpty(esbVendorBo.getTown()) ? 0L : esbVendorBo.getTown());

                        JSONObject rsp =
                                ESBParamUtil.callAbility(checkAreaLimitUrl, esbVendorBo.getHsn(), req.toJSONString());

                        if (rsp != null && !ObjectUtils.isEmpty(rsp.get("result"))) {
                            try {
                                JSONArray result = rsp.getJSONArray("result");
                                for (Object resultOne : result) {
                                    JSONObject one = JSON.parseObject(JSON.toJSONString(resultOne));
                                    // Only a Boolean false passes; a missing flag, true, or any
                                    // other value leaves the SKU out.
                                    if (Objects.equals(one.get("isAreaRestrict"), false)){
                                        checkAreaLimitSkuIdList.add(one.getString("skuId"));
                                    }
                                }
                            }catch (Exception e){
                                // A malformed response loses only this batch; the remaining
                                // batches and vendors are still queried.
                                e.printStackTrace();
                                log.warn("供应商返回数据处理异常 ex:{} rsp:{}", e.getMessage(), rsp);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            // Any other failure, such as a non-numeric config value or an error from the call,
            // aborts the step as a business exception; ids already appended stay in the caller's
            // list.
            log.error("供应商区域限制查询异常！ex:{}", e.getMessage());
            e.printStackTrace();
            throw new SeBusinessException("供应商区域限制查询异常！");
        }
    }
}
