/*
 * Shows a bottom sheet with two number pickers whose ranges, start values, optional labels, title
 * and button text all come from navigation arguments. When the action button is pressed, it hands
 * both selections to a fragment on the navigation stack that implements TwoRangePickerListener.
 * The arguments are read lazily on first use. onViewCreated applies the title and button text and
 * then sets up the pickers. onActionButtonClicked reads the two picker values and searches the
 * stack through popUntil for the listener.
 */
package com.ibm.health.ega.ui.medication.extension.ui

import android.os.Bundle
import android.view.View
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaHuiTwoRangePickerBinding
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetFragment

class HuiTwoRangePickerBottomSheet : HuiBottomSheetFragment() {
    private val binding by viewBinding(EgaHuiTwoRangePickerBinding::inflate)

    /**
     * Read from the fragment's arguments on first access, which happens in onViewCreated at the
     * earliest.
     */
    internal val args: HuiTwoRangePickerBottomSheetNav by lazy { getArgs() }

    interface TwoRangePickerListener {
        /**
         * @param index1 selected value of picker one
         * @param value1 display value of picker one at that index, null without display values
         * @param index2 selected value of picker two
         * @param value2 display value of picker two at that index, null without display values
         */
        fun onValuesSelected(index1: Int, value1: String?, index2: Int, value2: String?)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null title is shown as an empty string.
        configureTitle(args.title ?: "")
        // Falls back to the shared OK string when no button text is given.
        configureActionButtonText(args.buttonTextResId ?: R.string.ega_ok)

        initPickers()
    }

    private fun initPickers() {
        binding.pickerOne.apply {
            minValue = args.pickerOneMinValue
            maxValue = args.pickerOneMaxValue
            value = args.pickerOneDefaultValue
            // Labels are set only after the range, because NumberPicker rejects a label array
            // shorter than max minus min plus one.
            args.pickerOneDisplayValues?.let { displayedValues = it.toTypedArray() }
        }

        binding.pickerTwo.apply {
            minValue = args.pickerTwoMinValue
            maxValue = args.pickerTwoMaxValue
            value = args.pickerTwoDefaultValue
            args.pickerTwoDisplayValues?.let { displayedValues = it.toTypedArray() }
        }
    }

    override fun onActionButtonClicked(): Boolean {
        val valueOneIndex = binding.pickerOne.value
        val valueTwoIndex = binding.pickerTwo.value

        // The predicate returns true only for a fragment that implements the listener, and it
        // calls that listener first; every other fragment gets false.
        findNavigator().popUntil { fragment ->
            if (fragment is TwoRangePickerListener) {
                // A label is found by its offset from the minimum, so with min 1 and a picked
                // value of 3, element 2 of the list is used.
                val valueOneDisplay = args.pickerOneDisplayValues?.get(valueOneIndex - args.pickerOneMinValue)
                val valueTwoDisplay = args.pickerTwoDisplayValues?.get(valueTwoIndex - args.pickerTwoMinValue)

                fragment.onValuesSelected(valueOneIndex, valueOneDisplay, valueTwoIndex, valueTwoDisplay)
                return@popUntil true
            }

            return@popUntil false
        }

        return false
    }
}
