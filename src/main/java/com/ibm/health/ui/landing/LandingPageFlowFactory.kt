/*
 * Builds the ordered landing pages, given bottom space reserved for the action button.
 */
package com.ibm.health.ui.landing

import com.ibm.health.common.navigation.android.FragmentNav

interface LandingPageFlowFactory {
    fun createPageFlow(paddingBottom: Int): List<FragmentNav>
}
