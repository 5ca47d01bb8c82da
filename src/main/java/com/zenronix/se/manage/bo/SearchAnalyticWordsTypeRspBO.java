/*
 * Paged response of SearchAnalyticWordsTypeBO rows with no fields of its own, because all paging
 * data comes from RspPage.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspPage;
import lombok.Data;

import java.io.Serializable;

@Data
public class SearchAnalyticWordsTypeRspBO extends RspPage<SearchAnalyticWordsTypeBO> implements Serializable {
}
