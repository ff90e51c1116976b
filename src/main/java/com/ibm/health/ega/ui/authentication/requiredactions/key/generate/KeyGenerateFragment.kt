/*
 * Shows the key generation screen with the system back press blocked, leaving the header's close
 * button as the exit. The layout comes from a view binding delegate, onCreate installs the
 * back-press blocker, and onViewCreated wires the header on the binding's root view.
 */
package com.ibm.health.ega.ui.authentication.requiredactions.key.generate

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.triggerBackNavigation
import com.ibm.health.ega.ui.databinding.EgaKeyGenerateFragmentBinding
import com.ibm.health.ui.CommonBaseFragment

internal class KeyGenerateFragment : CommonBaseFragment() {

    //region //-- Properties -----------------------------------------------------------------------

    private val binding by viewBinding(EgaKeyGenerateFragmentBinding::inflate)

    //endregion

    //region //-- Lifecycle ------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registering with the fragment as lifecycle owner lets the dispatcher drop the callback
        // once the fragment is destroyed.
        super.onCreate(savedInstanceState)
        // Swallow the system back press while the key is being generated
        activity?.onBackPressedDispatcher?.addCallback(this, true) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.egaRegistrationKeyGenerateRoot.apply {
            // The close action calls triggerBackNavigation itself instead of relying on the
            // consumed system back press.
            setupHeader(closeButtonAction = { triggerBackNavigation() }, scope = lifecycleScope)
        }
    }

    //endregion
}
