/*
 * Shows a bottom sheet for choosing a medication intake interval, either from the predefined
 * `Repeat` values or through a custom day/week picker. The list labels and the `Repeat` handed
 * back both come from `predefinedRepeatValues`, so a row's position maps to the value at the same
 * place in its `values`. A choice is returned by popping the navigation stack down to the first
 * screen that implements `IntervalSelectionListener`.
 */
package com.ibm.health.ega.ui.medication.extension.ui

import android.os.Bundle
import android.view.View
import com.ibm.ega.android.communication.models.items.PeriodUnit
import com.ibm.ega.android.communication.models.items.Repeat
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaExtensionIntervalSelectionBottomsheetLayoutBinding
import com.ibm.health.ega.ui.medication.extension.model.predefinedRepeatValues
import com.ibm.health.ui.HuiSelectableList
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetFragment
import kotlin.math.roundToInt

internal class IntervalSelectionBottomSheet : HuiBottomSheetFragment() {

    private val binding by viewBinding(EgaExtensionIntervalSelectionBottomsheetLayoutBinding::inflate)

    /**
     * Read lazily from the navigation arguments on first use; null means nothing is preselected.
     */
    private val selectedItem: Repeat? by lazy { (getArgs<IntervalSelectionBottomSheetNav>()).selectedItem }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        configureTitle(getString(R.string.ega_medication_add_active_medication_select_intake_interval))
        setState(0)
        setActionButtonVisibility(false)

        binding.intakeOtherPeriodNav.setOnClickListener { findNavigator().push(createDaysAndWeeksPicker()) }

        binding.extensionPeriodSelectionList.apply {
            val items = predefinedRepeatValues
                .map { (labelRes, _) -> HuiSelectableList.ListItem(getString(labelRes)) }

            this.items = items

            selectedItem?.let {
                // Matched with `equals`; a `Repeat` not among the predefined values gives -1.
                selectedPosition = predefinedRepeatValues.values.indexOf(it)
            }

            onItemClickListener = { position ->
                // pop back to the first navigatee that listens for the selection and hand it over
                findNavigator().popUntil { navigatee: Any ->
                    (navigatee as? IntervalSelectionListener)?.onIntervalSelected(predefinedRepeatValues.values.toList()[position])
                    navigatee is IntervalSelectionListener
                }
            }
        }
    }

    override fun onActionButtonClicked(): Boolean {
        return false
    }

    /**
     * The first picker is a count from 1 to 52; the second picks a unit, where 0 is day and 1 is
     * week. For example, a preselected period of 2.0 weeks opens at 2 and week, and no
     * preselection opens at 1 and day.
     */
    private fun createDaysAndWeeksPicker() =
        HuiTwoRangePickerBottomSheetNav(
            title = getString(R.string.ega_medication_add_active_medication_custom_intake_interval),
            buttonTextResId = com.ibm.ibmhealth_ui_common.R.string.hui_confirm_common,
            pickerOneMinValue = 1,
            pickerOneMaxValue = WEEKS_PER_YEAR,
            pickerOneDefaultValue = selectedItem?.period?.roundToInt() ?: 1,
            pickerOneDisplayValues = null,
            pickerTwoMinValue = 0,
            pickerTwoMaxValue = 1,
            pickerTwoDefaultValue = if (selectedItem?.periodUnit == PeriodUnit.WEEK) 1 else 0,
            pickerTwoDisplayValues = listOf(
                getString(R.string.ega_active_medication_custom_interval_day),
                getString(R.string.ega_active_medication_custom_interval_week)
            )
        )

    /**
     * Implemented by the screen that should receive the chosen `Repeat`.
     */
    interface IntervalSelectionListener {
        fun onIntervalSelected(selection: Repeat)
    }

    companion object {
        private const val WEEKS_PER_YEAR = 52
    }
}
