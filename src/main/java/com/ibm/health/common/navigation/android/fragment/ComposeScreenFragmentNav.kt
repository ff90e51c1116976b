/*
 * Parcelable navigation target that carries a ComposeDestination to ComposeScreenFragment, which
 * reads it back as its args to build the screen.
 */
package com.ibm.health.common.navigation.android.fragment

import com.ibm.health.common.navigation.android.ComposeDestination
import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class ComposeScreenFragmentNav(
    val composeNav: ComposeDestination,
) : FragmentNav(ComposeScreenFragment::class)
