package com.zenronix.se.app.ability;

import com.zenronix.se.app.ability.bo.SeAppAssociationalReqBO;
import com.zenronix.se.app.ability.bo.SeAppAssociationalRspBO;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 相关搜索API
 * @version 1.0.0
 */
@TempServiceInfo(version = "1.0.0", group = "search-engine-group", invokeTypes = ServiceInvokeType.SpringCloud)
@FeignClient("zenronix-se-service")
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeAppAssociationalService")
public interface SeAppAssociationalService {
    
	/**
	 * Posts the request as a JSON body to zenronix-se-service at the class-level mapping plus
	 * "associational". Changing either path breaks calls unless the service's mapping changes too.
	 */
	@PostMapping("associational")
    SeAppAssociationalRspBO associational(@RequestBody SeAppAssociationalReqBO res);
    
}
