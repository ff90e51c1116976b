/*
 * Shows a registration-recovery warning screen where the user confirms creating a new key.
 * Confirming ends the screen flow with a Unit result, and closing ends it with a failure. Tapping
 * the enter-key button opens an alert dialog, and only the dialog's positive action reports the
 * result back to this fragment. The help menu item opens help through the support navigator from
 * the contract dependencies. Legal links are placed into the container exposed by
 * legalLinksContainerView.
 */
package com.ibm.health.ega.ui.authentication.recovery.newkey

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.ui.navigation.ExitScreenFlowException
import com.ibm.health.contract.contractDeps
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.DefaultEgaCommonLinksView
import com.ibm.health.ega.ui.common.util.orHealthConnectResource
import com.ibm.health.ega.ui.databinding.EgaRegistrationRecoveryNewKeyFragmentBinding
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.HuiActionHeaderViewFrame
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.navigation.ScreenResultType
import com.ibm.health.ui.navigation.setScreenFailure
import com.ibm.health.ui.navigation.setScreenResult
import com.ibm.health.contract.setLegalLinks

class RegistrationRecoveryNewKeyFragment : CommonBaseFragment(), ScreenResultType<Unit>,
    DefaultEgaCommonLinksView {

    /**
     * Binding for the screen layout, used for the header, the button, the warning text and the
     * legal links container.
     */
    private val binding by viewBinding(EgaRegistrationRecoveryNewKeyFragmentBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLegalLinks()
        binding.egaRegistrationRecoveryNewKeyHeaderNew.run {
            setupToolbar(this@RegistrationRecoveryNewKeyFragment)
            setupHeader(
                closeButtonAction = { setScreenFailure(ExitScreenFlowException()) },
            )
        }
        binding.egaRegistrationRecoveryEnterKeyNew.setOnClickListener {
            onCreateNewKey()
        }

        binding.egaRegistrationRecoveryWarningTextNew.apply {
            // orHealthConnectResource picks the warning text from two string variants, and the
            // dialog title uses the same kind of selection.
            text = getString(
                orHealthConnectResource(
                    R.string.ega_registration_new_key_warning,
                    R.string.ega_registration_new_key_warning_2021
                )
            )
        }
    }

    /**
     * Only the help item is handled here and returns true; any other item falls through to the
     * base handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.help) {
            contractDeps.navigators.supportNavigator(findNavigator()).openHelp()
            true
        } else super.onOptionsItemSelected(item)

    override val legalLinksContainerView: ConstraintLayout get() = binding.egaCommonLegalLinksContainer.root

    private fun onCreateNewKey() {
        // The dialog is cancelable, so dismissing it sets no result. The positive action looks
        // this fragment up from the dialog and sets nothing if it is not found.
        showDialog(
            model = EgaDialog.Alert(
                titleRes = orHealthConnectResource(
                    R.string.ega_registration_new_key_warning_title,
                    R.string.ega_registration_new_key_warning_title_2021
                ),
                message1Res = R.string.ega_registration_new_key_warning_message,
                // Confirming the warning finishes this screen with a result
                positiveAction = { dialog ->
                    dialog.findInHierarchyOrNull<RegistrationRecoveryNewKeyFragment>()
                        ?.setScreenResult(Unit)
                },
                cancelable = true
            )
        )
    }
}
