/*
 * Adds a timeout to Java 8 futures. One shared daemon thread schedules a task that fails the
 * future with TimeoutException, and the future finishing first cancels that task.
 */
package com.zenronix.se.search.util;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * CompletableFuture 扩展：Java 8 没有的超时
 */
public class CompletableFutureExpandUtils {

    /**
     * 超时计时线程（守护线程）
     */
    private static final ScheduledExecutorService DELAYER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "CompletableFutureDelayScheduler");
        // As a daemon thread, the timer does not keep the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    });

    private CompletableFutureExpandUtils() {
    }

    /**
     * 到时未完成则以 TimeoutException 异常完成，返回同一个 future
     */
    public static <T> CompletableFuture<T> orTimeout(CompletableFuture<T> future, long timeout, TimeUnit unit) {
        // A finished future needs no timer. Timing out only completes the future and does not stop
        // the work behind it.
        if (!future.isDone()) {
            ScheduledFuture<?> timer = DELAYER.schedule(
                    () -> future.completeExceptionally(new TimeoutException()), timeout, unit);
            // cancel(false) does not interrupt a timer task that has already started.
            future.whenComplete((result, e) -> timer.cancel(false));
        }
        return future;
    }
}
