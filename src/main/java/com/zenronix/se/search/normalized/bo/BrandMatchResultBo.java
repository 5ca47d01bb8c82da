/*
 * Adds brand fields to the MatchResultBo parent. Lombok's @Data generates accessors, and its
 * equals and hashCode compare only the fields declared here, not inherited ones.
 */
package com.zenronix.se.search.normalized.bo;

import lombok.Data;

import java.io.Serializable;

@Data
public class BrandMatchResultBo extends MatchResultBo implements Serializable {

    private static final long serialVersionUID = -6540403266845176797L;

    private Long brandId;
    private String brandEnName;
    private Integer brandStatus;
    private Integer brandType;
    private Long relId;
}
