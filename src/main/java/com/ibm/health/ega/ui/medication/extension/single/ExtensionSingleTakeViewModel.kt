/*
 * Holds the editable dose for taking one medication and saves it to the active composition.
 * intakeUnit and doseQuantity start from the incoming dosages, the UI changes them through the
 * update methods, and canProceed follows both. addToComposition builds one replacement dosage from
 * the first existing dosage, or from an empty one. That dosage gets the MISC daytime timing code,
 * and the use case is called on the IO dispatcher before onSuccess runs.
 */
package com.ibm.health.ega.ui.medication.extension.single

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.MutableValueFlow
import com.elvitro.reactivestate.derived
import com.elvitro.reactivestate.dispatchers
import com.elvitro.reactivestate.get
import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.Quantity
import com.ibm.ega.android.communication.models.items.QuantityUnit
import com.ibm.ega.android.communication.models.items.Timing
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.medication.extension.model.code
import com.ibm.health.ega.ui.medication.extension.model.text
import com.ibm.health.ega.ui.medication.usecase.ActiveMedicationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * Handles taking a medication to the active composition
 */
class ExtensionSingleTakeViewModel constructor(
  scope: CoroutineScope,
  private val activeMedicationUseCase: ActiveMedicationUseCase = egaDeps.useCases.activeMedicationUseCase(),
  dosages: List<Dosage>
) : BaseReactiveState<BaseEvents>(scope) {

  var dosages: List<Dosage> = dosages

  /**
   * This comes from the first dosage that has a dose unit, which need not be the first dosage, and
   * is null when none has one.
   */
  val intakeUnit = MutableValueFlow<QuantityUnit?>(
    dosages.mapNotNull { it.doseQuantity?.unit }.firstOrNull()
  )

  val doseQuantity = MutableValueFlow<Double?>(dosages.mapNotNull { it.doseQuantity?.value }.firstOrNull())

  /**
   * This is recomputed whenever either flow changes and is true only when both the unit and the
   * quantity are set.
   */
  val canProceed: StateFlow<Boolean> = derived {
    get(intakeUnit) != null && get(doseQuantity) != null
  }

  /**
   * This always yields exactly one dosage, and a null quantity is saved as 0.0.
   */
  private fun updatedDosages() =
    dosages.firstOrNull()?.let { dosage -> listOf(createDefault(dosage, doseQuantity.value ?: 0.0, intakeUnit.value)) } ?: listOf(
      createDefault(Dosage(), doseQuantity.value ?: 0.0, intakeUnit.value)
    )

  private fun createDefault(base: Dosage, value: Double, unit: QuantityUnit?): Dosage {
    val existing = dosages.firstOrNull()

    // The existing timing fields are kept and only the timing code is replaced.
    val timing = existing?.timing ?: Timing()

    val code = MedicationDaytime.MISC.code()

    val codes = listOf(
      Coding(system = "http://hl7.org/fhir/v3/TimingEvent/", code = code, display = code)
    )

    val text = MedicationDaytime.MISC.text()

    return base.copy(
      timing = timing.copy(code = CodeableConceptItem(codes, text)),
      doseQuantity = Quantity(value, unit)
    )
  }

  fun addToComposition(entryId: String, period: Period, onSuccess: () -> Unit) {
    launch {
      withContext(dispatchers.io) {
        activeMedicationUseCase.addToComposition(entryId, period, updatedDosages())
      }
      // This runs after the IO work finishes and is skipped if the use case throws.
      onSuccess()
    }
  }

  fun updateIntakeUnit(unit: QuantityUnit) {
    intakeUnit.value = unit
  }

  fun updateDoseQuantity(quantity: Double?) {
    doseQuantity.value = quantity
  }

}
