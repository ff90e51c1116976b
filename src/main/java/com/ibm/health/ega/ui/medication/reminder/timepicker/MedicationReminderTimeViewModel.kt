/*
 * Backs the reminder time picker: text changes report whether input is present, and confirming
 * saves the daytime and time through the use case before sending notifyClosing.
 */
package com.ibm.health.ega.ui.medication.reminder.timepicker

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderSetTimingUseCase
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class MedicationReminderTimeViewModel(
    scope: CoroutineScope,
    private val medicationReminderSetTimingUseCase: MedicationReminderSetTimingUseCase
) : BaseReactiveState<MedicationReminderTimeEvents>(scope) {

    // Stores the chosen time on the IO dispatcher, then closes the sheet
    internal fun onFabClicked(medicationDaytime: MedicationDaytime, localTime: LocalTime) {
        launch {
            withContext(dispatchers.io) {
                // await suspends until the Rx result finishes, so notifyClosing runs only after a
                // successful save; an error thrown here skips it.
                medicationReminderSetTimingUseCase.set(medicationDaytime, localTime).await()
            }
            eventNotifier { notifyClosing() }
        }
    }


    fun onInputChanged(time: String) = eventNotifier {
        // Whitespace-only text such as "  " reports false.
        onFilledMandatoryFields(time.isNotBlank())
    }
}
