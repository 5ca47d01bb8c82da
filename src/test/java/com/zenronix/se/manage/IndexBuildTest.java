/*
 * Tests building an Elasticsearch index from model data through the indexTemplate endpoints.
 * Before each test, the index, its database rows and both of its Redis lock keys are removed, and
 * the index is registered again with the type 4 template. The tests then start, retry, pause and
 * flush runs. They check the documents that land in Elasticsearch, the es_sync_record and
 * es_log_record rows, and whether the lock keys exist. Sync runs are asynchronous, so the tests
 * wait with awaitSync or await before they assert.
 */
package com.zenronix.se.manage;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.manage.constants.JedisHelper;

import java.util.Map;

import org.elasticsearch.action.delete.DeleteRequest;
import org.elasticsearch.client.RequestOptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import redis.clients.jedis.Jedis;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/**
 * The index build (indexTemplate/*): model data into an index in batches by sku_id under a
 * per-index Redis lock that pausing removes, a retry that goes on after the failed run's last sku
 * id, and the flush (update by query) with its progress.
 */
class IndexBuildTest extends ConsoleTestBase {

    private static final String NAME = "build_norm_test";

    @BeforeEach
    void freshIndex() throws Exception {
        // Waits for the base class's settings before any cleanup.
        awaitSettings();
        // The rows, the Elasticsearch index and both lock keys are all cleared, so that nothing
        // left by an earlier test changes the next one.
        jdbc.update("delete from es_index where index_s_name = ?", NAME);
        jdbc.update("delete from es_sync_record where index_s_name = ?", NAME);
        elasticsearchUtil.delIndex(NAME);
        cacheClient.delete("synch_esindex_lock_" + NAME);
        cacheClient.delete("flush_esindex_lock_" + NAME);
        // The registered index reuses the indexConfig of the type 4 template on channel 1.
        String config = form("esIndex/queryIndexTemplateByType", "TType", 4, "seChannelType", 1).getJSONObject("data").getString("indexConfig");
        form("esIndex/addEsIndex", "indexSName", NAME, "indexCName", NAME, "IType", 4, "MId", 1, "seChannelType", 1,
                "openSynonym", 0, "indexConfig", config);
    }

    @Test
    void aRetryGoesOnAfterTheFailedRunsLastSku() throws Exception {
        // Seeds a failed run that stopped halfway: total 4, completed 2, max_sku_id 200002, under
        // task id "failed-run", which the retry below names.
        jdbc.update("insert into es_sync_record (r_id, index_s_name, total, completed, ex_total, progress, max_sku_id, task_id,"
                + " sync_date, create_time) values (1, ?, 4, 2, 2, '50%', 200002, 'failed-run', '2026-01-01', now())", NAME);
        // A data code of "0" only means the run was queued; the work runs afterwards, so the test
        // waits with awaitSync.
        JSONObject queued = form("indexTemplate/modelDataToEsSynchronizer", "indexSName", NAME, "iType", 4, "mId", 1, "taskId", "failed-run");
        assertThat(queued.getJSONObject("data").getString("code")).isEqualTo("0");
        awaitSync(NAME);
        // The index is new, so only skus above the seeded max_sku_id 200002 can be present: 200003
        // and 200004 are there, and 200001 is not.
        assertThat(docExists(NAME, "200003")).isTrue();
        assertThat(docExists(NAME, "200004")).isTrue();
        assertThat(docExists(NAME, "200001")).isFalse();
        // The retry's own record is the row other than r_id 1; it covers all 4 skus and keeps the
        // failed run's sync_date.
        Map<String, Object> run = jdbc.queryForMap("select total, completed, progress, max_sku_id, sync_date from es_sync_record"
                + " where index_s_name = ? and r_id <> 1", NAME);
        assertThat(run).containsEntry("total", 4).containsEntry("completed", 4).containsEntry("progress", "100%")
                .containsEntry("max_sku_id", 200004L).containsEntry("sync_date", "2026-01-01");
        // The run writes exactly one log entry of edit_type 6.
        assertThat(jdbc.queryForList("select edit_type from es_log_record where index_s_name = ? and edit_type = 6",
                Integer.class, NAME)).hasSize(1);
        // the lock is released when the run ends
        assertThat(cacheClient.get("synch_esindex_lock_" + NAME)).isNull();
    }

