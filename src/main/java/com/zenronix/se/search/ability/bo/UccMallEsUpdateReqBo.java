/*
 * ES update request: brand ids held as untyped objects, and the update map carried as a single
 * string.
 */
package com.zenronix.se.search.ability.bo;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class UccMallEsUpdateReqBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Object> brandId;

    private String updateMap;
}
