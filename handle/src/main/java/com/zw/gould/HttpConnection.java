/*
 * Sends POST requests to one fixed URL and returns the response body as text, with a single HTTP
 * client shared by all instances.
 */
package com.zw.gould;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpConnection {

    private static final Logger logger = LoggerFactory.getLogger(HttpConnection.class);

    /**
     * 使用系统代理设置 http.proxyHost/http.proxyPort, 所有请求共用
     */
    private static final CloseableHttpClient CLIENT = HttpClients.createSystem();

    private final String url;

    public HttpConnection(String url) {
        this.url = url;
    }

    /**
     * POST请求
     *
     * @return 响应内容, 失败返回null
     */
    public String request(HttpEntity entity) {
        final HttpPost post = new HttpPost(url);
        post.setEntity(entity);
        // try-with-resources closes the response, which gives its connection back to the shared
        // client.
        try (CloseableHttpResponse response = CLIENT.execute(post)) {
            return EntityUtils.toString(response.getEntity(), "utf-8");
        } catch (Exception e) {
            // Any failure while executing or reading is logged and turned into null; a response
            // with an error status still returns its body, because the status is not checked.
            logger.error("请求{}失败:{}", url, e.getMessage());
            return null;
        }
    }
}
