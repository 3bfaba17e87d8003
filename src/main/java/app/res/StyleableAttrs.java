/*
 * Holds fixed int arrays used to look up styled attributes, plus small int constants for mode and
 * orientation choices. An attribute is found by its position in an array, so the order of the
 * values must not change.
 */
package app.res;

/**
 * Styleable attribute arrays and attribute index values.
 */
public final class StyleableAttrs
{
    /**
     * attrsRoot and attrsToolbar begin with the same value, and attrsSpinner and attrsCompat share
     * two values; each array is read by position, so a shared value may sit at different indexes.
     */
    public static final int[] attrsRoot = {
            16843173,
            16843551,
            16844359,
            2130968627,
            2130969090
    };

    public static final int[] attrsLayout = {
            2130968993,
            2130968994,
            2130968995,
            2130968996,
            2130968997,
            2130968998,
            2130968999,
    };

    public static final int[] attrsPopup = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130968991,
            2130969000,
            2130969001,
            2130969002,
            2130969605
    };

    public static final int[] attrsSpinner = {
            16842755,
            16842960,
            16842961
    };

    public static final int[] attrsCompat = {
            16842755,
            16842961
    };

    public static final int[] attrsSwitch = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    public static final int[] attrsToolbar = {
            16843173,
            16844052
    };

    /**
     * The MODE values 0 to 2 and the ORIENTATION values 0 and 1 are plain choices compared by
     * value.
     */
    public static final int MODE_START = 0;
    public static final int MODE_CENTER = 1;
    public static final int MODE_END = 2;
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
}
