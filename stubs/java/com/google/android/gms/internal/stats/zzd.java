// Stand-in for a Google Play services internal (not served here): the type of zzb's constructor argument.
package com.google.android.gms.internal.stats;

final class zzd {
}
