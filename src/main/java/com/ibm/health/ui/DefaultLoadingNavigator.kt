/*
 * Shows loading screens on a Navigator, using destinations built by the LoadingNavProvider. On
 * compose navigators the loading destination is drawn over translucent black. On other navigators
 * it is dropped when the top fragment already matches it. loading wraps the chosen destination in
 * a ResultNav, or a MockResultNav when nothing is pushed. withLoadingScreen runs a block while the
 * screen is shown through withScreen, or runs the block alone.
 */
package com.ibm.health.ui

import androidx.compose.ui.graphics.Color
import com.ibm.health.common.navigation.android.Destination
import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.ui.navigation.withScreen
import com.ibm.health.common.navigation.android.NavigatorType
import com.ibm.health.common.navigation.android.compose.withBackground
import com.ibm.health.common.navigation.android.toFragmentDestination
import com.ibm.health.common.ui.navigation.MockResultNav
import com.ibm.health.common.ui.navigation.ResultNav
import com.ibm.health.common.utils.StringId
import com.ibm.health.ui.navigation.ScreenFlowNavigatorMixin
import com.ibm.health.ui.navigation.navMatchesFragment
import com.ibm.health.ui.navigation.toResultNav

open class DefaultLoadingNavigator(
    override val navigator: Navigator,
    private val provider: LoadingNavProvider,
) : LoadingNavigator, ScreenFlowNavigatorMixin {

    /**
     * loadingText?.id turns the StringId into a resource id, and a null text passes null.
     */
    override fun loading(loadingText: StringId?): ResultNav<Unit> =
        loadingDestination(loadingText?.id)?.toResultNav(navigator) ?: MockResultNav {}

    private fun loadingDestination(loadingTextId: Int?): Destination? =
        when {
            navigator.type == NavigatorType.COMPOSE -> {
                // Compose loading screens are shown over a translucent black background
                provider.loadingNav(loadingTextId).withBackground(Color.Black.copy(alpha = 0.7f))
            }
            else -> {
                provider.loadingNav(loadingTextId).let { destination ->
                    val topFragment = navigator.fragments.value.lastOrNull()
                    // matchesFragment is null when no fragment is shown. It is false when the
                    // converted destination is not a FragmentNav or does not match. Only true
                    // suppresses the push.
                    val matchesFragment = topFragment?.let { fragment ->
                        (destination.toFragmentDestination() as? FragmentNav)
                            ?.let { navMatchesFragment(it, fragment) }
                            ?: false
                    }

                    // NOTE - If we're already showing a loading fragment, don't
                    //        push another.
                    if (matchesFragment == true) null else destination
                }
            }
        }


    override suspend fun <T> withLoadingScreen(loadingTextId: Int?, block: suspend () -> T): T {
        val destination = loadingDestination(loadingTextId)
        // Without a destination, the block runs directly, so no second loading screen is pushed or
        // removed.
        return if (destination != null) navigator.withScreen(destination, block) else block()
    }
}
