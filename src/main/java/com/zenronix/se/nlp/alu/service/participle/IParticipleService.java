/*
 * Contract for building a vendor's word dictionary from its product names.
 */
package com.zenronix.se.nlp.alu.service.participle;

import com.zenronix.se.nlp.alu.rsp.ParticipleRspBo;

/**
 * 功能描述：根据商品名称，对商品分词，生成符合SE业务的词库 <br/>
 **/
public interface IParticipleService {

    ParticipleRspBo participle(String vendorCode);
}
