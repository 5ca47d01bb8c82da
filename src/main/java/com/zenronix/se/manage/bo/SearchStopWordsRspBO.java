/*
 * Serializable paged response listing SearchStopWordsBO rows; it adds no fields of its own.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspPage;
import lombok.Data;

import java.io.Serializable;

@Data
public class SearchStopWordsRspBO extends RspPage<SearchStopWordsBO> implements Serializable {

}
