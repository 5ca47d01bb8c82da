/*
 * Declares a Feign client that posts a batch of SKU changes to the remote search engine service
 * and returns its decoded response. The request and response types come from the base bo package
 * rather than the app bo package.
 */
package com.zenronix.se.app.ability;

import com.zenronix.se.base.ability.bo.SeAppSkuSyncReqBO;
import com.zenronix.se.base.ability.bo.SeAppSkuSyncRspBO;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@TempServiceInfo(version = "3.0.0", group = "search-engine-group", invokeTypes = { ServiceInvokeType.SpringCloud })
@FeignClient(name = "zenronix-se-engine-v3", path = "search-engine-group/3.0.0/com.zenronix.se.app.ability.SeAppSkuSyncService")
public interface SeAppSkuSyncService {

    // The caller blocks until the reply is decoded. A non-success HTTP status goes through Feign's
    // error decoder rather than returning this object.
    @PostMapping("recordSkuChanges")
    SeAppSkuSyncRspBO recordSkuChanges(@RequestBody SeAppSkuSyncReqBO seAppSkuSyncReqBO);
}
