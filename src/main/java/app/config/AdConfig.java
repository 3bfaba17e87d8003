package app.config;

/**
 * Ad unit ids, the Unity placement and the native ad row's background ("#RRGGBB").
 */
public final class AdConfig {
    /**
     * Tests show this string as the native ad's headline.
     */
    public static final String interstitialUnitId = "wallpaper-interstitial";
    public static final String nativeUnitId = "wallpaper-native";
    /**
     * MainActivityTest parses this with Color.parseColor, so keep the #RRGGBB form.
     */
    public static final String nativeBackgroundColor = "#F5F5F5";
    public static final String placementId = "Interstitial_Android";
}
