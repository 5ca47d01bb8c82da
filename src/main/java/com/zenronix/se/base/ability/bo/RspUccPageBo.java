/*
 * Paged response that adds a page number, two totals and typed rows to the inherited code and
 * description, with Lombok's equals and hashCode leaving the inherited fields out.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class RspUccPageBo<T> extends RspUccBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer pageNo;

    private Integer recordsTotal;

    private List<T> rows;

    private Integer total;
}
