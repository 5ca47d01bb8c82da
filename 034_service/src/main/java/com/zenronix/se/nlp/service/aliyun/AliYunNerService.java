/*
 * Sends a query string to Alibaba Cloud's Chinese e-commerce named-entity recognition API and maps
 * the returned data into an EntityRecognitionRspBo. Region, access key and secret come from Spring
 * properties.
 */
package com.zenronix.se.nlp.service.aliyun;

import com.alibaba.fastjson.JSONObject;
import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.alinlp.model.v20200629.GetNerChEcomRequest;
import com.aliyuncs.alinlp.model.v20200629.GetNerChEcomResponse;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.profile.DefaultProfile;
import com.zenronix.se.nlp.rsp.EntityRecognitionRspBo;
import com.zenronix.se.nlp.service.bo.AliNerRspBo;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class AliYunNerService {

    private static final String SERVICE_CODE = "alinlp";

    private static final String LEXERID = "ECOM";

    @Value("${sys.nlp.region}")
    private String regionId;

    @Value("${sys.nlp.accessKey}")
    private String accessKeyId;

    @Value("${sys.nlp.secret}")
    private String secret;

    public EntityRecognitionRspBo doNer(String queryStr) {
        EntityRecognitionRspBo rspBo = new EntityRecognitionRspBo();
        // A new profile and client are built on every call rather than kept in a field.
        DefaultProfile defaultProfile = DefaultProfile.getProfile(regionId, accessKeyId, secret);
        IAcsClient client = new DefaultAcsClient(defaultProfile);
        GetNerChEcomRequest request = new GetNerChEcomRequest();
        request.setServiceCode(SERVICE_CODE);
        request.setText(queryStr);
        request.setLexerId(LEXERID);
        try {
            GetNerChEcomResponse response= client.getAcsResponse(request);
            // The response's data field is a JSON string; it is parsed into AliNerRspBo, and its
            // result becomes the entity list.
            AliNerRspBo nerRspBo = JSONObject.parseObject(response.getData(),AliNerRspBo.class);
            rspBo.setNerList(nerRspBo.getResult());
            // Code "0" and the message are set only after the call and the parse both return.
            rspBo.setCode("0");
            rspBo.setMessage("成功");
        } catch (ClientException e) {
            // On ClientException the stack trace is printed and rspBo is returned empty, with no
            // code, message or entity list set.
            e.printStackTrace();
        }
        return rspBo;
    }
}
