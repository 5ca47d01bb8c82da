/*
 * Checks two things the application wires at start: the SearchAnalysisService bean is the dic
 * implementation, and a cron task whose target is RefreshCacheTimer is registered with the
 * scheduler.
 */
package com.zenronix.se.search;

import com.zenronix.se.SeTestBase;
import com.zenronix.se.nlp.api.SearchAnalysisService;
import com.zenronix.se.search.job.RefreshCacheTimer;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.config.ScheduledTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;
import org.springframework.scheduling.support.ScheduledMethodRunnable;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * What the search core sets up at start: the dic query analysis that search.nlp.type selects, and
 * the entity-cache refresh on its cron.
 */
class SearchCoreStartupTest extends SeTestBase {

    @Autowired
    private SearchAnalysisService searchAnalysisService;

    @Autowired
    private ScheduledTaskHolder scheduledTaskHolder;

    @Test
    void startSelectsDicAnalysisAndSchedulesEntityCacheRefresh() {
        assertInstanceOf(com.zenronix.se.nlp.dic.impl.SearchAnalysisServiceImpl.class, searchAnalysisService);

        // A scheduled method shows up as a CronTask wrapping a ScheduledMethodRunnable whose
        // target is the bean declaring that method.
        assertTrue(scheduledTaskHolder.getScheduledTasks().stream()
                .map(ScheduledTask::getTask)
                .anyMatch(task -> task instanceof CronTask && task.getRunnable() instanceof ScheduledMethodRunnable
                        && ((ScheduledMethodRunnable) task.getRunnable()).getTarget() instanceof RefreshCacheTimer),
                "RefreshCacheTimer is scheduled");
    }
}
