/*
 * Holds per-user UI settings: the given dark mode preferences plus an encrypted store that records
 * which hints are switched off.
 */
package com.ibm.health.ui.config

import com.ibm.health.common.utils.preferences.Preferences
import com.ibm.health.common.utils.preferences.booleanFlow
import com.ibm.health.ui.util.getEncryptedSharedPrefs
import kotlinx.coroutines.flow.MutableStateFlow

class LocalUserPreferences(
    val darkMode: DarkModePreferences
) {

    private val storage: Preferences = Preferences(getEncryptedSharedPrefs("LOCAL_USER_PREFERENCES"))

    /**
     * Each hint id gets its own key, e.g. "tip1" becomes DEACTIVATE_HINT_tip1; an unset key reads
     * false, so hints start active.
     */
    fun hintWithIdDeactivated(hintId: String): MutableStateFlow<Boolean> =
        storage.booleanFlow(DEACTIVATE_HINT_KEY_PREFIX + hintId, false)

    companion object {
        private const val DEACTIVATE_HINT_KEY_PREFIX = "DEACTIVATE_HINT_"
    }
}
