/*
 * Drives the bottom-sheet form for entering or editing a manual medication entry. Each form widget
 * is read on demand through the view-interface getters, and each edit is forwarded to the
 * presenter. Save is enabled only while the date, the name and an active-medication choice are all
 * set. The presenter is built lazily, bound in onStart and unbound in onStop, so its view
 * callbacks land between those two calls. Two UI flags, optional-field visibility and the
 * active-medication choice, are kept in saved instance state so they survive recreation.
 */
package com.ibm.health.ega.ui.medication.entryflow.manual.summary

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.savedInstanceState
import com.elvitro.reactivestate.get
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.args
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.contract.HealthEngineActivity
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.Constants
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.databinding.EgaMedicationSummaryBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.medication.entryflow.MedicationEntity
import com.ibm.health.ega.ui.medication.entryflow.MedicationState
import com.ibm.health.ega.ui.medication.entryflow.manual.medicationform.MedicationFormFragmentNav
import com.ibm.health.ega.ui.medication.extension.ui.ExtensionAlertBottomSheetNav
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.HuiFsOptionPicker
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.listeners.HuiFsOptionPickerSelectionListener
import com.ibm.health.ui.util.toLocalDateTime
import com.ibm.ibmhealth_ui_common.R as CommonR
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Acts as the presenter's view and as the bottom sheet's delegate, so the sheet routes FAB clicks
 * and dismiss actions here.
 */
