/*
 * A parcelable destination for the login flow fragment; @Parcelize writes both of its flags into
 * the parcel.
 */
package com.ibm.health.engine.login

import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.parcelize.Parcelize

@Parcelize
class EngineLoginFlowFragmentNav(
    val showOnBoarding: Boolean,
    val reAuth: Boolean,
) : FragmentNav(EngineLoginFlowFragment::class)
