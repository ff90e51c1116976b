/*
 * Loads a medication plan from the ePA module. It fetches the raw bytes through the health
 * engine's data provider, parses and uploads them, and then replaces the plan composition the user
 * added. The work runs in a coroutine launched on the reactive state's scope, and the Rx steps are
 * awaited one after another on the IO dispatcher. The outcome reaches the screen through
 * MedicationPlanLoadEvents, and a consent abort sends no event.
 */
package com.ibm.health.ega.ui.medication.plan.select

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.dispatchers
import com.elvitro.reactivestate.isFatal
import com.ibm.ega.medicationplanxml.usecase.EgaMedicationPlanXMLUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaRemoveMedicationPlanUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaUploadCompositionWrapperUseCase
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.provider.DataType
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderSetStatusUseCase
import com.ibm.health.ega.ui.notification.usecase.CancelMedicationReminderNotificationsUseCase
import com.ibm.health.ui.consent.ConsentAbortedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

class MedicationPlanLoadViewModel(
    scope: CoroutineScope,
    private val egaMedicationPlanXMLUseCase: EgaMedicationPlanXMLUseCase,
    private val egaRemoveMedicationPlanUseCase: EgaRemoveMedicationPlanUseCase,
    private val medicationReminderSetStatusUseCase: MedicationReminderSetStatusUseCase,
    private val cancelMedicationReminderNotificationsUseCase: CancelMedicationReminderNotificationsUseCase,
    private val egaUploadCompositionWrapperUseCase: EgaUploadCompositionWrapperUseCase
) : BaseReactiveState<MedicationPlanLoadEvents>(scope) {

    fun onLoadEpaMedicationPlanSelected(
        navigator: Navigator
    ) {
        launch {
            try {
                // A missing provider throws here, so the catch below reports it as no plan found.
                val rawBytes = contractDeps.healthEngine.epaModuleDataProvider?.provideDataWithIdentifier(
                    DataType.MEDICATION_PLAN, navigator
                ) ?: error("No ePA Module Data Provider found")

                // Empty data fails this check with an IllegalStateException, which also ends in
                // onNoEpaMedicationPlanFound.
                check(rawBytes.data.isNotEmpty()) { "Datastream is empty." }
                withContext(dispatchers.io) {
                    // The parse result's identifier feeds the wrapper upload. Removal, resetting
                    // reminder status to false and the upload run strictly in sequence through
                    // andThen, so a failure in one step skips the rest.
                    egaMedicationPlanXMLUseCase
                        .parseAndUpload(listOf(rawBytes.data), rawBytes.charset)
                        .await()
                        .also { egaCompositionResult ->
                            egaRemoveMedicationPlanUseCase.removeSelfAddedComposition() // Delete first. Then use composition wrapper to upload.
                                .andThen(
                                    medicationReminderSetStatusUseCase.execute(false)
                                        .ignoreElement()
                                )
                                .andThen(
                                    egaUploadCompositionWrapperUseCase.uploadToCompositionWrapper(
                                        egaCompositionResult.identifier, null
                                    )
                                )
                                .await()
                        }
                    // Reminder notifications are cancelled only after the whole chain has
                    // succeeded.
                    cancelMedicationReminderNotificationsUseCase.cancel()
                }
                eventNotifier { onMedicationPlanLoaded() }
            } catch (throwable: Throwable) {
                // Fatal throwables are rethrown rather than reported, and any other failure goes
                // on to the event mapping.
                throwable.takeUnless { it.isFatal() } ?: run { throw throwable }
                // A consent abort sends no event and leaves the screen as it is. Every other
                // error, including the checks above, becomes onNoEpaMedicationPlanFound.
                when (throwable) {
                    is ConsentAbortedException -> Unit
                    else -> eventNotifier { onNoEpaMedicationPlanFound() }
                }
            }
        }
    }

}
