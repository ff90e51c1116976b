/*
 * Shows a bottom sheet titled from its ExtensionAlertBottomSheetNav arguments, with the back
 * button hidden and an OK action button. The action pushes the medication extension edit sheet
 * with the same entry id, title and display hint.
 */
package com.ibm.health.ega.ui.medication.extension.ui

import android.os.Bundle
import android.view.View
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaExtensionAlertBottomsheetLayoutBinding
import com.ibm.health.ega.ui.medication.extension.edit.MedicationExtensionEditBottomSheetNav
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetFragment

class ExtensionAlertBottomSheet : HuiBottomSheetFragment() {

    private val binding by viewBinding(EgaExtensionAlertBottomsheetLayoutBinding::inflate)

    /**
     * Resolved on first access, which here is the action click; onViewCreated reads the title
     * through its own getArgs call.
     */
    val args by lazy {
        getArgs<ExtensionAlertBottomSheetNav>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureTitle(getArgs<ExtensionAlertBottomSheetNav>().title)
        setState(0)
        setBackButtonVisibility(false)
        configureActionButtonText(R.string.ega_ok)
    }

    override fun onActionButtonClicked(): Boolean {
        // The display hint is passed on unchanged, including null.
        findNavigator().push(
            MedicationExtensionEditBottomSheetNav(
                args.entryId,
                args.title,
                args.displayHint
            )
        )
        return false
    }
}
