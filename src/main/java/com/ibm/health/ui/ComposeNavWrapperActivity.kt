/*
 * Hosts one navigation destination inside a Compose navigation stack. The destination comes from
 * the intent arguments carried by Nav. Fragment destinations are wrapped so the compose navigator
 * can show them. The navigator is seeded with that destination only while it holds no items, and
 * the content view then renders the navigator's stack.
 */
package com.ibm.health.ui

import android.os.Bundle
import com.ibm.health.common.navigation.android.ComposeDestination
import com.ibm.health.common.navigation.android.compose.ComposeNavigator
import com.ibm.health.common.navigation.android.Destination
import com.ibm.health.common.navigation.android.FragmentDestination
import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.common.navigation.android.compose.FragmentComposeDestination
import com.ibm.health.common.navigation.android.compose.HuiNavigationStack
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ui.compose.HuiComposeView
import kotlinx.parcelize.Parcelize

class ComposeNavWrapperActivity : CommonBaseActivity() {
    override val navigator by ComposeNavigator()
    private val nav by lazy {
        // The destination is resolved lazily, on first use in onCreate, from the intent arguments.
        // Compose destinations pass through unchanged, while fragment destinations are wrapped in
        // FragmentComposeDestination.
        when (val destination = getArgs<Nav>().destination) {
            is ComposeDestination -> destination
            is FragmentDestination -> FragmentComposeDestination(destination)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Seeding only an empty stack keeps the destination from being pushed again when the
        // navigator already holds items.
        if (navigator.items.isEmpty()) {
            navigator.replace(nav)
        }

        setContentView(HuiComposeView {
            HuiNavigationStack(navigator = navigator)
        })
    }

    /**
     * This is the parcelable intent navigation that launches this activity with the destination to
     * host.
     */
    @Parcelize
    data class Nav(
        val destination: Destination,
    ) : IntentNav(ComposeNavWrapperActivity::class)
}
