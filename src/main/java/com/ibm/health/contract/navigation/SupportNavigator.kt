package com.ibm.health.contract.navigation

/**
 * This interface provides the navigation service for support screens.
 */
interface SupportNavigator {

    /**
     * Navigates to the backend provider help screen activity.
     */
    fun openHelp()

    /**
     * Navigates to the provided URL.
     */
    fun openUrl(titleRes: Int, url: String)
    /**
     * Takes no arguments, unlike openUrl, so the implementation chooses the target.
     */
    fun openPhoneNumber()
    fun openHints()
}
