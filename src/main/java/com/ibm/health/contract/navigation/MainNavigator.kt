package com.ibm.health.contract.navigation

import com.ibm.health.common.navigation.android.IntentNav

/**
 * This interface provides the navigation service to the MainActivity.
 */
interface MainNavigator {

    /**
     * Navigate to the MainActivity.
     *
     * @param tabName this is a name of a top level tab which should be displayed, e.g. "AccountFragment"
     * @param runOnboardingChecks whether the onboarding checks should be run (default false).
     *
     * @return the intent for navigation.
     */
    fun getMainActivityNav(tabName: String? = null, runOnboardingChecks: Boolean = false): IntentNav
}
