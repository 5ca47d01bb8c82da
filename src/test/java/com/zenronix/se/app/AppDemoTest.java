/*
 * Checks that the two demo routes answer with their fixed error messages. It also checks that the
 * commodity-query provider, injected here as the program's own HSF consumer, pages the search log
 * that the test has just put for a13user. removeLogs deletes that user's search rows after each
 * test.
 */
package com.zenronix.se.app;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogBO;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogReqBO;
import com.zenronix.se.demo.ability.SeCommodityQueryService;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** The demo routes and the HSF commodity-query provider (the regtest route's consumer is in AppStartupTest). */
class AppDemoTest extends AppTestBase {

    /** the provider as an HSF consumer of this program gets it */
    @Autowired
    private SeCommodityQueryService seCommodityQueryService;

    @AfterEach
    void removeLogs() {
        // Only the rows of the test user are removed, which leaves other search logs in the shared
        // table alone.
        jdbc.update("delete from stand_se_in_log where USER_ID = 'a13user'");
    }

    @Test
    void demoRouteAndRegistryDemoAbilityAnswerWithTheirDemoErrors() {
        assertEquals("演示用异常信息", refusal("/sedemo/test", "{}"));
        assertEquals("注册中心-演示用异常信息", refusal("/search-engine-group/1.0.0/com.zenronix.se.app.ability.SeRegDemoService/test", "{}"));
    }

    @Test
    void commodityQueryProviderPagesTheSearchLogs() throws Exception {
        postText("/search-engine-group/1.0.0/com.zenronix.se.app.ability.SeBehaviorLogAbilityService/putSearchInLog",
                "{\"queryStr\":\"a13保温杯\",\"userId\":\"a13user\"}");
        SeSearchInLogReqBO req = new SeSearchInLogReqBO();
        req.setUserId("a13user");
        // A page number of 0 is sent, and the answer reports page 1.
        req.setPageNo(0);
        RspPage<SeSearchInLogBO> page = seCommodityQueryService.hisCommodityListPage(req);
        assertEquals(1, page.getPageNo());
        assertThat(page.getRows()).extracting(SeSearchInLogBO::getQueryStr).containsExactly("a13保温杯");
    }
}
