/*
 * Collects the gender and birth date a consent flow needs, inside a bottom sheet. Changes from the
 * picker and the date input go to the view model. One autoRun block copies the held values back
 * into the views and switches the bottom bar between Ok and ButtonDisabled. A subclass supplies
 * navigateToConsent, which runs only for a FAB tap in the Ok state. Dismissing the sheet is
 * reported to the view model.
 */
package com.ibm.health.ega.ui.common.hints

import android.os.Bundle
import android.view.View
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.ega.android.common.model.Gender
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaHintsPatientDetailsBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.HuiFsOptionPicker
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate

/**
 * Asks for the birth date and gender a consent needs. Both are kept in the consent store through
 * [ConsentPrerequisitesViewModel]; once both are given, the bottom sheet button leads on to the
 * consent via [navigateToConsent].
 */
abstract class BaseConsentPrerequisitesFragment : CommonBaseFragment(), BottomSheetDelegate {

    abstract fun navigateToConsent()

    private val binding by viewBinding(EgaHintsPatientDetailsBinding::inflate)

    private val viewModel by reactiveState {
        ConsentPrerequisitesViewModel(scope, egaDeps.consentStore(), egaDeps.schedulerProvider)
    }

    /**
     * Holds every Gender value in a fixed order. Picker positions map to this list by index, so
     * the picker items, the selection listener and the reverse lookup must all use this same list.
     */
    private val genders = Gender.values().toList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.egaConsentPatientGender.items = genders.map { GenderOption(getString(it.stringRes())) }
        // A null position clears the gender. Any other position picks the enum value at that
        // index, so position 0 picks the first value in genders.
        binding.egaConsentPatientGender.setSelectionListener { position ->
            viewModel.updateGender(position?.let { genders[it] })
        }
        binding.egaConsentPatientBirthdate.setDataChangedListener { viewModel.updateBirthDate(it) }
        autoRun {
            val gender = get(viewModel.gender)
            val birthDate = get(viewModel.birthDate)
            // genders holds every enum value, so indexOf never returns -1 for a non-null gender. A
            // null gender clears the picker's selection.
            binding.egaConsentPatientGender.selectedPosition = gender?.let { genders.indexOf(it) }
            binding.egaConsentPatientBirthdate.data = birthDate
            bottomSheetBarState(
                if (gender != null && birthDate != null) {
                    BottomSheet.BottomBarState.Ok
                } else {
                    BottomSheet.BottomBarState.ButtonDisabled
                }
            )
        }
    }

    /**
     * The bar state is checked again here, so a tap while the button is disabled does nothing.
     */
    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        if (bottomSheet.bottomBarState == BottomSheet.BottomBarState.Ok) {
            navigateToConsent()
        }
        return true
    }

    override fun onBottomSheetDismissActionTriggered() {
        viewModel.onBottomSheetDismissed()
    }

    /**
     * The when expression has to cover every Gender value, so adding a value without a label here
     * fails to compile.
     */
    private fun Gender.stringRes(): Int = when (this) {
        Gender.MALE -> R.string.ega_gender_male
        Gender.FEMALE -> R.string.ega_gender_female
        Gender.DIVERSE -> R.string.ega_gender_diverse
        Gender.UNSPECIFIED -> R.string.ega_gender_unspecified
    }

    /**
     * Wraps the localized label so the option picker can show it as one option.
     */
    private data class GenderOption(override val text: String) : HuiFsOptionPicker.EgaFsOption
}
