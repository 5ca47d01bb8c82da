/*
 * Declares a Spring Cloud OpenFeign client through which callers add a search guide catalog
 * relation on the remote search engine service, sending a request object and receiving its
 * response object.
 */
package com.zenronix.se.app.ability;

import com.zenronix.se.base.ability.bo.UccAddSearchGuideCatalogRelAbilityReqBO;
import com.zenronix.se.base.ability.bo.UccAddSearchGuideCatalogRelAbilityRspBO;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The Feign path below repeats this group, version and the fully qualified interface name as
 * literals, so renaming or versioning either side alone changes the remote URL.
 */
@TempServiceInfo(
        version = "3.0.0",
        group = "search-engine-group",
        invokeTypes = {ServiceInvokeType.SpringCloud}
)
@FeignClient(name = "zenronix-se-engine-v3", path = "search-engine-group/3.0.0/com.zenronix.se.app.ability.SeAddSearchGuideCatalogRelAbilityService")
public interface SeAddSearchGuideCatalogRelAbilityService {

    // Posts the request object as the body to the client path plus this segment.
    @PostMapping(value = "addSearchGuideCatalogRel")
    UccAddSearchGuideCatalogRelAbilityRspBO addSearchGuideCatalogRel(@RequestBody UccAddSearchGuideCatalogRelAbilityReqBO reqBO);

}
