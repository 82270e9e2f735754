/*
 * Converts dp to px by multiplying with the system display density, so 16.px is 32f at density
 * 2.0.
 */
package com.xm.cmycontrol.utils

import android.content.res.Resources

/**
 * dp 转 px
 */
val Int.px: Float
    get() = this * Resources.getSystem().displayMetrics.density

val Float.px: Float
    get() = this * Resources.getSystem().displayMetrics.density

@JvmName("dpToPx")
fun Int.getPx(): Float = px
