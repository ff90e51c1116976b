/*
 * Maps the contract's main-screen request to a MainTabActivityNav, passing the tab name and
 * onboarding-check flag through unchanged.
 */
package com.ibm.health.engine

import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.contract.navigation.MainNavigator

class DefaultMainNavigator : MainNavigator {
    override fun getMainActivityNav(tabName: String?, runOnboardingChecks: Boolean): IntentNav =
        MainTabActivityNav(tabName, runOnboardingChecks)
}
