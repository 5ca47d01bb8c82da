/*
 * Serializable paged response listing SearchSynonymWordsBO rows, with no extra fields.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspPage;
import lombok.Data;

import java.io.Serializable;

@Data
public class SearchSynonymWordsRsp extends RspPage<SearchSynonymWordsBO> implements Serializable {
}
