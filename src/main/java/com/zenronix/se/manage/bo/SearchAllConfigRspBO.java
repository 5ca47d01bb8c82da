/*
 * Response bean wrapping the full list of SearchAllConfig entries in rows.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class SearchAllConfigRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<SearchAllConfig> rows;
}
