package com.ibm.health.ega.ui.settings.contract.cancellation

import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.ui.FragmentWrapperActivityNav

/**
 * Wraps the flow fragment in a generic activity so it can be launched as an intent.
 */
fun EgaCancellationFlowActivityNav(): IntentNav = FragmentWrapperActivityNav(EgaCancellationFlowFragmentNav())
