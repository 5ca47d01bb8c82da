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
 * 查询API接口返回搜索和品类的结果
 * @version 1.0.0
 */
@TempServiceInfo(version = "1.0.0", group = "search-engine-group", invokeTypes = ServiceInvokeType.SpringCloud)
@FeignClient("zenronix-se-service")
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeAppQueryService")
public interface SeAppQueryService {
    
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
    
    /**
     * 品类查询
     * @param req 同{@code search}方法的参数请求
     * @return 同{@code search}方法的返回
     */
    @PostMapping("categoryList")
    SeAppSearchRspBO categoryList(@RequestBody SeAppSearchReqBO req);
    
    /**
     * 大搜索(热销推荐)排序接口
     * @param req
     * <pre>
     * {
     *     "extendQueryLabel":"brandName",
     *     "extendQueryValue":"加多宝",
     *     "dkey":"poc",
     *     "topN":10,
     *     "class1Id":"5006766",
     *     "class2Id":"5009911",
     *     "partner":"gprs",
     *     "div":"加多宝",
     *     "rank":"1"
     * }
     * </pre>
     * @return
     * <pre>
     * {
     *     "recordNum":1342333,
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
     *             "commNo":14222621,
     *             "commName":"华为（HUAWEI） P8 Max 高配版 4GB+64GB 幻夜黑 移动联通电信4G手机 双卡双待"
     *         },
     *         {
     *             "commSizeName":"换核技能达到了空间纳入飘飘然",
     *             "saleUnit":"个",
     *             "pictureUrl":"1000006228_23403872_1a.JPG",
     *             "evalCount":2,
     *             "performanceDescribe":"手机类型:定制机",
     *             "supplierId":23404889,
     *             "price":1100.0,
     *             "commInfoDescribe":"加多宝官方正品，RFID防伪码，全国联保",
     *             "shopName":"华为京东自营官方旗舰店",
     *             "commTypeName":"黑色的",
     *             "shopId":23401616,
     *             "deliveryPlace":"广东广州",
     *             "isComment":"1",
     *             "searchPositionAttrStdValue":"华中,河南省,郑州市,二七区",
     *             "commNo":14493478,
     *             "commName":"加多宝(JDB)红罐凉茶植物饮料牛奶 凉茶 250ml*20罐*3箱"
     *         },
     *         {
     *             "commSizeName":"134*459(mm)",
     *             "saleUnit":"箱",
     *             "pictureUrl":"1000006228_23416116_1a.JPG",
     *             "evalCount":-1,
     *             "performanceDescribe":"手机类型:定制机",
     *             "supplierId":23404889,
     *             "price":0.0,
     *             "commInfoDescribe":"呛身",
     *             "shopName":"华为京东自营官方旗舰店",
     *             "commTypeName":"P8 Max 高配版",
     *             "shopId":23401616,
     *             "deliveryPlace":"广东广州",
     *             "isComment":"1",
     *             "searchPositionAttrStdValue":"华南,广东省,广州市",
     *             "commNo":14242856,
     *             "commName":"加多宝 250ml*24罐"
     *         }
     *     ],
     *     "pageNo":1,
     *     "pageSize":10
     * }
     * </pre>
     */
    @PostMapping("recommendSorting")
    SeAppSearchRspBO recommendSorting(@RequestBody SeAppSearchReqBO req);
    
}
