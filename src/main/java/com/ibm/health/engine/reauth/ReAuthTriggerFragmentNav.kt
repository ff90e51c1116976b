/*
 * Parcelable navigation target that opens ReAuthTriggerFragment, carrying no arguments.
 */
package com.ibm.health.engine.reauth

import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.parcelize.Parcelize

@Parcelize
class ReAuthTriggerFragmentNav : FragmentNav(ReAuthTriggerFragment::class)
