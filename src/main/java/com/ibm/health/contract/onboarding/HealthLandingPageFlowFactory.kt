/*
 * Declares a factory producing FragmentNav destinations from a seen-for version and bottom
 * padding.
 */
package com.ibm.health.contract.onboarding

import com.ibm.health.common.navigation.android.FragmentNav

interface HealthLandingPageFlowFactory {
    fun createPageFlow(seenForEpaVersion: Int, paddingBottom: Int): List<FragmentNav>
}
