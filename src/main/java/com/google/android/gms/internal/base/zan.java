/*
 * Builds executors. b makes a pool with a fixed thread count, and a delegates to b with one
 * thread.
 */
package com.google.android.gms.internal.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class zan implements zal {
    @Override // com.google.android.gms.internal.base.zal
    public final ExecutorService a(ThreadFactory threadFactory, int mode) {
        return b(1, threadFactory, 1);
    }

    @Override // com.google.android.gms.internal.base.zal
    public final ExecutorService b(int nThreads, ThreadFactory threadFactory, int mode) {
        // Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait instead
        // of starting threads.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(nThreads, nThreads, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // Lets even core threads end after 60 idle seconds.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The wrapper stops callers from resizing or reconfiguring the pool.
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }

    private zan() {
    }

    zan(zam ignored) {
    }
}
