/*
 * Holds only string constants for cache folder names, and the private constructor keeps it from
 * being instantiated. The values are bare relative names with no separators, so the code that
 * builds a path supplies those itself.
 */
package com.syteno.stencil.provider;

/**
 * Names of the folders under the deletable cache directory ({@code StorageUtil.getDeletableDirectory()})
 * that hold downloaded panel files. Each name is appended directly to that directory, which ends
 * with a separator. The names are this app's own choice.
 */
public final class TuyaGWDetailContentProvider {

    /**
     * H5 panel pages (UiFileUtil), one folder per UI with an index.html; the H5 panel opens
     * "file://" + deletable directory + "/h5/" + ui + "/index.html".
     */
    public static final String a = "h5";

    /**
     * React Native panel bundles (UiFileManager), one folder per UI with a main.jsbundle.
     */
    public static final String b = "rn_ui";

    /**
     * Product language files (UiFileManager.getProductDir), one folder per product id.
     */
    public static final String c = "product_lang";

    /**
     * The panels' icon font (UiFileManager.getIconDirPath).
     */
    public static final String e = "icon_font";

    /**
     * Private and empty, so nothing outside can create an instance.
     */
    private TuyaGWDetailContentProvider() {
    }
}
