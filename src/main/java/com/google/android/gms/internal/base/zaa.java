/*
 * Client side of a Binder interface. m0 makes a request parcel stamped with the interface
 * descriptor, the caller writes its arguments into it, and then passes it to one of three senders:
 * y0 (two-way, returns the reply), A0 (two-way, reply dropped) or y2 (one-way). Each sender
 * recycles the request parcel it is given, so the caller must not touch that parcel afterwards.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    /**
     * Uses readException to rethrow any exception the remote side wrote into the reply, and
     * recycles both parcels whether or not that happens.
     */
    protected final void A0(int transactionId, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(transactionId, parcel, reply, 0);
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }

    protected zaa(IBinder iBinder, String descriptor) {
        this.remote = iBinder;
        this.descriptor = descriptor;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    protected final Parcel m0() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.descriptor);
        return request;
    }

    /**
     * On success the caller owns the returned reply and must recycle it. A RuntimeException,
     * including one rethrown by readException, recycles the reply before it propagates.
     */
    protected final Parcel y0(int transactionId, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(transactionId, parcel, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * One-way call, so there is no reply parcel.
     */
    protected final void y2(int transactionId, Parcel parcel) {
        try {
            // FLAG_ONEWAY returns without waiting for the remote side, so no reply parcel is
            // passed.
            this.remote.transact(transactionId, parcel, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            // sneakyThrow throws the RemoteException itself, unchecked; the throw keyword only
            // satisfies the compiler.
            throw sneakyThrow(e);
        } finally {
            parcel.recycle();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
