package com.ibm.health.engine

/**
 * Lets callers show a toast in the current activity.
 */
interface MainTabView {
    /**
     * Shows a toast within the current activity
     *
     * @param message String to send to toast
     */
    fun showToast(message: String)
}
