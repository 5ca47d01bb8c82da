/*
 * Exposes a POST endpoint that passes a user's query to the search layer's associational service
 * and copies the returned options, code and message into the app-level response. A blank query
 * returns a null body and never reaches the search layer.
 */
package com.zenronix.se.app.ability.impl;

import com.zenronix.se.app.ability.SeAppAssociationalService;
import com.zenronix.se.app.ability.bo.SeAppAssociationalReqBO;
import com.zenronix.se.app.ability.bo.SeAppAssociationalRspBO;
import com.zenronix.se.search.ability.SeAssociationalService;
import com.zenronix.se.search.ability.bo.SeAssociationalReqBO;
import com.zenronix.se.search.ability.bo.SeAssociationalRspBO;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * query联想查询业务实现类
 */
@RestController
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeAppAssociationalService")
public class SeAppAssociationalServiceImpl implements SeAppAssociationalService {

    /**
     * The search-layer service does the actual suggestion lookup; this class only adapts request
     * and response types around it.
     */
    @Autowired
    private SeAssociationalService seAssociationalService;

    @PostMapping("associational")
    public SeAppAssociationalRspBO associational(@RequestBody SeAppAssociationalReqBO reqBO) {
        // A null, empty or whitespace-only query ends here with a null response, so the search
        // service is never called with it.
        if (StringUtils.isBlank(reqBO.getQuery())) {
            return null;
        }
        // Only the query string is carried into the search-layer request.
        SeAssociationalReqBO seAssociationalReqBO = new SeAssociationalReqBO();
        seAssociationalReqBO.setQuery(reqBO.getQuery());
        // The returned response is read directly below without a null check, so the search service
        // must always return an object.
        SeAssociationalRspBO associational = seAssociationalService.associational(seAssociationalReqBO);
        SeAppAssociationalRspBO rspBO = new SeAppAssociationalRspBO();
        rspBO.setOptions(associational.getOptions());
        rspBO.setCode(associational.getCode());
        rspBO.setMessage(associational.getMessage());
        return rspBO;
    }
}
