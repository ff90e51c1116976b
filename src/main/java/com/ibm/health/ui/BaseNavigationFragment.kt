/*
 * Fills the fragment's own navigator with an initial destination once the view exists.
 */
package com.ibm.health.ui

import android.os.Bundle
import android.view.View
import com.ibm.health.common.navigation.android.Destination
import com.ibm.health.common.navigation.android.NavigatorOwner

/** A fragment hosting its own [navigator], which starts with [initialDestination]. */
abstract class BaseNavigationFragment : CommonBaseFragment(), NavigatorOwner {
    /**
     * This is the first destination pushed into an empty navigator.
     */
    abstract fun initialDestination(): Destination

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check skips the push on state restore or when the view is recreated with a filled
        // navigator, so the start screen is never stacked twice.
        if (savedInstanceState == null && navigator.isEmpty()) {
            navigator.push(initialDestination())
        }
    }
}
