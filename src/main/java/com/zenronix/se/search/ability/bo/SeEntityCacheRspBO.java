/*
 * Response with a code, a message, and an untyped fastjson JSONObject as its data payload.
 */
package com.zenronix.se.search.ability.bo;

import com.alibaba.fastjson.JSONObject;
import java.io.Serializable;
import lombok.Data;

@Data
public class SeEntityCacheRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private JSONObject data;

    private String message;
}