class ManualMedicationSummaryFragment : CommonBaseFragment(),
  ManualMedicationSummaryView,
  BottomSheetDelegate {

  private val binding by viewBinding(EgaMedicationSummaryBinding::inflate)

  /**
   * Built on first access, which is the initActiveMedicationSelection call in onViewCreated. isNew
   * is true when the navigation arguments carry no medication id, since a null id becomes "" in
   * medicationId.
   */
  internal val presenter by lazy {
    ManualMedicationSummaryPresenter(
      store = egaDeps.medication.store(),
      activeMedicationUseCase = egaDeps.useCases.activeMedicationUseCase(),
      interactor = egaDeps.medication.interactor(),
      egaPaginatingTimelineInteractor = egaDeps.timeline.paginatingTimelineInteractor(),
      egaMedicationMapper = egaDeps.medication.mapper(),
      scheduler = egaDeps.schedulerProvider,
      isNew = medicationId.isEmpty(),
      scope = lifecycleScope,
    )
  }

  /**
   * A null id from the arguments becomes "", which is what isNew tests for.
   */
  private val medicationId by lazy { (args as ManualMedicationSummaryFragmentNav).medicationId.orEmpty() }

  private val savedOptionalsAreVisible by savedInstanceState(false)
  /**
   * null means the user has not answered yes or no yet.
   */
  private val savedIsActiveMedicationSelected by savedInstanceState<Boolean?>(null)

  private val saveButtonText by lazy {
    getString(R.string.ega_common_form_sheet_label_save)
  }

  private var optionalsAreVisible: Boolean
    get() = savedOptionalsAreVisible.value
    set(value) {
      savedOptionalsAreVisible.value = value
    }

  private var activeMedicationSelected: Boolean?
    get() = savedIsActiveMedicationSelected.value
    set(value) {
      savedIsActiveMedicationSelected.value = value
    }

  /**
   * The getter ignores the backing field and always reads the picker, where position 0 is "yes".
   * With nothing selected, null == 0 is false, so it reports false.
   */
  override var prescriptionIsRequired: Boolean? = false
    get() = binding.egaMedicationPrescriptionRequired.selectedPosition == 0
    set(value) {
      field = value
    }

  override val medicationName: String
    get() = binding.egaMedicationEntryNameEdit.text.toString()
  override val manufacturer: String
    get() = binding.egaMedicationManufacturerEdit.text.toString()
  override val dosageForm: String
    get() = binding.egaMedicationDosageForm.text
  override val ingredients: String
    get() = binding.egaMedicationSubstanceEdit.text.toString()
  override val pharmaceuticalNumber: String
    get() = binding.egaMedicationPznEdit.text.toString()
  /**
   * Writing null clears the field instead of showing the text "null".
   */
  override var packageQuantity: String?
    get() = binding.egaMedicationPackageQuantityEdit.text.toString()
    set(value) {
      binding.egaMedicationPackageQuantityEdit.setText(
        Editable.Factory.getInstance().newEditable(value ?: "")
      )
    }
  override val unit: String?
    get() = binding.egaMedicationUnit.selectedString
  override var unitPosition: Int?
    get() = binding.egaMedicationUnit.selectedPosition
    set(value) {
      binding.egaMedicationUnit.selectedPosition = value
    }
  /**
   * Returns the picker position itself, not the label. setMedication writes a stored value back
   * with toInt(), so the two convert in both directions.
   */
  override val quantityOfPackages: Double?
    get() = binding.egaMedicationQuantityOfPackages.selectedPosition?.toDouble()
  override val prescriber: String
    get() = binding.egaMedicationPrescriberEdit.text.toString()
  override val pharmacy: String
    get() = binding.egaMedicationPharmacyEdit.text.toString()
  override val note: String
    get() = binding.egaMedicationNoteEdit.text.toString()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Runs before presenter.bind in onStart, so the presenter already holds the restored choice
    // when it is bound.
    initActiveMedicationSelection(activeMedicationSelected)

    // Produces the labels "01" through "20". With i = 7, padStart gives "07".
    val numbers = mutableListOf<Item>()
    for (i in 1..NO_OF_PACKAGES) {
      numbers.add(Item(i.toString().padStart(2, '0')))
    }

    // The order matters: the getter and the selection listener treat position 0 as yes and
    // position 1 as no.
    binding.egaMedicationPrescriptionRequired.items = listOf(
      Item(getString(R.string.ega_yes)),
      Item(getString(R.string.ega_no))
    )

    // setMedication looks up units by label text, but onUnitChanged receives the position, so
    // reordering this list changes the positions the presenter sees.
    binding.egaMedicationUnit.items = listOf(
      Item(getString(R.string.ega_medication_unit_value1)),
      Item(getString(R.string.ega_medication_unit_value2)),
      Item(getString(R.string.ega_medication_unit_value3)),
      Item(getString(R.string.ega_medication_unit_value0))
    )

    binding.egaMedicationQuantityOfPackages.items = numbers.toList()

    binding.egaMedicationEntryDate.apply {
      // Stops the user from picking a date after today.
      maxValidDate = LocalDate.now()
      setDataChangedListener { date ->
        date?.run {
          presenter.onMedicationDateChanged(
            this.toLocalDateTime()
          )
        }
        updateFabState()
      }
    }
    setListeners()

    // Restores the expanded optional section after recreation, using the saved flag.
    if (optionalsAreVisible) showOptionalFields()
  }

  override fun onStart() {
    super.onStart()

    bottomSheet()?.contentMode = BottomSheet.ContentMode.MATCH_PARENT
    bottomSheet()?.title = getString(R.string.ega_medication_add_title)

    // Each start begins with Save disabled. It is re-enabled only through updateFabState once the
    // required fields are filled.
    bottomSheetBarState(BottomSheet.BottomBarState.TextDisabled(saveButtonText))

    bottomSheet()?.showCloseButton()

    // Bound after the sheet is configured, so a title later set by setMedication replaces the
    // default "add" title.
    presenter.bind(this)
  }

  override fun onStop() {
    // Unbinds before the superclass stops, while the view is still intact.
    presenter.unbind()
    super.onStop()
  }

  /**
   * Consumes the click only when the bar is in the enabled Text state. In that state it returns
   * true even when date validation fails, so nothing else handles the click. Disabled and loading
   * states return false.
   */
  override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
    if (bottomSheet.bottomBarState is BottomSheet.BottomBarState.Text) {
      if (binding.egaMedicationEntryDate.validate(true)) {
        presenter.onNext()
      }
      return true
    }

    return false
  }

  override fun showOptionalFields() {
    binding.egaMedicationOptionalsContainer.visibility = View.VISIBLE
    optionalsAreVisible = true
  }

  override fun updateFabState() {
    bottomSheetBarState(
      if (isAllRequiredFilled()) {
        BottomSheet.BottomBarState.Text(saveButtonText)
      } else {
        BottomSheet.BottomBarState.TextDisabled(saveButtonText)
      }
    )
  }

  /**
   * When the active-medication feature is off, the presenter was given false, so the third check
   * passes and only the date and name matter.
   */
  private fun isAllRequiredFilled(): Boolean =
    !binding.egaMedicationEntryDate.text.isBlank()
      && !binding.egaMedicationEntryNameEdit.text.isNullOrBlank()
      && presenter.isActiveMedicationSelected.value != null

  override fun onBottomSheetDismissActionTriggered() {
    presenter.onBottomSheetDismissed()
  }

  /**
   * Only non-null fields of the entity overwrite widgets; null fields leave whatever text is
   * already there. Setting the name text fires its TextWatcher, which notifies the presenter and
   * refreshes the FAB.
   */
  override fun setMedication(medication: MedicationEntity) {
    bottomSheet()?.title = getBottomSheetTitle(medication)

    setMedicationDate(dateTime = medication.dateTime)

    binding.egaMedicationEntryNameEdit.setText(
      Editable.Factory.getInstance().newEditable(medication.title)
    )

    medication.manufacturer?.let {
      binding.egaMedicationManufacturerEdit.setText(
        Editable.Factory.getInstance().newEditable(it)
      )
    }

    // Maps true to position 0 ("yes") and false to position 1 ("no"), matching the item order from
    // onViewCreated.
    medication.prescriptionIsRequired?.let {
      binding.egaMedicationPrescriptionRequired.selectedPosition = when (it) {
        true -> 0
        false -> 1
      }
    }

    medication.ingredients?.let {
      binding.egaMedicationSubstanceEdit.setText(
        Editable.Factory.getInstance().newEditable(it)
      )
    }

    medication.pharmaceuticalNumber?.let {
      binding.egaMedicationPznEdit.setText(
        Editable.Factory.getInstance().newEditable(it)
      )
    }

    // Converts the stored dot notation for display. For example, "2.5" becomes "2,5" when
    // Constants.decimalSeparator is a comma.
    medication.packageQuantity?.let {
      binding.egaMedicationPackageQuantityEdit.setText(
        Editable.Factory.getInstance().newEditable(
          it.replace(".", Constants.decimalSeparator.toString())
        )
      )
    }

    medication.quantityOfPackages?.let {
      binding.egaMedicationQuantityOfPackages.selectedPosition = it.toInt()
    }

    // Item is a data class, so indexOf matches by label text. A unit label not in the list yields
    // -1.
    medication.unit?.let {
      binding.egaMedicationUnit.selectedPosition = binding.egaMedicationUnit.items.indexOf(
        Item(
          it
        )
      )
    }

    medication.dosageForm?.let {
      binding.egaMedicationDosageForm.text = it.text
      // The clear action is registered only when the entity has a dosage form. Clearing empties
      // the label and tells the presenter.
      binding.egaMedicationDosageForm.setOnClearAction {
        binding.egaMedicationDosageForm.text = ""
        presenter.onDosageFormCleared()
      }
    }

    medication.prescriber?.let {
      binding.egaMedicationPrescriberEdit.setText(
        Editable.Factory.getInstance().newEditable(it)
      )
    }

    medication.pharmacy?.let {
      binding.egaMedicationPharmacyEdit.setText(
        Editable.Factory.getInstance().newEditable(it)
      )
    }

    medication.note?.let {
      binding.egaMedicationNoteEdit.setText(
        Editable.Factory.getInstance().newEditable(it)
      )
    }

    // Re-runs whenever the presenter's isActiveMedicationSelected value changes, keeping both the
    // picker and the Save state in step with it.
    autoRun {
      setActiveMedication(get(presenter.isActiveMedicationSelected))
      updateFabState()
    }
  }

  private fun getBottomSheetTitle(medication: MedicationEntity) =
    if (medication.medicationState == MedicationState.CREATE)
      getString(R.string.ega_medication_add_title)
    else getString(R.string.ega_medication_edit_title)

  /**
   * When loading ends, Save is recomputed from the fields instead of being enabled
   * unconditionally.
   */
  override fun setLoading(isLoading: Boolean) {
    if (isLoading) {
      bottomSheetBarState(BottomSheet.BottomBarState.Loading)
    } else {
      updateFabState()
    }
  }

  override fun dismissBottomSheet(requestRefresh: Boolean) {
    bottomSheet()?.dismissAllOverlays(requestRefresh)
  }

  override fun onDismissedAfterConfirmation(triggeredFromBackpress: Boolean) {
    presenter.onBottomSheetDismissed()
  }

  /**
   * Reads the real view visibility rather than the saved flag.
   */
  override fun areOptionalsVisible(): Boolean =
    binding.egaMedicationOptionalsContainer.visibility == View.VISIBLE

  override fun navigateToMedicationForm() {
    // Passes the current sheet title along, so the form keeps the same add or edit heading.
    bottomSheet()?.let {
      it.presentOnBottomSheet(
        MedicationFormFragmentNav(it.title).build()
      )
    }
  }

  private fun setMedicationDate(dateTime: LocalDateTime?) {
    // A null date clears the picker, which keeps Save disabled.
    binding.egaMedicationEntryDate.data = dateTime?.toLocalDate()
  }

  private fun setListeners() {
    binding.egaMedicationDosageForm.setOnClickListener {
      presenter.onDosageSelected()
    }

    // Of the text fields, only the name affects Save, so only this watcher calls updateFabState.
    binding.egaMedicationEntryNameEdit.addTextChangedListener(
      object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          presenter.onMedicationNameChanged(s.toString())
          updateFabState()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      }
    )

    binding.egaMedicationPrescriptionRequired.setSelectionListener(
      object : HuiFsOptionPickerSelectionListener {
        override fun onSelectionChanged(selectedPosition: Int?) {
          // Updating through the setter stores the new choice before the presenter is notified;
          // the getter still derives its value from the picker.
          prescriptionIsRequired = selectedPosition == 0
          presenter.onPrescriptionIsRequiredChanged()
        }
      }
    )

    binding.egaMedicationPznEdit.apply {
      addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          presenter.onPznChanged()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      }
      )
      // The scroll is posted so it runs after the focus change has been processed, bringing the
      // PZN field into view.
      setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
          binding.egaMedicationScrollview.post {
            binding.egaMedicationScrollview.scrollTo(0, binding.egaMedicationPzn.bottom)
          }
        }
      }
    }

    binding.egaMedicationManufacturerEdit.addTextChangedListener(
      object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          presenter.onManufacturerChanged()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      }
    )

    binding.egaMedicationSubstanceEdit.addTextChangedListener(
      object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          presenter.onIngredientsChanged()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      }
    )

    binding.egaMedicationPackageQuantityEdit.apply {
      addTextChangedListener(
        object : TextWatcher {
          override fun afterTextChanged(s: Editable?) {
            presenter.onQuantityChanged()
          }

          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
      )
      // Leaving the field while it is empty reports a cleared quantity; gaining focus scrolls the
      // field into view.
      setOnFocusChangeListener { _, hasFocus ->
        if (!hasFocus && binding.egaMedicationPackageQuantityEdit.text.toString().isEmpty()) {
          presenter.onQuantityCleared()
        }
        if (hasFocus) {
          binding.egaMedicationScrollview.post {
            binding.egaMedicationScrollview.scrollTo(
              0, binding.egaMedicationPackageQuantity.bottom
            )
          }
        }
      }
    }

    // setText("") first triggers the watcher's onQuantityChanged, and then onQuantityCleared runs.
    binding.egaMedicationPackageQuantity.setEndIconOnClickListener {
      binding.egaMedicationPackageQuantityEdit.setText(
        Editable.Factory.getInstance().newEditable("")
      )
      presenter.onQuantityCleared()
    }

    binding.egaMedicationUnit.setSelectionListener(object : HuiFsOptionPickerSelectionListener {
      override fun onSelectionChanged(selectedPosition: Int?) {
        presenter.onUnitChanged(selectedPosition)
      }
    })

    binding.egaMedicationQuantityOfPackages.setSelectionListener(object :
      HuiFsOptionPickerSelectionListener {
      override fun onSelectionChanged(selectedPosition: Int?) {
        presenter.onNumberOfPackagesChanged(selectedPosition)
      }
    })

    // Clearing via setText fires onNoteChanged("") through the watcher, followed by the
    // no-argument onNoteChanged. The pharmacy and prescriber icons below follow the same sequence.
    binding.egaMedicationNote.setEndIconOnClickListener {
      binding.egaMedicationNoteEdit.setText(Editable.Factory.getInstance().newEditable(""))
      presenter.onNoteChanged()
    }

    binding.egaMedicationNoteEdit.addTextChangedListener(
      object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          presenter.onNoteChanged(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      }
    )

    binding.egaMedicationPharmacyEdit.addTextChangedListener(
      object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          presenter.onPharmacyChanged(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      }
    )

    binding.egaMedicationPrescriberEdit.addTextChangedListener(
      object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          presenter.onPrescriberChanged(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      }
    )

    binding.egaMedicationPharmacy.setEndIconOnClickListener {
      binding.egaMedicationPharmacyEdit.setText(Editable.Factory.getInstance().newEditable(""))
      presenter.onPharmacyChanged()
    }

    binding.egaMedicationPrescriber.setEndIconOnClickListener {
      binding.egaMedicationPrescriberEdit.setText(Editable.Factory.getInstance().newEditable(""))
      presenter.onPrescriberChanged()
    }
  }

  /**
   * Does nothing when the hosting activity is not a HealthEngineActivity.
   */
  override fun navigateToMedicationTab() {
    (activity as? HealthEngineActivity)?.navigateToTab(
      getString(TimelineFilter.MEDICATION.titleStringRes)
    )
  }

  /**
   * The alert title embeds the medication name through a format string.
   */
  override fun openAddToActiveMedicationAlert(medicationId: String, name: String) {
    findNavigator().push(
      ExtensionAlertBottomSheetNav(
        medicationId,
        getString(
          R.string.ega_active_medication_input_title,
          name
        ),
        null
      )
    )
  }

  /**
   * The positive action looks up the fragment from the dialog's hierarchy at click time instead of
   * capturing this instance. That way it reaches whichever fragment instance is current, and does
   * nothing if none is found.
   */
  override fun openRemoveActiveMedicationAlert(medicationId: String) {
    showDialog(
      EgaDialog.Delete(
        titleRes = R.string.ega_medication_alert_remove_active_medication_title,
        messageRes = R.string.ega_medication_alert_remove_active_medication_text,
        positiveButtonText = CommonR.string.hui_delete_common,
        positiveAction = {
          it.findInHierarchyOrNull<ManualMedicationSummaryFragment>()
            ?.presenter
            ?.removeFromActiveMedication(medicationId)
        }
      )
    )
  }

  /**
   * With the feature on, the picker shows yes/no and the restored choice is passed on, with null
   * meaning unanswered. With the feature off, the picker is hidden and the presenter is given
   * false, so the required check does not block saving.
   */
  private fun initActiveMedicationSelection(isActiveMedication: Boolean?) {
    if (EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicationAddActiveMedication)) {
      binding.egaMedicationActiveMedicationPicker.apply {
        items = listOf(
          Item(getString(R.string.ega_yes)),
          Item(getString(R.string.ega_no))
        )
      }

      presenter.setActiveMedication(isActiveMedication)

      binding.egaMedicationActiveMedicationPicker.setSelectionListener(
        object : HuiFsOptionPickerSelectionListener {
          override fun onSelectionChanged(selectedPosition: Int?) {
            // Position 0 maps to true and 1 to false, and a cleared selection maps to null. The
            // result is saved for recreation before being passed on.
            activeMedicationSelected = selectedPosition?.let { it == 0 }
            presenter.setActiveMedication(activeMedicationSelected)
          }
        }
      )

      binding.egaMedicationActiveMedicationPicker.visibility = View.VISIBLE
    } else {
      presenter.setActiveMedication(false)

      binding.egaMedicationActiveMedicationPicker.visibility = View.GONE
    }
  }

  /**
   * Has no effect when the feature is off, because the picker is hidden then. A null value clears
   * the selection.
   */
  private fun setActiveMedication(isActiveMedication: Boolean?) {
    if (EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicationAddActiveMedication)) {
      // Position 0 is "yes", position 1 is "no"
      binding.egaMedicationActiveMedicationPicker.selectedPosition =
        isActiveMedication?.let { if (!it) 1 else 0 }
    }
  }

  /**
   * Data-class equality on the label is what lets setMedication find a unit by its text.
   */
  data class Item(override val text: String) : HuiFsOptionPicker.EgaFsOption

  /**
   * Backing out of the form always asks for confirmation first.
   */
  override fun shouldShowConfirmationAlertBeforeBackPress(): Boolean = true

  /**
   * Cancelling the form always asks for confirmation first.
   */
  override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean = true

  companion object {
    /**
     * Sets the number of entries in the package-count picker, labelled "01" to "20".
     */
    private const val NO_OF_PACKAGES = 20
  }
}
