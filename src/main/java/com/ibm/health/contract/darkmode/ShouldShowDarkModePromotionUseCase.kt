/*
 * Decides whether to promote dark mode: true only when it is enabled, supported and its promotion
 * has not yet been seen.
 */
package com.ibm.health.contract.darkmode

import android.os.Build

import com.ibm.health.ui.config.LocalUserPreferences

/**
 * Support defaults to Android API level Q (29) or later, and callers may pass it directly.
 */
class ShouldShowDarkModePromotionUseCase(
    private val darkModeEnabled: Boolean,
    private val localUserPreferences: LocalUserPreferences,
    private val darkModeSupported: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q,
) {
    operator fun invoke(): Boolean {
        // Because && short-circuits, the stored preference is read only when both flags are true.
        return darkModeEnabled && darkModeSupported && !localUserPreferences.darkMode.promotionSeen.value
    }
}
