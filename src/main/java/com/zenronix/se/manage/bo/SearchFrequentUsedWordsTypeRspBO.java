package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspPage;
import lombok.Data;

import java.io.Serializable;

/**
 * 
 * 搜索后台管理常用分类词Type
 */
@Data
public class SearchFrequentUsedWordsTypeRspBO extends RspPage<SearchFrequentUsedWordsTypeBO> implements Serializable {

}
