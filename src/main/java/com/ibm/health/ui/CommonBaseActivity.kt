package com.ibm.health.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.navigation.android.NavigatorOwner
import com.ibm.health.common.navigation.android.OverlayNavigation
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.dialog.HuiLoadingDialogManager
import com.ibm.health.ui.dialog.showDialog
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import com.ibm.health.ui.navigation.ScreenFlowNavigator
import com.ibm.health.ui.navigation.ScreenFlowNavigatorOwner
import com.ibm.health.ui.navigation.attachScreenFlowNavigator
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Base of the app's activities: shows [binding] (when set) and hosts a [navigator] whose fragments
 * go into the activity's content frame, and the screen flow navigator that embedded flows of the current activity use.
 */
abstract class CommonBaseActivity : AppCompatActivity(), NavigatorOwner, ScreenFlowNavigatorOwner, BaseEvents {
    open val binding: ViewBinding? = null

    override val navigator: Navigator by Navigator(this) { android.R.id.content }

    override val screenFlowNavigator: ScreenFlowNavigator by attachScreenFlowNavigator()

    private val loadingDialogManager by lazy { HuiLoadingDialogManager(this, supportFragmentManager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.let { setContentView(it.root) }
        observeOverlays()
    }

    /** Shows or hides the loading dialog above this activity. */
    open fun setLoading(isLoading: Boolean) = loadingDialogManager.setLoading(isLoading)

    open fun showDialog(model: EgaDialog) {
        showDialog(model, supportFragmentManager)
    }

    /** Called once the [navigator] shows a new [OverlayNavigation] fragment. */
    open fun onOverlayHasBeenAdded(f: Fragment) = Unit

    /** Called once an [OverlayNavigation] fragment of the [navigator] is gone. */
    open fun onOverlayHasBeenClosed(f: Fragment) = Unit

    private fun observeOverlays() {
        var overlays = emptyList<Fragment>()
        navigator.fragments.onEach { fragments ->
            val current = fragments.filter { it is OverlayNavigation }
            (current - overlays.toSet()).forEach(::onOverlayHasBeenAdded)
            (overlays - current.toSet()).forEach(::onOverlayHasBeenClosed)
            overlays = current
        }.launchIn(lifecycleScope)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (this as? OnActivityResultHook)?.onActivityResultHook(requestCode, resultCode, data)
    }

    override fun onError(error: Throwable) {
        SharedErrorHandler.onError(supportFragmentManager, error)
    }
}
