// Stand-in for the Unity Ads SDK (not served here): show() only logs; no ad is shown.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public class UnityAds {
    public static void show(Activity activity, String placementId) {
        Log.d("UnityAds", "show " + placementId);
    }
}
