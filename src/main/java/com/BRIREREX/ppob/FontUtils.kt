/*
 * Loads Roboto and Avenir fonts from fixed asset paths: each named getter passes its path to
 * getTypeFace, which creates a new Typeface from the context's assets on every call, with no
 * caching.
 */
package com.BRIREREX.ppob

import android.content.Context
import android.graphics.Typeface

class FontUtils {
    val REGULAR_FONT = "fonts/Roboto_Regular.ttf"
    val BOLD_FONT = "fonts/Roboto_Bold.ttf"
    val MEDIUM_FONT = "fonts/Roboto_Medium.ttf"
    val AVENIR_MEDIUM = "fonts/Avenir_Medium.otf"
    val AVENIR_HEAVY = "fonts/Avenir_Heavy.otf"
    val AVENIR_LIGHT = "fonts/Avenir_Light.otf"

    fun getBoldTypeface(context: Context?): Typeface = getTypeFace(context, BOLD_FONT)

    fun getMediumTypeface(context: Context?): Typeface = getTypeFace(context, MEDIUM_FONT)

    fun getRegularTypeface(context: Context?): Typeface = getTypeFace(context, REGULAR_FONT)

    fun getAvenirHeavy(context: Context?): Typeface = getTypeFace(context, AVENIR_HEAVY)

    fun getAvenirMedium(context: Context?): Typeface = getTypeFace(context, AVENIR_MEDIUM)

    fun getAvenirLight(context: Context?): Typeface = getTypeFace(context, AVENIR_LIGHT)

    /**
     * Paths are relative to the app's assets folder. For example, getBoldTypeface reads
     * fonts/Roboto_Bold.ttf.
     */
    fun getTypeFace(context: Context?, path: String?): Typeface = Typeface.createFromAsset(context?.assets, path)
}
