/*
 * Paged response of SearchCommonBO; it declares nothing itself, so all content comes from RspPage.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspPage;
import lombok.Data;

import java.io.Serializable;

@Data
public class SearchCommonRsp extends RspPage<SearchCommonBO> implements Serializable{
}
