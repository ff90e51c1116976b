/*
 * A parcelable navigation target that opens EgaCancellationFlowFragment and carries no arguments.
 */
package com.ibm.health.ega.ui.settings.contract.cancellation

import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.parcelize.Parcelize

@Parcelize
class EgaCancellationFlowFragmentNav : FragmentNav(EgaCancellationFlowFragment::class)
