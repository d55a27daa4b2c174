/*
 * Multiplies dp by display density: 10 dp at density 2 gives 20 px.
 */
package com.yy.mobile.util

import android.content.Context

object ResolutionUtils {
    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density
}
