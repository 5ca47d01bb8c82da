/*
 * Runs entity recognition through Alibaba Cloud's NLP service and is registered only when
 * sys.nlp.type is "AliYun". doNer builds a profile and client from the configured region, access
 * key and secret on each call, then sends the trimmed query as an e-commerce NER request with
 * fixed service code and lexer id. The JSON data of the reply is parsed into AliNerRspBo, and its
 * result list becomes the response's entity list. Client errors are returned as the response's
 * code and message rather than thrown.
 */
package com.zenronix.se.nlp.alu.service.ner;

import com.alibaba.fastjson.JSON;
import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.alinlp.model.v20200629.GetNerChEcomRequest;
import com.aliyuncs.alinlp.model.v20200629.GetNerChEcomResponse;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.profile.DefaultProfile;
import com.zenronix.se.nlp.alu.req.EntityRecognitionReqBo;
import com.zenronix.se.nlp.alu.rsp.EntityRecognitionRspBo;
import com.zenronix.se.nlp.alu.service.bo.AliNerRspBo;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;

@Service
@ConditionalOnProperty(prefix = "sys.nlp", name = "type", havingValue = "AliYun")
public class AliYunNerService implements INerPolicy {
    private static final String SERVICE_CODE = "alinlp";
    private static final String LEXERID = "ECOM";
    @Value("${sys.nlp.region}")
    private String regionId;
    @Value("${sys.nlp.accessKey}")
    private String accessKeyId;
    @Value("${sys.nlp.secret}")
    private String secret;
    /**
     * When sys.nlp.endpoint is not set, this default endpoint is used.
     */
    @Value("${sys.nlp.endpoint:alinlp.cn-hangzhou.aliyuncs.com}")
    private String endpoint;

    @Override
    public EntityRecognitionRspBo doNer(EntityRecognitionReqBo erReqBo) {
        EntityRecognitionRspBo rspBo = new EntityRecognitionRspBo();
        // A new profile and client are made on every request; nothing is cached between calls.
        DefaultProfile profile = DefaultProfile.getProfile(regionId, accessKeyId, secret);
        IAcsClient client = new DefaultAcsClient(profile);
        GetNerChEcomRequest nerRequest = new GetNerChEcomRequest();
        nerRequest.setServiceCode(SERVICE_CODE);
        // Calling trim means a null query string throws NullPointerException before any request is
        // sent.
        nerRequest.setText(erReqBo.getQueryStr().trim());
        nerRequest.setLexerId(LEXERID);
        nerRequest.setSysEndpoint(endpoint);
        try {
            GetNerChEcomResponse response = client.getAcsResponse(nerRequest);
            AliNerRspBo nerRspBo = JSON.parseObject(response.getData(), AliNerRspBo.class);
            rspBo.setNerList(nerRspBo.getResult());
            rspBo.setCode("0");
            rspBo.setMessage("成功");
        } catch (ClientException e) {
            e.printStackTrace();
            // The code becomes the service's own error code, not the fixed "1" the training
            // service uses.
            rspBo.setCode(e.getErrCode());
            rspBo.setMessage(e.getMessage());
        }
        return rspBo;
    }
}
