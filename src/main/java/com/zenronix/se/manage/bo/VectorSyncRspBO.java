package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;

/**
 * 同步向量库接口出参信息
 */
@Data
public class VectorSyncRspBO extends RspBaseBO {
}
