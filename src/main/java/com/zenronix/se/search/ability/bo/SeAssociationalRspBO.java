/*
 * Response with a status code and message, plus the list of option strings returned for a query.
 */
package com.zenronix.se.search.ability.bo;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class SeAssociationalRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private String message;

    private List<String> options;
}
