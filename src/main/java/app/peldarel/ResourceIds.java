/*
 * Holds two public int arrays, two values in themeAttrs and eleven in settingAttrs; final fixes
 * only the references, not the elements.
 */
package app.peldarel;

public final class ResourceIds {
    public static final int[] themeAttrs = {2130968775, 2130968968};
    public static final int[] settingAttrs = {2130968628, 2130968894, 2130968895, 2130968980, 2130969297, 2130969300, 2130969303, 2130969304, 2130969305, 2130969475, 2130969478};
}
