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
 * saas搜索商品查询service
 */
@TempServiceInfo(version = "1.0.0", group = "search-engine-group", invokeTypes = ServiceInvokeType.SpringCloud)
@FeignClient(value = "zenronix-se-service")
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeAppQueryService")
public interface SeAppQueryService {

    /**
     * saas搜索商品查询service
     *
     * @return
     */
    @PostMapping("search")
    SeAppSearchRspBO search(@RequestBody SeAppSearchReqBO indexCataReqBO);

    /**
     * Shares its request and response types with search, so a change to either BO alters both
     * endpoints. Feign posts the body to the categoryList path on zenronix-se-service.
     */
    @PostMapping("categoryList")
    SeAppSearchRspBO categoryList(@RequestBody SeAppSearchReqBO indexCataReqBO);
}
