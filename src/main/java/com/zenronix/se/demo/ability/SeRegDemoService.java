package com.zenronix.se.demo.ability;

import com.zenronix.se.demo.ability.bo.DemoReqBO;
import com.zenronix.se.demo.ability.bo.DemoRspBO;

/**
 * 注册中心演示服务（HSF）
 */
public interface SeRegDemoService {

    /**
     * 测试接口
     *
     * @param reqBO 测试接口入参
     * @return 响应
     */
    DemoRspBO test(DemoReqBO reqBO);
}
