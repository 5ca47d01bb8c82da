/*
 * Declares a Feign client that posts a search request to the same named remote service as the
 * sibling clients and maps the reply to a search response. The interface's qualified name is a
 * segment of the URL path.
 */
package com.zenronix.se.app.ability;

import com.zenronix.se.app.ability.bo.SeAppSearchReqBO;
import com.zenronix.se.app.ability.bo.SeAppSearchRspBO;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@TempServiceInfo(version = "3.0.0", group = "search-engine-group", invokeTypes = { ServiceInvokeType.SpringCloud })
@FeignClient(name = "zenronix-se-engine-v3", path = "search-engine-group/3.0.0/com.zenronix.se.app.ability.SeAppNormQueryService")
public interface SeAppNormQueryService {
    // The route resolves to
    // search-engine-group/3.0.0/com.zenronix.se.app.ability.SeAppNormQueryService/search on the
    // named service.
    @PostMapping("search")
    SeAppSearchRspBO search(@RequestBody SeAppSearchReqBO seAppSearchReqBO);

}
