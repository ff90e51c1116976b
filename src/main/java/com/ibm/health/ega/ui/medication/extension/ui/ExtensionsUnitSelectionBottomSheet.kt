/*
 * Lists the selectable quantity units in a titled bottom sheet with no action button. Picking an
 * entry pops the navigation stack until a destination implementing UnitSelectionListener accepts
 * the chosen unit, so the choice goes back to the earlier screen that opened the list.
 */
package com.ibm.health.ega.ui.medication.extension.ui

import android.os.Bundle
import android.view.View
import com.ibm.ega.android.communication.models.items.QuantityUnit
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.ega.ui.databinding.EgaExtensionUnitSelectionBottomsheetLayoutBinding
import com.ibm.health.ega.ui.medication.extension.model.selectableQuantityUnits
import com.ibm.health.ui.HuiSelectableList
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetFragment

class ExtensionsUnitSelectionBottomSheet : HuiBottomSheetFragment() {

    private val binding by viewBinding(EgaExtensionUnitSelectionBottomsheetLayoutBinding::inflate)

    interface UnitSelectionListener {
        fun onUnitSelected(unit: QuantityUnit)
    }

    /**
     * Sorted case-insensitively by display value, so "G" comes before "ml". Click positions index
     * into this same list, which keeps the shown items and the units aligned.
     */
    val units =
        selectableQuantityUnits.sortedBy { it.value.lowercase() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureTitle(getArgs<ExtensionsUnitSelectionBottomSheetNav>().title)
        setState(0)
        setActionButtonVisibility(false)
        binding.extensionUnitSelectionList.items = units.map { HuiSelectableList.ListItem(it.value) }
        binding.extensionUnitSelectionList.onItemClickListener = { position ->
            // pop back to the first destination that accepts the selected unit
            findNavigator().popUntil { nav ->
                val activity = nav as? UnitSelectionListener

                // onUnitSelected returns Unit, so let turns a call on a listener into true and a
                // non-listener into false. The pop therefore stops at the first listener, after it
                // has received the unit.
                activity?.onUnitSelected(units[position])?.let { true }
                    ?: false
            }
        }
    }

    override fun onActionButtonClicked(): Boolean {
        return false
    }
}
