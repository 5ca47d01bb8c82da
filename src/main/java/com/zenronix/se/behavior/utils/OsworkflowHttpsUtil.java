/*
 * Sends a JSON body by HTTP POST through Apache HttpClient and returns the response text. sendPost
 * builds a socket-factory registry for http and https and wraps it in a pooling connection
 * manager. It then builds a client on each call and closes both client and response through
 * try-with-resources. An empty string comes back whenever the status is not 200 or the body is
 * absent. The test method calls it against a local endpoint.
 */
package com.zenronix.se.behavior.utils;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.ssl.SSLContexts;
import org.apache.http.util.EntityUtils;
import org.junit.Test;

public class OsworkflowHttpsUtil {

    public static String sendPost(String url,String jsonParams) throws GeneralSecurityException, IOException {

        // Stays empty unless a 200 response carries an entity, so callers cannot tell a failed
        // status from an empty body.
        String resultCode = "";
        RegistryBuilder<ConnectionSocketFactory> registryBuilder = RegistryBuilder.create();
        // use the platform's default trust material
        SSLContext sslContext = SSLContexts.createDefault();
        // create an SSL Socket Factory to use the SSLContext with the default
        // hostname verification.
        SSLConnectionSocketFactory sslSf = new SSLConnectionSocketFactory(sslContext,
                SSLConnectionSocketFactory.getDefaultHostnameVerifier());
        // Maps each URL scheme to its socket factory; schemes other than http and https have no
        // entry.
        Registry<ConnectionSocketFactory> socketFactoryRegistry =
                registryBuilder
                        .register("https", sslSf)
                        .register("http", new PlainConnectionSocketFactory())
                        .build();
        PoolingHttpClientConnectionManager connManager = new PoolingHttpClientConnectionManager(socketFactoryRegistry);
        HttpClients.custom().setConnectionManager(connManager);
        // A new client and pool are created on every call and closed when the block exits.
        try (CloseableHttpClient client = HttpClients.custom().setConnectionManager(connManager).build()) {
        HttpPost httpPost = new HttpPost(url);// 创建httpPost
        // 创建请求内容
        StringEntity uefEntity;
        // Encoding the body as UTF-8 keeps non-ASCII characters in the JSON intact.
        uefEntity = new StringEntity(jsonParams, "UTF-8");

        uefEntity.setContentType("application/json");
        httpPost.setEntity(uefEntity);

        try (CloseableHttpResponse response = client.execute(httpPost)) {
        if (response != null) { // 如果返回空的话，说明访问没成功
            // Any other status, including other 2xx codes such as 201, returns the empty string.
            if (200 != response.getStatusLine().getStatusCode()) { // 通过返回码判断是推送成功
                return resultCode;
            }
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                resultCode = EntityUtils.toString(entity, "UTF-8");
            }
            // Consuming the entity releases its connection back to the pool; consume returns at
            // once on a null entity.
            EntityUtils.consume(entity);
            // Do not need the rest
            response.close();
        }
        }
        }
        return resultCode;
    }

    @Test
    public void test() throws Exception {
        JSONObject paramJson = new JSONObject();
        paramJson.put("sysCode","test_boot");
        paramJson.put("procDefKey","simple_process");
        // Needs a service on local port 10068 whose certificate the default trust store accepts
        // for the host 127.0.0.1.
        String  result = sendPost("https://127.0.0.1:10068/osworkflow/osNoIntercept/getOsReProcdefByProcDefKey",paramJson.toJSONString());
        System.out.println(result);
    }
}
