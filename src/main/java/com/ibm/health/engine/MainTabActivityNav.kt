package com.ibm.health.engine

import com.ibm.health.common.navigation.android.IntentNav
import kotlinx.parcelize.Parcelize

/**
 * Creates a [IntentNav] that will launch the main activity at the location provided.
 *
 * @param tabName The tab that should be launched
 * @param runOnboardingChecks The flag to run the onboarding checks after activity starts, false by default
 */
@Parcelize
internal class MainTabActivityNav(
    val tabName: String? = null,
    val runOnboardingChecks: Boolean = false
) : IntentNav(MainTabActivity::class)
