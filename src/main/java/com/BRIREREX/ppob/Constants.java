/*
 * Keeps app-wide values in static fields: a fixed array of row background drawables chosen by
 * position, and two mutable statics, IMAGE_FILE and IS_RAILINK, that any class can read or
 * reassign.
 */
package com.BRIREREX.ppob;

import java.io.File;

public class Constants {
    // Row backgrounds, picked by position % 7.
    public static final int[] COLOR_RANDOM = {
            R.drawable.circle_bg_pulsa,
            R.drawable.circle_bg_internet,
            R.drawable.circle_bg_game,
            R.drawable.circle_bg_pln,
            R.drawable.circle_bg_tv,
            R.drawable.circle_bg_orange,
            R.drawable.circle_green
    };
    /**
     * Starts null; nothing in this class assigns it.
     */
    public static File IMAGE_FILE;
    public static boolean IS_RAILINK = false;
}
