// Stand-in for a Google Play services internal (not served here): the pool factory that zan implements.
package com.google.android.gms.internal.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

interface zal {
    ExecutorService a(ThreadFactory threadFactory, int mode);

    ExecutorService b(int nThreads, ThreadFactory threadFactory, int mode);
}
