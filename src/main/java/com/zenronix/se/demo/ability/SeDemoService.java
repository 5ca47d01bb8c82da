package com.zenronix.se.demo.ability;

import com.zenronix.se.demo.ability.bo.DemoReqBO;
import com.zenronix.se.demo.ability.bo.DemoRspBO;

/**
 * 演示服务（本地服务）
 */
public interface SeDemoService {

    /**
     * 测试接口
     *
     * @param reqBO 测试接口入参
     * @return 响应
     */
    DemoRspBO test(DemoReqBO reqBO);
}
