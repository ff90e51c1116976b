package com.ibm.health.ui

import android.content.Intent
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.common.android.utils.BaseHookedFragment
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.dialog.HuiLoadingDialogManager
import com.ibm.health.ui.dialog.showDialog
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Base of the app's fragments, optionally with a [contentLayoutId]. */
abstract class CommonBaseFragment(@LayoutRes contentLayoutId: Int = 0) : BaseHookedFragment(contentLayoutId), BaseEvents {

    private val loadingDialogManager by lazy { HuiLoadingDialogManager(this, childFragmentManager) }

    /** Shows or hides the loading dialog above this fragment. */
    open fun setLoading(isLoading: Boolean) = loadingDialogManager.setLoading(isLoading)

    open fun showDialog(model: EgaDialog) {
        showDialog(model, childFragmentManager)
    }

    /** Runs [block] once this fragment is resumed. */
    @Suppress("DEPRECATION")
    fun launchWhenResumed(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launchWhenResumed(block)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (this as? OnActivityResultHook)?.onActivityResultHook(requestCode, resultCode, data)
    }

    override fun onError(error: Throwable) {
        SharedErrorHandler.onError(childFragmentManager, error)
    }
}

/** Receives the results of activities started for a result by its fragment or activity. */
interface OnActivityResultHook {
    fun onActivityResultHook(requestCode: Int, resultCode: Int, data: Intent?)
}
