// Stand-in for a Google Play services internal (not served here): the type of zan's constructor argument.
package com.google.android.gms.internal.base;

final class zam {
}
