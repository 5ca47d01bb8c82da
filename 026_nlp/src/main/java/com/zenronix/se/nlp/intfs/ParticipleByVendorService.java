/*
 * Defines one method that takes a ParticipleReqBo and returns a ParticipleRspBo.
 */
package com.zenronix.se.nlp.intfs;

import com.zenronix.se.nlp.req.ParticipleReqBo;
import com.zenronix.se.nlp.rsp.ParticipleRspBo;

public interface ParticipleByVendorService {
    ParticipleRspBo participle(ParticipleReqBo reqBo);
}
