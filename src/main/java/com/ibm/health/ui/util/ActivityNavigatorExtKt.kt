package com.ibm.health.ui.util

import com.ibm.health.common.navigation.android.ActivityNavigator
import com.ibm.health.common.navigation.android.FragmentDestination
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.ui.FragmentWrapperActivityNav
import kotlin.ReplaceWith

/**
 * Start the [fragmentNav] inside a new hosting Activity or [Navigator.push] it depending on which
 * Activity it's hosted in right now.
 */
@Deprecated(
    message = "Use this method only until the fragment-based navigation transition is complete.",
    replaceWith = ReplaceWith("push(fragmentNav)",
        imports = ["com.ibm.health.ui.util.Navigator.push"]))
/**
 * Chooses between pushing onto the current fragment stack and opening a new wrapper activity,
 * based only on the class of the current destination.
 */
fun ActivityNavigator.startOrPush(navigator: Navigator, fragmentNav: FragmentDestination) {
    when (current.cls) {
        // A throwaway wrapper built with null is used only to read its class for the comparison;
        // the destination it carries is never used.
        FragmentWrapperActivityNav(null).cls -> {
            // We're inside a FragmentWrapperActivity, so push the fragment there
            navigator.push(fragmentNav)
        }
        else -> {
            // We're not in a Fragment-hosted activity at all, open a new one up
            startActivity(FragmentWrapperActivityNav(fragmentNav))
        }
    }
}
