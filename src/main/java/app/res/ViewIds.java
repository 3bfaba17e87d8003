/*
 * Gives three fixed resource id values names for code that looks up views by id.
 */
package app.res;

/**
 * Resource id values.
 */
public final class ViewIds
{
    public static final int titleId = 2131296471;
    public static final int iconId = 2131296685;
    public static final int actionId = 2131296780;
}
