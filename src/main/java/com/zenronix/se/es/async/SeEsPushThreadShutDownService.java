/*
 * Watches the push pool from the EsToolAsyncExecutor pool. Every ten seconds it checks whether
 * SeSyncInfoManager's queue is empty. Once it is, it shuts down the executor given through
 * setExecutor, waiting up to 180 seconds before forcing it. It then clears the manager's started
 * flag so a later transfer can start a new watcher.
 */
package com.zenronix.se.es.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

@Component
public class SeEsPushThreadShutDownService {

	private static final Logger log = LoggerFactory.getLogger(SeEsPushThreadShutDownService.class);

	private ExecutorService executor;


	public void setExecutor(ExecutorService executor) {
		this.executor = executor;
	}

	@Async(value = "EsToolAsyncExecutor")
	public void shutdownThread() {
		while (true){
			log.info("=======================轮询线程是否关闭======================");
			try {
				// The 10 * 1000 ms pause keeps the pool alive for at least ten seconds, so batches
				// arriving in that window reuse it.
				Thread.sleep(10*1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (null != executor && SeSyncInfoManager.isNoSource()){
					executor.shutdown();
					try {
						// shutdown lets queued and running pushes finish; past 180 seconds,
						// shutdownNow interrupts them.
						if (!executor.awaitTermination(180, TimeUnit.SECONDS)) {
							executor.shutdownNow();
						}
					} catch (InterruptedException ie) {
						executor.shutdownNow();
						Thread.currentThread().interrupt();
					} finally {
						// Inside finally, so the flag is reset even when the wait is interrupted.
						SeSyncInfoManager.setWhetherStartShutdownProgramNo();
					}
					break;
				}
			}
		log.info("======数据推送线程池已关闭");
		}
}
