/*
 * Shows and dismisses a single loading dialog from a boolean flag. setLoading writes a StateFlow,
 * and a lifecycle-bound coroutine reacts to each distinct value. It shows the dialog under TAG on
 * true and dismisses it on false.
 */
package com.ibm.health.ui.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.ibm.health.common.navigation.android.Destination
import com.ibm.health.ui.config.huiDeps

import kotlinx.coroutines.flow.MutableStateFlow

class HuiLoadingDialogManager(
    lifecycleOwner: LifecycleOwner,
    private val fragmentManager: FragmentManager
) {
    private val isLoading = MutableStateFlow(false)

    var loadingNav: Destination = huiDeps.loadingNavProvider.loadingNav()

    init {
        // Collection runs only while the owner is at least started, so no transaction is issued
        // while it is stopped. A value set in the meantime is handled on restart, since the
        // StateFlow keeps only its latest value.
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            isLoading.collect { newState ->
                if (newState) {
                    // Flushes pending commits first, so a dialog shown but not yet added is found
                    // by the tag check and no second one is created.
                    fragmentManager.executePendingTransactions()
                    if (fragmentManager.findFragmentByTag(TAG) == null) {
                        // loadingNav is read here, at show time, so a new destination must be
                        // assigned before setLoading(true).
                        val dialog = HuiLoadingDialogNav(loadingDestination = loadingNav).build() as DialogFragment
                        dialog.show(fragmentManager, TAG)
                    }
                    fragmentManager.executePendingTransactions()
                } else {
                    findLoadingDialog(fragmentManager)?.dismiss()
                }
            }
        }
    }

    fun setLoading(loading: Boolean) {
        isLoading.value = loading
    }
}
