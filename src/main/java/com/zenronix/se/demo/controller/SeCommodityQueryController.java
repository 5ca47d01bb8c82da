/*
 * Serves a user's browsing history over HTTP. Both handlers pass a JSON-bound request to the
 * injected SeCommodityQueryService and return its page result unchanged: one lists history
 * commodities and the other lists SKU detail views.
 */
package com.zenronix.se.demo.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.app.ability.SeCommodityQueryService;
import com.zenronix.se.base.ability.bo.RspSkuBO;
import com.zenronix.se.base.ability.bo.RspUccPageBo;
import com.zenronix.se.base.ability.bo.UccMallSearchInLogReqBO;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogBO;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogReqBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 历史浏览商品接口类
 */
@RestController
@RequestMapping("secommodityquery")
public class SeCommodityQueryController {

    /**
     * This field is package-private, and Spring still sets it by injection.
     */
    @Autowired
    SeCommodityQueryService seCommodityQueryService;
    /**
     * 历史商品列表查询（分页）
     * @param seSearchInLogReqBO
     * @return com.ohaotian.plugin.base.bo.RspPage<com.zenronix.se.behavior.ability.bo.SeSearchInLogBO>
     */
    @RequestMapping("/listPage")
    @BusiResponseBody
    public RspPage<SeSearchInLogBO> listPage(@RequestBody SeSearchInLogReqBO seSearchInLogReqBO){
        // RequestMapping without a method lets any HTTP verb reach this handler, as it does for
        // memberSeeSkuDetailsRecord.
        return seCommodityQueryService.hisCommodityListPage(seSearchInLogReqBO);
    }
    /**
     * 查询用户商品详情浏览记录（分页）
     * @param uccMallSearchInLogReqBO
     * @return
     */
    @RequestMapping("/memberSeeSkuDetailsRecord")
    @BusiResponseBody
    public RspUccPageBo<RspSkuBO> memberSeeSkuDetailsRecord(@RequestBody UccMallSearchInLogReqBO uccMallSearchInLogReqBO) {
        // Uses the mall search log request type and returns RspUccPageBo of RspSkuBO, a different
        // page wrapper from the RspPage that listPage returns.
        return seCommodityQueryService.querymemberSeeSkuDetailsRecordListPage(uccMallSearchInLogReqBO);
    }
}
