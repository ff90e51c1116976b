/*
 * Holds a user's editable dose amount for each time of day and an intake unit for one medication,
 * seeded from an existing dosage list, and rebuilds that list on save. Each update method writes
 * one MutableValueFlow, and canProceed is derived from those flows. canProceed gates
 * addToComposition, which merges the edited values into the dosages through updatedDosages and
 * submits them on the io dispatcher. Timings are loaded once at construction, and activateReminder
 * switches the reminder status on independently of the dosage edits.
 */
package com.ibm.health.ega.ui.medication.extension.dosages

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.MutableValueFlow
import com.elvitro.reactivestate.derived
import com.elvitro.reactivestate.dispatchers
import com.elvitro.reactivestate.get
import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.ega.android.communication.models.items.MedicationDaytime.EVENING
import com.ibm.ega.android.communication.models.items.MedicationDaytime.MISC
import com.ibm.ega.android.communication.models.items.MedicationDaytime.MORNING
import com.ibm.ega.android.communication.models.items.MedicationDaytime.NIGHT
import com.ibm.ega.android.communication.models.items.MedicationDaytime.NOON
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.Quantity
import com.ibm.ega.android.communication.models.items.QuantityUnit
import com.ibm.ega.android.communication.models.items.Repeat
import com.ibm.ega.android.communication.models.items.Timing
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.medication.extension.model.addMissingDaytimes
import com.ibm.health.ega.ui.medication.extension.model.quantityValueFor
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderSetStatusUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderWatchStatusUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderWatchTimingUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.model.MedicationTimings
import com.ibm.health.ega.ui.medication.usecase.ActiveMedicationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext

/**
 * The use cases default to egaDeps. dosages supplies the initial flow values and is also the base
 * list that updatedDosages rebuilds from.
 */
class ExtensionDosagesViewModel(
    scope: CoroutineScope,
    private val watchStatusUseCase: MedicationReminderWatchStatusUseCase = egaDeps.useCases.medicationReminderWatchStatusUseCase(),
    private val watchTimingUseCase: MedicationReminderWatchTimingUseCase = egaDeps.useCases.medicationReminderWatchTimingUseCase(),
    private val activeMedicationUseCase: ActiveMedicationUseCase = egaDeps.useCases.activeMedicationUseCase(),
    private val setStatusUseCase: MedicationReminderSetStatusUseCase = egaDeps.useCases.medicationReminderSetStatusUseCase(),
    var dosages: List<Dosage>
) : BaseReactiveState<BaseEvents>(scope) {

    /**
     * The unit comes from the first dosage that has one; if none has a unit, it stays null and
     * canProceed stays false.
     */
    var intakeUnit = MutableValueFlow(dosages.mapNotNull { it.doseQuantity?.unit }.firstOrNull())
    var morningsDosage = MutableValueFlow(dosages.quantityValueFor(MORNING))
    var noonsDosage = MutableValueFlow(dosages.quantityValueFor(NOON))
    var eveningsDosage = MutableValueFlow(dosages.quantityValueFor(EVENING))
    var nightsDosage = MutableValueFlow(dosages.quantityValueFor(NIGHT))

    // The reminder time is stored in the repeat count of each dosage's timing.
    var notificationTimeInMinutes: Int? = dosages.mapNotNull { it.timing?.repeat?.count }.firstOrNull()
    /**
     * Stays null until the first emission read in init arrives.
     */
    var timings = MutableValueFlow<MedicationTimings?>(null)

    /**
     * Requires a unit and at least one time-of-day amount; for example, a unit with only noon set
     * to 1.0 gives true, while a unit with all four amounts null gives false.
     */
    val canProceed: StateFlow<Boolean> = derived {
        get(intakeUnit) != null && (
            get(morningsDosage) != null ||
                get(noonsDosage) != null ||
                get(eveningsDosage) != null ||
                get(nightsDosage) != null
            )
    }

    init {
        launch {
            // awaitFirst takes only the first emission of the watched stream, so later emissions
            // do not update timings.
            timings.value = watchTimingUseCase.execute(true).awaitFirst()
        }
    }

    /**
     * Runs addMissingDaytimes on dosages first, then writes notificationTimeInMinutes into each
     * dosage's repeat count, creating Timing or Repeat where absent, and sets the amount and the
     * current unit.
     */
    private fun updatedDosages(): List<Dosage> {
        return dosages.addMissingDaytimes().map { dosage ->
            dosage.copy(
                timing = dosage.timing?.copy(
                    repeat = dosage.timing?.repeat?.copy(count = notificationTimeInMinutes)
                        ?: Repeat(count = notificationTimeInMinutes)
                ) ?: Timing(repeat = Repeat(count = notificationTimeInMinutes)),
                doseQuantity = dosage.doseQuantity?.copy(
                    value = when (MedicationDaytime.from(dosage)) {
                        // The amount follows the dosage's daytime; a null flow value falls back to
                        // 0.0, so NOON with noonsDosage null yields 0.0, and MISC is always 0.0.
                        MORNING -> morningsDosage.value
                        NOON -> noonsDosage.value
                        EVENING -> eveningsDosage.value
                        NIGHT -> nightsDosage.value
                        MISC -> QUANTITY_NO_INTAKE
                    } ?: QUANTITY_NO_INTAKE,
                    unit = intakeUnit.value
                ) ?: Quantity(
                    value = when (MedicationDaytime.from(dosage)) {
                        MORNING -> morningsDosage.value
                        NOON -> noonsDosage.value
                        EVENING -> eveningsDosage.value
                        NIGHT -> nightsDosage.value
                        MISC -> QUANTITY_NO_INTAKE
                    } ?: QUANTITY_NO_INTAKE,
                    unit = intakeUnit.value
                )
            )
        }
    }

    fun addToComposition(entryId: String, period: Period, onSuccess: (Boolean) -> Unit) {
        // When canProceed is false, nothing is submitted and onSuccess is never called.
        if (canProceed.value) {
            launch {
                onSuccess.invoke(
                    withContext(dispatchers.io) {
                        // Dosages are rebuilt here, so the flow values at call time are used.
                        activeMedicationUseCase
                            .addToComposition(entryId, period, updatedDosages())

                        // The status is read after the add call returns, and onSuccess receives
                        // this active flag rather than the result of the add.
                        watchStatusUseCase.execute().awaitFirst().active
                    }
                )
            }
        }
    }

    fun activateReminder(onSuccess: () -> Unit) {
        launch {
            withContext(dispatchers.io) {
                // If this throws, the exception leaves the coroutine and onSuccess is not invoked.
                setStatusUseCase.execute(true).await()
            }.also {
                onSuccess.invoke()
            }
        }
    }

    /**
     * Setting any of these flows re-evaluates canProceed.
     */
    fun updateIntakeUnit(unit: QuantityUnit?) {
        intakeUnit.value = unit
    }

    fun updateMorningDosage(quantity: Double?) {
        morningsDosage.value = quantity
    }

    fun updateNoonsDosage(quantity: Double?) {
        noonsDosage.value = quantity
    }

    fun updateEveningsDosage(quantity: Double?) {
        eveningsDosage.value = quantity
    }

    fun updateNightsDosage(quantity: Double?) {
        nightsDosage.value = quantity
    }

    companion object {
        /**
         * Written as the amount for daytimes without a dose, including every MISC dosage.
         */
        private const val QUANTITY_NO_INTAKE = 0.0
    }
}
