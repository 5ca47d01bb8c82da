/*
 * Response bean returning a SearchChannelConfigPO with a code and message as the result of channel
 * add and update.
 */
package com.zenronix.se.manage.bo;

import com.zenronix.se.base.dao.po.SearchChannelConfigPO;
import java.io.Serializable;
import lombok.Data;

@Data
public class SearchChannelConfigRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private SearchChannelConfigPO data;

    private String message;
}
