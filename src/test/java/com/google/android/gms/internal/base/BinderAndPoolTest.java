/*
 * Exercises the binder base classes zab and zaa and the thread-pool factory zan through small
 * subclasses. It runs under Robolectric so that Parcel works in a local JVM. The client is built
 * directly on the service object, so the service's record can be checked as soon as each call
 * returns. The pool tests measure concurrency by counting how many tasks overlap in time.
 */
package com.google.android.gms.internal.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderAndPoolTest {
    private static final String TOKEN = "test.IService";

    /** Service side: records each call and answers with the code and argument it got. */
    static class Service extends zab {
        /**
         * Each entry reads code:argument:flags, in call order.
         */
        final List<String> calls = new ArrayList<>();

        Service(String descriptor) {
            super(descriptor);
        }

        @Override
        protected boolean Q2(int code, Parcel parcel, Parcel reply, int flags) {
            String argument = parcel.readString();
            calls.add(code + ":" + argument + ":" + flags);
            // The record is taken before this check, so a call that arrives without a reply parcel
            // is still logged.
            if (reply != null) {
                reply.writeNoException();
                reply.writeString(code + " " + argument);
            }
            return true;
        }
    }

    /** Client side: the three kinds of call that zaa offers. */
    static class Client extends zaa {
        Client(IBinder binder) {
            super(binder, TOKEN);
        }

        String ask(int code, String argument) throws RemoteException {
            Parcel request = m0();
            request.writeString(argument);
            Parcel reply = y0(code, request);
            // The reply is recycled in finally, so it goes back to the pool even if reading it
            // fails.
            try {
                return reply.readString();
            } finally {
                reply.recycle();
            }
        }

        void tell(int code, String argument) {
            Parcel request = m0();
            request.writeString(argument);
            y2(code, request);
        }

        void call(int code, String argument) throws RemoteException {
            Parcel request = m0();
            request.writeString(argument);
            A0(code, request);
        }
    }

    @Test
    public void clientCallsReachQ2WithTheirCodeAndArguments() throws Exception {
        Service service = new Service(TOKEN);
        Client client = new Client(service);
        assertEquals("7 ball", client.ask(7, "ball"));
        client.tell(9, "hoop");
        client.call(5, "net");
        // Order and flags must match the calls: ask and call arrive with flags 0, and tell arrives
        // with 1, which is the value of IBinder.FLAG_ONEWAY.
        assertEquals(List.of("7:ball:0", "9:hoop:1", "5:net:0"), service.calls);
        // The client must hand back the very binder it was built on.
        assertEquals(service, client.asBinder());
    }

    @Test
    public void wrongInterfaceTokenIsRefused() {
        // The service is built for a descriptor other than the TOKEN the client writes, and the
        // call is expected to fail with SecurityException.
        Client client = new Client(new Service("other.IService"));
        assertThrows(SecurityException.class, () -> client.ask(7, "ball"));
    }

    private static int mostAtOnce(ExecutorService pool, int tasks) throws InterruptedException {
        AtomicInteger running = new AtomicInteger();
        AtomicInteger most = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(tasks);
        for (int i = 0; i < tasks; i++) {
            pool.execute(() -> {
                // accumulateAndGet keeps the highest running count seen; the 200 ms sleep keeps
                // each task alive long enough to overlap with others.
                most.accumulateAndGet(running.incrementAndGet(), Math::max);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                running.decrementAndGet();
                done.countDown();
            });
        }
        // The await result is ignored: after 10 s the peak so far is returned even if tasks are
        // still pending.
        done.await(10, TimeUnit.SECONDS);
        pool.shutdown();
        return most.get();
    }

    @Test
    public void poolsRunAsManyTasksAtOnceAsTheyHaveThreads() throws Exception {
        zan pools = new zan(null);
        // The pool from b(3, ...) must run exactly three of its six tasks at once, the rest
        // waiting for a free thread; the pool from a must run its three tasks one at a time.
        assertEquals(3, mostAtOnce(pools.b(3, Thread::new, 0), 6));
        assertEquals(1, mostAtOnce(pools.a(Thread::new, 0), 3));
    }
}
