/*
 * Response bean pairing a code and message with one StandSeEntityCachePo as its data.
 */
package com.zenronix.se.manage.bo;

import com.zenronix.se.base.dao.po.StandSeEntityCachePo;
import java.io.Serializable;
import lombok.Data;

@Data
public class EntityCacheRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private StandSeEntityCachePo data;

    private String message;
}
