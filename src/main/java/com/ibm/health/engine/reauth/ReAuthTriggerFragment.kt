package com.ibm.health.engine.reauth

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.elvitro.reactivestate.android.reactiveState
import com.ibm.health.common.ui.navigation.ExitScreenFlowException
import com.ibm.health.contract.contractDeps

/**
 * Asks the auth service for a re-login and reports its outcome through
 * [ReAuthTriggerViewModel.reAuthDone]; a cancelled re-login fails the waiting flow.
 */
class ReAuthTriggerFragment : Fragment(), ReAuthTriggerEvents {

    /**
     * Built once the fragment has started; its onInit then asks for the re-login.
     */
    private val viewModel by reactiveState { ReAuthTriggerViewModel(scope) }

    private val reLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            ReAuthTriggerViewModel.reAuthDone.complete(Unit)
        } else {
            ReAuthTriggerViewModel.reAuthDone.completeExceptionally(ExitScreenFlowException())
        }
        requireActivity().finish()
    }

    override fun onInit() {
        reLoginLauncher.launch(contractDeps.authService.doReloginWithIntent())
    }

    override fun onError(error: Throwable) {
        ReAuthTriggerViewModel.reAuthDone.completeExceptionally(error)
        requireActivity().finish()
    }
}
