package com.ibm.health.common.navigation.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment

import com.ibm.health.common.navigation.android.SheetPaneNavigation
import com.ibm.health.common.navigation.android.compose.HuiScreen
import com.ibm.health.common.navigation.android.compose.localFragment
import com.ibm.health.common.navigation.android.compose.localNavigator
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getAllowBack
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ui.compose.EnsureViewTreeLifecycleOwnerView
import com.ibm.health.ui.compose.HuiComposeView
import com.ibm.health.ui.compose.component.button.WithAllowBack

class ComposeBottomSheetFragment : Fragment(), SheetPaneNavigation {
    /**
     * Read lazily on first access, so the fragment's arguments must be set before then.
     */
    val args: ComposeBottomScreenFragmentNav by lazy {
        this.getArgs()
    }

    val allowBack: Boolean by lazy {
        this.getAllowBack()
    }

    /**
     * Built once per fragment instance, so every recomposition renders the same screen object.
     */
    internal val screen: HuiScreen by lazy {
        val nav = args.composeNav
        nav.build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return EnsureViewTreeLifecycleOwnerView(requireContext()).apply {
            init(
                lifecycleOwner = this@ComposeBottomSheetFragment,
                composeView = HuiComposeView(this@ComposeBottomSheetFragment) {
                    CompositionLocalProvider(
                        localNavigator provides remember { this@ComposeBottomSheetFragment.findNavigator() },
                        localFragment provides this@ComposeBottomSheetFragment,
                    ) {
                        HuiBottomSheetContainer {
                            WithAllowBack(allowBack) {
                                screen.Content()
                            }
                        }
                    }
                },
            )
            // Makes fragment transitions animate this view as one unit.
            setTransitionGroup(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Focusability is re-evaluated whenever this fragment gains or loses the foreground.
        this.updateFragmentsFocusability()
    }

    override fun onPause() {
        super.onPause()
        this.updateFragmentsFocusability()
    }

    override fun onDetach() {
        super.onDetach()
        // Runs after super.onDetach, so this fragment is already detached when focusability is
        // updated.
        this.updateFragmentsFocusability()
    }
}
