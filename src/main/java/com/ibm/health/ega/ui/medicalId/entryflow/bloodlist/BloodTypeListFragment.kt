/*
 * Shows the blood types as a selectable list on a bottom sheet and saves the chosen one. The view
 * model holds the list entries and the current position. Taps update that position, an autoRun
 * block copies it into the list, and the FAB saves it. When onStoreUpdated is called, the sheet
 * goes back.
 */
package com.ibm.health.ega.ui.medicalId.entryflow.bloodlist

import android.os.Bundle
import android.view.View
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.triggerBackPress
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaMedicalIdBloodTypeListBinding
import com.ibm.health.ega.ui.medicalId.entryflow.bloodlist.BloodType.Companion.getContentDescription
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.HuiSelectableList
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheet.BottomBarState
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate

/**
 * Lets the user pick the blood type of the medical ID; the choice is stored when confirmed.
 */
internal class BloodTypeListFragment : CommonBaseFragment(), BloodTypeListEvents, BottomSheetDelegate {

    private val binding by viewBinding(EgaMedicalIdBloodTypeListBinding::inflate)

    private val viewModel by reactiveState { BloodTypeListViewModel(scope) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheet()?.title = getString(R.string.ega_medical_id_blood_type_label)
        bottomSheetBarState(BottomBarState.Text(getString(R.string.ega_common_form_sheet_label_save)))

        binding.egaBloodTypeSelectList.apply {
            // Each row's title comes from the entry's value, with a separate description for
            // accessibility.
            items = viewModel.listEntries.map { HuiSelectableList.ListItem(title = it.value, titleA11Y = it.getContentDescription()) }
            onItemClickListener = { position -> viewModel.updateSelection(position) }
        }
        // Runs before the autoRun block, so the first position the block reads is already the
        // updated one.
        viewModel.updateCurrentPosition()
        autoRun {
            binding.egaBloodTypeSelectList.selectedPosition = get(viewModel.currentPosition)
        }
    }

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        // Saving does not close the sheet; closing waits until onStoreUpdated reports the store
        // change.
        viewModel.saveSelection()
        return true
    }

    override fun onStoreUpdated() {
        triggerBackPress()
    }
}
