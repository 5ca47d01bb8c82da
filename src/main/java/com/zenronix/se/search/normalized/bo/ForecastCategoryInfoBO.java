/*
 * Holds a category id with its frequency, plus a name and a hit rate that can be set later.
 * @NoArgsConstructor keeps a no-argument constructor alongside the two-argument one.
 */
package com.zenronix.se.search.normalized.bo;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@NoArgsConstructor
public class ForecastCategoryInfoBO implements Serializable {
    private static final long serialVersionUID = -1937892703749083088L;

    private Long tempL3CategoryId;
    private Long frequency;
    private String tempL3CategoryName;
    private Double hitRate;

    /**
     * Sets only the id and frequency, so tempL3CategoryName and hitRate stay null until their
     * setters are called.
     */
    public ForecastCategoryInfoBO(Long tempL3CategoryId, Long frequency) {
        this.tempL3CategoryId = tempL3CategoryId;
        this.frequency = frequency;
    }

}
