package app.config;

/**
 * Ad unit ids, the Unity placement and the native ad row's background ("#RRGGBB").
 */
public final class AdConfig {
    public static String interstitialUnitId = "wallpaper-interstitial";
    public static String nativeUnitId = "wallpaper-native";
    public static String nativeBackgroundColor = "#F5F5F5";
    public static String placementId = "Interstitial_Android";
}
