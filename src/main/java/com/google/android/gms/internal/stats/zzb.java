package com.google.android.gms.internal.stats;

import java.io.Closeable;

/**
 * Closeable whose close does nothing; the shared instance holds no state.
 */
public final class zzb implements Closeable {
    private static final zzb instance = new zzb(false, null);

    private zzb(boolean flag, zzd source) {
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }
}
