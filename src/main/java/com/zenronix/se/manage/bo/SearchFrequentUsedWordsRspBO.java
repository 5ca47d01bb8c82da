package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspPage;
import lombok.Data;

import java.io.Serializable;

/**
 * @description: 高频词返回实体
 */
@Data
public class SearchFrequentUsedWordsRspBO extends RspPage<SearchFrequentUsedWordsBO> implements Serializable{

}
