/*
 * Request wrapper that carries one ES update request object for syncing scene commodities.
 */
package com.zenronix.se.search.ability.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class SyncSceneCommodityToEsReqBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private UccMallEsUpdateReqBo uccMallEsUpdateReqBo;
}
