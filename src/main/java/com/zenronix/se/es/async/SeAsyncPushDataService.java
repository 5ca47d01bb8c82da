/*
 * A single push task that the manager's pool runs. It takes one batch from SeSyncInfoManager's
 * shared queue and batch-adds it to the configured index. Both setters must be called before the
 * task is submitted.
 */
package com.zenronix.se.es.async;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.es.util.ElasticsearchUtil;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class SeAsyncPushDataService implements Runnable{

	private static final Logger log = LoggerFactory.getLogger(SeAsyncPushDataService.class);

	private ElasticsearchUtil elasticsearchUtil;

	private String indexName;


	public void setElasticsearchUtil(ElasticsearchUtil elasticsearchUtil) {
		this.elasticsearchUtil = elasticsearchUtil;
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	@Override
	public void run() {
		// Checking first avoids blocking in takeSource when other tasks have already drained the
		// queue.
		if (SeSyncInfoManager.isNoSource()){
			log.error("数据队列为空，推送终止");
			return;
		}
		List<Map<String, JSONObject>> data = SeSyncInfoManager.takeSource();
		// takeSource returns an empty list after an interruption, which ends the task here.
		if (CollectionUtils.isEmpty(data)){
			log.error("获取到的数据为空，推送终止");
			return;
		}
		 elasticsearchUtil.addDocumentBatch(indexName, data);
	}
}