    @Test
    void aRunningSyncLocksTheIndexAndPausingReleasesTheLock() throws Exception {
        // the lock a running sync of this program holds
        assertThat(JedisHelper.tryGetDistributedLock(cacheClient, "synch_esindex_lock_" + NAME, false, null)).isTrue();
        // While the lock key is held, a new sync is refused with an exception, and the test checks
        // its root cause message.
        assertThatThrownBy(() -> form("indexTemplate/modelDataToEsSynchronizer", "indexSName", NAME, "iType", 4, "mId", 1))
                .hasRootCauseMessage("索引同步任务进行中，请查看同步进度后重试！");
        // Pausing removes the lock key and sets the index's sync_status to 4; a second pause of
        // the same task is refused.
        form("indexTemplate/pauseSyncTask", "indexSName", NAME, "taskId", "running-task");
        assertThat(cacheClient.get("synch_esindex_lock_" + NAME)).isNull();
        assertThat(jdbc.queryForObject("select sync_status from es_index where index_s_name = ?", Integer.class, NAME)).isEqualTo(4);
        assertThatThrownBy(() -> form("indexTemplate/pauseSyncTask", "indexSName", NAME, "taskId", "running-task"))
                .hasRootCauseMessage("任务已暂停，可能会有延迟请刷新页面重试！");
    }

    @Test
    void aFlushReportsItsProgressUntilTheUpdateByQueryCompletes() throws Exception {
        // Status 3 is what the progress route gives before any flush has been started.
        assertThat(progress().getInteger("status")).isEqualTo(3);
        form("indexTemplate/modelDataToEsSynchronizer", "indexSName", NAME, "iType", 4, "mId", 1);
        awaitSync(NAME);
        // The refresh makes the synced documents searchable, so the update by query sees all 4 of
        // them.
        client.indices().refresh(new org.elasticsearch.action.admin.indices.refresh.RefreshRequest(NAME), org.elasticsearch.client.RequestOptions.DEFAULT);

        form("indexTemplate/flushEsIndex", "indexSName", NAME);
        // Straight after the flush call, the status is 0, meaning the flush is still running.
        assertThat(progress().getInteger("status")).isEqualTo(0);
        // the task's status is read every ten seconds
        for (int i = 0; i < 300 && progress().getInteger("status") == 0; i++) {
            // The loop waits at most 300 times 100 ms, about 30 seconds, for the status to leave
            // 0.
            Thread.sleep(100);
        }
        JSONObject done = progress();
        // Status 1 means the flush is done, with total and updated both equal to the 4 synced
        // documents.
        assertThat(done.getInteger("status")).isEqualTo(1);
        assertThat(done.getInteger("total")).isEqualTo(4);
        assertThat(done.getInteger("updated")).isEqualTo(4);
    }

    @Test
    void aFlushWhosePollFailsReleasesItsLock() throws Exception {
        // the index is registered but not in ES: ES takes the flush and its task fails at once
        form("indexTemplate/flushEsIndex", "indexSName", NAME);
        // The flush stores its Elasticsearch task id in es_sync_record, and the test uses that id
        // to find the task's stored result.
        String taskId = jdbc.queryForObject("select task_id from es_sync_record where index_s_name = ?", String.class, NAME);
        // and its stored result is gone (as after a restart of ES), so the progress poll fails
        await(() -> docExists(".tasks", taskId), "the flush task's stored result");
        // The task's stored result is deleted from the .tasks index.
        client.delete(new DeleteRequest(".tasks", taskId), RequestOptions.DEFAULT);
        await(() -> !flushLocked(), "the flush lock released");
        // After the poll fails, the progress route reports status 2.
        assertThat(progress().getInteger("status")).isEqualTo(2);
        // the next flush is not refused as in progress
        form("indexTemplate/flushEsIndex", "indexSName", NAME);
        await(() -> !flushLocked(), "the next flush ended");
    }

    @Test
    void aRetryWithoutItsFailedRunIsRefusedAndFreesTheLock() throws Exception {
        // A taskId with no matching sync record is refused, and the lock taken for the attempt is
        // removed again.
        assertThatThrownBy(() -> form("indexTemplate/modelDataToEsSynchronizer", "indexSName", NAME, "iType", 4, "mId", 1, "taskId", "no-such-run"))
                .hasRootCauseMessage("未查询到上次失败记录，请重跑任务");
        assertThat(cacheClient.get("synch_esindex_lock_" + NAME)).isNull();
    }

    @Test
    void aTypeWithoutTemplateIsNotRebuilt() throws Exception {
        // Retrying with iType 6 fails because no template exists for that type.
        assertThatThrownBy(() -> form("indexTemplate/syncTaskReTry", "mId", 1, "iType", 6, "indexSName", NAME, "seChannelType", 1))
                .hasRootCauseMessage("索引模板不存在");
    }

    /**
     * Returns true while the flush lock key exists, read through a pooled Jedis connection that
     * try-with-resources closes.
     */
    private boolean flushLocked() {
        try (Jedis jedis = cacheClient.getJedisPool().getResource()) {
            return jedis.exists("flush_esindex_lock_" + NAME);
        }
    }

    /**
     * Returns the progress data object, which holds status and, once the flush ends, total and
     * updated.
     */
    private JSONObject progress() throws Exception {
        return form("indexTemplate/getFlushEsIndexProgress", "indexSName", NAME).getJSONObject("data");
    }
}
