package com.yy.mobile.config

import android.content.Context

/** The app's start sets [appContext] before any popup is created. */
class BasicConfig private constructor() {
    /**
     * Reading this before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    companion object {
        private val instance = BasicConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
