/*
 * A parcelable navigation target wrapping a FragmentDestination; build turns it into a
 * FragmentComposeScreen holding this destination.
 */
package com.ibm.health.common.navigation.android.compose

import com.ibm.health.common.navigation.android.FragmentDestination
import kotlinx.parcelize.Parcelize

@Parcelize
data class FragmentComposeDestination(val fragmentDestination: FragmentDestination) :
    ComposeNav() {
    override fun build(): HuiScreen =
        FragmentComposeScreen(this)

}
