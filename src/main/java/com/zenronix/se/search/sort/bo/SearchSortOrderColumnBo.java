/*
 * Names one field to order by, with an Integer order type. Lombok generates accessors.
 */
package com.zenronix.se.search.sort.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class SearchSortOrderColumnBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String field;

    private Integer orderType;
}
