/*
 * Converts dp to pixels and reads the screen width, both from the system display metrics.
 */
package com.allelio.utils;

import android.content.res.Resources;

/**
 * Unit conversions against the device's display metrics.
 */
public class ResourceUtils {

    private ResourceUtils() {
    }

    public static int dpToPixels(int dp) {
        // For example, 3 dp at density 1.5 is 4.5, which Math.round makes 5.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dip2px(int dp) {
        return dpToPixels(dp);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
