/*
 * Lombok data holder pairing an id, a reName string and a Float weight.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

@Data
public class SearchCommonReNameBO  {
    private Long wMId;
    private String wReName;
    private Float wReWeight;
}
