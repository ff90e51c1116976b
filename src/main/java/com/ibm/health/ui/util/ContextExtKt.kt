package com.ibm.health.ui.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.IBinder
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Hide on-screen keyboard
 *
 * @param windowToken The token of the window that is making the request
 */
fun Context.hideKeyboard(windowToken: IBinder) {
    // IllegalStateException is swallowed so hiding the keyboard never crashes the caller.
    try {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(windowToken, 0)
    } catch (e: IllegalStateException) {
        // Fail safely.
    }
}

/**
 * Show on-screen keyboard at the location of the specified view
 *
 * @param view The view to show the keyboard at
 */
fun Context.showKeyboard(view: View) {
    // No-op when the view is not attached, since there is no window to show the keyboard on.
    if (view.isAttachedToWindow) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }
}

/**
 * Check to see if an accessibility service (i.e. talkback) is enabled.
 */
fun Context.isAccessibilityEnabled(): Boolean {
    val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    return accessibilityManager.isEnabled
}

/**
 * Check to see if the onscreen keyboard is open
 */
fun Context.isKeyboardOpen(): Boolean {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    return imm.isAcceptingText
}

/**
 * Obtain the color from the specified theme attribute
 *
 * @param attr The theme attribute (e.g. R.attr.primaryColor)
 */
fun Context.getAttrColor(attr: Int): Int {
    // Returns 0 when the attribute is missing or not a color.
    val typedArray = theme.obtainStyledAttributes(intArrayOf(attr))
    val textColor = typedArray.getColor(0, 0)
    // Must be recycled after reading the color.
    typedArray.recycle()
    return textColor
}

/**
 * Obtain the color state list from the specified color resource
 */
fun Context.colorStateListOf(@ColorRes id: Int): ColorStateList? {
    return ContextCompat.getColorStateList(this, id)
}

/**
 * Obtain a context that ignores dark mode
 */
fun Context.ignoreDarkModeContext(): Context {
    // This removes all dark mode adjustments for dialogs
    val dialogueConfig = Configuration(resources.configuration)
    // Works on a copy, so this context's own configuration is left unchanged.
    dialogueConfig.uiMode = Configuration.UI_MODE_NIGHT_NO
    return createConfigurationContext(dialogueConfig)
}

/**
 * Both checks are false when the orientation is undefined.
 */
fun Context.isLandscape() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

fun Context.isPortrait() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
