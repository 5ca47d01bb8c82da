/*
 * Serializable request holding the single query string for an associational-word lookup.
 */
package com.zenronix.se.app.ability.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 联想词查询入参
 */
@Data
public class SeAppAssociationalReqBO implements Serializable {

    private static final long serialVersionUID = 1L;

    //查询串
    private String query;
}
