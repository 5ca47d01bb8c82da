/*
 * Request holding the single query string for which association options are looked up.
 */
package com.zenronix.se.search.ability.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class SeAssociationalReqBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String query;
}
