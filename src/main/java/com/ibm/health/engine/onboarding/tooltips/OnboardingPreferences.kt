/*
 * Wraps a private SharedPreferences file that stores whether tooltips show on start, shared
 * through one cached instance.
 */
package com.ibm.health.engine.onboarding.tooltips

import android.content.Context
import android.content.SharedPreferences

class OnboardingPreferences private constructor(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Read once at construction and defaulting to true when unset; the setter persists with apply,
     * then updates the cached field.
     */
    var showToolTipsOnStart: Boolean = prefs.getBoolean(SHOW_TOOLTIPS, true)
        set(value) {
            prefs.edit().putBoolean(SHOW_TOOLTIPS, value).apply()
            field = value
        }

    companion object {
        private const val PREFS_NAME = "onboarding_tooltips"
        private const val SHOW_TOOLTIPS = "show_tooltips"

        private var instance: OnboardingPreferences? = null

        fun getInstance(context: Context): OnboardingPreferences {
            // Uses applicationContext, so the cached instance keeps no reference to the passed
            // context.
            return instance ?: OnboardingPreferences(context.applicationContext).also {
                instance = it
            }
        }
    }
}
