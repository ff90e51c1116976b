/*
 * Keeps landing-screen flags in the private "landing_screens" preferences file as observable
 * values.
 */
package com.ibm.health.engine.landing

import android.content.Context
import androidx.core.content.edit
import com.elvitro.reactivestate.SuspendMutableValueFlow
import com.ibm.health.common.android.utils.SharedPrefsStore
import com.ibm.health.common.android.utils.androidDeps

class LandingScreenPrefs {
    private val prefsStore = SharedPrefsStore(androidDeps.application.getSharedPreferences("landing_screens", Context.MODE_PRIVATE))
    val seenForEgaOnly: SuspendMutableValueFlow<Boolean> = prefsStore.getData("landing_page_seen_ega_only", false)

    private val legacyLandingPage: SuspendMutableValueFlow<Boolean> = prefsStore.getData("landing_page", false)
    /**
     * The fallback is computed once when this object is created: a true legacy "landing_page" flag
     * maps to version 1, otherwise 0.
     */
    val seenForEpaVersion: SuspendMutableValueFlow<Int> = prefsStore.getData("landing_page_version_seen", if (legacyLandingPage.value) 1 else 0)

    /**
     * Clears every key in the file, the legacy flag included.
     */
    fun clear() = prefsStore.prefs.edit { clear() }
}
