package com.zenronix.se.app.ability;

import com.zenronix.se.app.ability.bo.SeAppSearchReqBO;
import com.zenronix.se.app.ability.bo.SeAppSearchRspBO;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 自营查询API接口
 * @version 1.0.0
 */
@TempServiceInfo(version = "1.0.0", group = "search-engine-group", invokeTypes = ServiceInvokeType.SpringCloud)
@FeignClient("zenronix-se-service")
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeAppNormQueryService")
public interface SeAppNormQueryService {
    
    /**
     * 信息查询
     * @param req
     * <pre>
     * {
     *     "query":"电脑",
     *     "sortCode":"volume",
     *     "sort":"desc",
     *     "provinceId":"6",
     *     "countyId":"72",
     *     "cityId":"9",
     *     "townId":"44",
     *     "pageNo":0,
     *     "pageSize":100
     * }
     * </pre>
     * @return
     * <pre>
     * {
     *     "pageNo":1,
     *     "totalPage":40,
     *     "searchRst":[
     *         {
     *             "commSizeName":"134*459(mm)",
     *             "saleUnit":"箱",
     *             "pictureUrl":"1000006228_23416116_1a.JPG",
     *             "evalCount":1,
     *             "performanceDescribe":"手机类型:定制机",
     *             "supplierId":23404889,
     *             "price":350.0,
     *             "commInfoDescribe":"华为（HUAWEI） P8 Max (DUA-AL00) 高配版 4GB+64GB 幻夜黑 移动联通电信4G手机 双卡双待",
     *             "shopName":"华为京东自营官方旗舰店",
     *             "commTypeName":"P8 Max 高配版",
     *             "shopId":23401616,
     *             "deliveryPlace":"广东广州",
     *             "isComment":"1",
     *             "searchPositionAttrStdValue":"华南,广东省,广州市",
     *             "comments":[
     *                 "120元，红酒得了！"
     *             ],
     *             "commNo":14222621,
     *             "commName":"华为（HUAWEI） P8 Max 高配版 4GB+64GB 幻夜黑 移动联通电信4G手机 双卡双待"
     *         },
     *     "pageSize":10,
     *     "recordNum":1342333
     * }
     * </pre>
     */
    @PostMapping("search")
    SeAppSearchRspBO search(@RequestBody SeAppSearchReqBO req);
    
}
