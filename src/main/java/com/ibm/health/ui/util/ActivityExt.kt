package com.ibm.health.ui.util

import android.app.Activity
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.view.WindowInsetsControllerCompat

import kotlinx.coroutines.delay

fun Activity.setStatusBarColor(@ColorInt color: Int, isLight: Boolean) {
    window?.statusBarColor = color
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLight
}

/**
 * Closes the keyboard on the given [currentFocus] and waits [delayInMillis] for the
 * keyboard to be actually closed.
 *
 * @param currentFocus The view that is currently focused to take the input from.
 * @param delayInMillis The time in millis that is waited after the invocation of [hideKeyboard].
 *
 * @see [hideKeyboard]
 * @see [isKeyboardOpen]
 */
suspend fun Activity.closeKeyboardDelayed(currentFocus: View?, delayInMillis: Long = 80L) {
    // With the keyboard closed this returns at once without waiting.
    if (isKeyboardOpen()) {
        currentFocus?.windowToken?.also { hideKeyboard(it) }
        // The wait happens even when there was no focused view or window token and nothing was
        // hidden.
        delay(delayInMillis)
    }
}
