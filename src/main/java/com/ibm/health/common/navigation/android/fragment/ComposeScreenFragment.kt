/*
 * Hosts a Compose-built screen inside a fragment. The fragment reads its own navigation args,
 * builds a HuiScreen from their composeNav on first access, and renders it in a HuiComposeView.
 * The navigator and the fragment are provided as composition locals, and the content is wrapped
 * with the allowBack flag.
 */
package com.ibm.health.common.navigation.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getAllowBack
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.common.navigation.android.compose.HuiScreen
import com.ibm.health.common.navigation.android.compose.LocalFragment
import com.ibm.health.common.navigation.android.compose.LocalNavigator
import com.ibm.health.ui.compose.HuiComposeView
import com.ibm.health.ui.compose.component.button.WithAllowBack

internal class ComposeScreenFragment : Fragment() {

    val args by lazy { getArgs<ComposeScreenFragmentNav>() }

    val allowBack by lazy { getAllowBack() }

    /**
     * Because this is lazy, the screen is built once per fragment instance and reused on every
     * later access, including recompositions.
     */
    internal val screen: HuiScreen by lazy { args.composeNav.build() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return HuiComposeView {
            // remember keeps the navigator found on the first composition instead of calling
            // findNavigator again on each recomposition, and the fragment itself is exposed so
            // screen content can reach it.
            CompositionLocalProvider(
                LocalNavigator provides remember { findNavigator() },
                LocalFragment provides this,
            ) {
                WithAllowBack(allowBack) {
                    screen.Content()
                }
            }
        }
    }
}
