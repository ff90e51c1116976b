package com.ibm.health.ui.navigation

import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.Destination
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.navigation.android.triggerBackNavigation
import com.ibm.health.ui.BaseNavigationFragment
import com.ibm.health.ui.config.huiDeps
import com.ibm.health.ui.databinding.EgaFragmentContainerLayoutBinding
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import com.ibm.health.ui.loadingNavWithBackground

/**
 * A fragment displaying a series of sequential screens.
 *
 * To use, inherit, add an implementation for [viewModel], override [initialDestination] to set the
 * first destination, and, inside your view model, implement the flow however desired.
 *
 * The view model can be any subclass of [BaseScreenFlowViewModel].
 */
abstract class BaseScreenFlowFragment :
    BaseNavigationFragment(), BaseScreenFlowEvents, ScreenFlowNavigatorOwner {

    // Open for subclass incase custom ScreenFlowNavigator
    override val screenFlowNavigator: ScreenFlowNavigator by attachScreenFlowNavigator()

    // Interacting nav controller
    override val navigator: Navigator by Navigator(this) { binding.fragmentContainer.id }
    private val binding by viewBinding(EgaFragmentContainerLayoutBinding::inflate)

    // First destination on backstack stack
    override fun initialDestination(): Destination = huiDeps.loadingNavProvider.loadingNavWithBackground()

    // Implementation flow
    protected abstract val viewModel: BaseScreenFlowViewModel<BaseScreenFlowEvents>

    override fun onResume() {
        super.onResume()
        // startFlow is a lazy Job, so only the first resume launches the flow. Later resumes get
        // the same Job and never restart it.
        viewModel.startFlow
    }

    // Regardless of done result, we pop fragment
    override fun onDone() {
        // Back navigation is deferred until the fragment is resumed, so a flow that finishes while
        // the fragment is stopped pops it only on return.
        launchWhenResumed {
            this@BaseScreenFlowFragment.triggerBackNavigation(1)
        }
    }

    /**
     * An abort pops the fragment just like onDone. The error argument is not used here.
     */
    override fun onAbort(error: Throwable?) {
        launchWhenResumed {
            this@BaseScreenFlowFragment.triggerBackNavigation(1)
        }
    }

    override fun onError(error: Throwable) {
        // The error dialog lives in this fragment's child manager. When its callback fires, the
        // enclosing flow fragment is found from the dialog and aborted with the original error.
        SharedErrorHandler.onError(childFragmentManager, error, { val dialog = this
            dialog.findInHierarchyOrNull<BaseScreenFlowFragment>()?.onAbort(error)
        })
    }
}
