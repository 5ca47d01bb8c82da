/*
 * Declares a Spring Cloud OpenFeign client whose one method sends a POST to the service registered
 * under the client name. The reply is decoded into a response object, and the call URL joins the
 * client path with the method mapping.
 */
package com.zenronix.se.app.ability;

import com.zenronix.se.app.ability.bo.SeAppAssociationalReqBO;
import com.zenronix.se.app.ability.bo.SeAppAssociationalRspBO;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@TempServiceInfo(version = "3.0.0", group = "search-engine-group", invokeTypes = { ServiceInvokeType.SpringCloud })
@FeignClient(name = "zenronix-se-engine-v3", path = "search-engine-group/3.0.0/com.zenronix.se.app.ability.SeAppAssociationalService")
public interface SeAppAssociationalService {

    // The full route ends in SeAppAssociationalService/associational, and the request object
    // travels as the POST body.
    @PostMapping("associational")
    SeAppAssociationalRspBO associational(@RequestBody SeAppAssociationalReqBO seAppAssociationalReqBO);

}
