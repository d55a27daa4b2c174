package com.yy.mobile.fansclub.common

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration

/** Tells when the dark theme is switched against the one [context] had when this was made. */
class UnionDarkTheme(private val context: Context) {
    /**
     * Only the night bits of uiMode are kept, so other uiMode changes never count as a switch.
     */
    private val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

    /** Each call registers [listener] once more with the context. */
    fun setDarkThemeChangeListener(listener: () -> Unit) {
        context.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                // The baseline is never updated. Switching back to the starting theme does not
                // call listener; switching away again does.
                if (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK != nightMode) listener()
            }

            override fun onLowMemory() {}
        })
    }
}
