package com.ibm.health.ega.ui.login.migration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import com.ibm.health.common.ui.navigation.ExitScreenFlowException
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.compose.HuiComposeView
import com.ibm.health.ui.navigation.ScreenResultType
import com.ibm.health.ui.navigation.setScreenFailure
import com.ibm.health.ui.navigation.setScreenResult

/**
 * Confirmation screen for the new recovery key migration. Back press and cancel exit the screen flow.
 */
class NewRecoveryKeyConfirmFragment : CommonBaseFragment(), ScreenResultType<Unit> {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This fragment is the lifecycle owner, so the callback goes away with the fragment. Back
        // press ends the flow with a failure instead of popping the screen.
        activity?.onBackPressedDispatcher?.addCallback(
            this@NewRecoveryKeyConfirmFragment
        ) {
            setScreenFailure(ExitScreenFlowException())
        }
        return HuiComposeView(this) {
            // Confirm completes the screen with Unit. Cancel fails it just as back press does.
            NewRecoveryKeyConfirmContent(
                { setScreenResult(Unit) },
                { setScreenFailure(ExitScreenFlowException()) }
            )
        }
    }
}
