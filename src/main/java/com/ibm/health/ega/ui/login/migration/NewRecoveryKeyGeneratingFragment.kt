/*
 * Shows the recovery-key regeneration screen, which the system back button cannot leave; the
 * header's close button is the only exit, and it navigates back.
 */
package com.ibm.health.ega.ui.login.migration

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.triggerBackNavigation
import com.ibm.health.ega.ui.databinding.EgaKeyRegenerateFragmentBinding
import com.ibm.health.ui.CommonBaseFragment

class NewRecoveryKeyGeneratingFragment : CommonBaseFragment() {

    private val binding by viewBinding(EgaKeyRegenerateFragmentBinding::inflate)

    /**
     * The callback is registered with the fragment as lifecycle owner and starts enabled, so it
     * swallows back presses only while this fragment is alive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bypass the backpress so that the screen can not be leaved
        activity?.onBackPressedDispatcher?.addCallback(this, true) {
            // NOOP
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header is handed lifecycleScope as its coroutine scope.
        binding.egaRegistrationKeyGenerateRoot.setupHeader(closeButtonAction = {
            triggerBackNavigation()
    }, scope = lifecycleScope)
    }
}
