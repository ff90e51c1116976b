/*
 * Shows the service agreement hint inside a bottom sheet and reacts to the sheet's action button.
 * When started, it sets up legal links and labels the enclosing sheet's title and button. Pressing
 * the button triggers back navigation, then opens the anamnesis detail activity, and reports the
 * click as handled.
 */
package com.ibm.health.ega.ui.anamnesis.hints

import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findFragment
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.startActivity
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.anamnesis.detail.AnamnesisDetailActivityNav
import com.ibm.health.ega.ui.common.util.setCommonLegalLinks
import com.ibm.health.ega.ui.databinding.EgaAnamnesisHintFragmentBinding
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetDelegate

class AnamnesisHintFragment : CommonBaseFragment(), HuiBottomSheetDelegate {

    private val binding by viewBinding(EgaAnamnesisHintFragmentBinding::inflate)

    /**
     * Looked up once through the navigator as a fragment that casts to a bottom sheet; when
     * nothing matches, this is null and the title and button setup in onStart is skipped.
     */
    val bottomSheet: HuiBaseBottomSheetFragment? by lazy {
        findNavigator().findFragment { it as? HuiBaseBottomSheetFragment }
    }

    override fun onStart() {
        super.onStart()
        setCommonLegalLinks()
        bottomSheet?.configureActionButtonText(R.string.ega_ok)
        bottomSheet?.configureTitle(getString(R.string.ega_common_service_agreement_hint_title))
    }

    override fun onActionButtonClicked(): Boolean {
        activity?.onBackPressedDispatcher?.onBackPressed()
        context?.let {
            it.startActivity(
                destination = AnamnesisDetailActivityNav(),
            )
        }
        return true
    }

    override fun shouldShowConfirmationAlertBeforeCancelling() = false
}
