/*
 * Serializable response with a code, a message and the list of associational words found.
 */
package com.zenronix.se.app.ability.bo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 联想词查询出参
 */
@Data
public class SeAppAssociationalRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private String message;

    //联想词
    private List<String> options;
}
