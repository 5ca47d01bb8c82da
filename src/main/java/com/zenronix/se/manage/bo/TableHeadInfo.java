/*
 * Table header entry pairing a column's dataIndex with its title.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class TableHeadInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dataIndex;

    private String title;
}
