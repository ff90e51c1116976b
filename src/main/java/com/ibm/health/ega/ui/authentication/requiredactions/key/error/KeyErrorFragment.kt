/*
 * Inflates the error layout through the view binding, then sets up the frame view's toolbar and
 * header once the view exists; the fragment itself is the ScreenResultType<Unit> whose result or
 * failure the host receives.
 */
package com.ibm.health.ega.ui.authentication.requiredactions.key.error

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.ui.navigation.ExitScreenFlowException
import com.ibm.health.ega.ui.databinding.EgaRegistrationKeyErrorBinding
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.HuiActionHeaderViewFrame
import com.ibm.health.ui.navigation.ScreenResultType
import com.ibm.health.ui.navigation.setScreenFailure
import com.ibm.health.ui.navigation.setScreenResult

/**
 * Shows the key error screen; the button returns a result, the header's exit action leaves the flow
 */
class KeyErrorFragment : CommonBaseFragment(), ScreenResultType<Unit> {

    private val binding by viewBinding(EgaRegistrationKeyErrorBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            egaKeyErrorFrameView.run{
                // The toolbar is set up before the up arrow is disabled, so the screen shows no
                // back arrow; the cast throws if the host activity is not an AppCompatActivity.
                setupToolbar(this@KeyErrorFragment)
                (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)

                egaRegistrationKeyErrorButton.setOnClickListener {
                    // Unit is the only result value, since the screen returns nothing beyond the
                    // acknowledgement.
                    setScreenResult(Unit)
                }
                setupHeader(
                    closeButtonAction = {
                        setScreenFailure(ExitScreenFlowException())
                    },
                    scope = lifecycleScope
                )
            }
        }
    }
}
