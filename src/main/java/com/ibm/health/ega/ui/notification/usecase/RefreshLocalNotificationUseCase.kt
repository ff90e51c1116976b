/*
 * Refreshes data transfers and, when a completed ambulant claim export is found, rebuilds
 * immunization and checkup notifications before syncing medication reminders. The returned
 * Completable runs the medication sync after the notification step whether or not that step ran.
 * The sync stores its result in isMediPlanActive, which the reminder check reads next. Reminder
 * removal is launched in scope and is not awaited by the Completable.
 */
package com.ibm.health.ega.ui.notification.usecase

import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.models.items.ExportState
import com.ibm.ega.android.datatransfer.EgaDataTransferInteractor
import com.ibm.ega.android.datatransfer.models.DataTransferState
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper
import com.ibm.ega.notification.usecase.EgaCheckupNotificationUseCase
import com.ibm.ega.notification.usecase.EgaImmunizationNotificationUseCase
import com.ibm.ega.notification.usecase.EgaMedicationReminderNotificationUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderSetStatusUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderWatchStatusUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.model.Reminder
import io.reactivex.Completable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext

class RefreshLocalNotificationUseCase(
    var scope: CoroutineScope,
    private val dataTransferInteractor: EgaDataTransferInteractor,
    private val immunizationNotificationUseCase: EgaImmunizationNotificationUseCase,
    private val checkupNotificationUseCase: EgaCheckupNotificationUseCase,
    private val compositionWrapperInteractor: Interactor<String,
            CompositionWrapper, EgaError>,
    private val egaMedicationReminderNotificationUseCase: EgaMedicationReminderNotificationUseCase,
    private val medicationReminderWatchStatusUseCase: MedicationReminderWatchStatusUseCase,
    private val medicationReminderSetStatusUseCase: MedicationReminderSetStatusUseCase
) {
    /**
     * Assigned on each successful sync and read immediately after it; stays false until the first
     * sync completes.
     */
    var isMediPlanActive = false

    /**
     * Refresh is to call refresh of DataTransferInteractor
     * and will return the Completable. The medication plan reminder is also populated.
     */
    fun refresh() =
        dataTransferInteractor.refresh()
            .map { dataTransferList ->
                dataTransferList.sequence().any {
                    // Only a DataTransferItem for the ambulant claim pool with a completed export
                    // counts. A false result is filtered out, so the notification update is
                    // skipped, but the empty result still completes and andThen proceeds to the
                    // sync.
                    it is DataTransferState.DataTransferItem
                            && it.dataPool == DataPool.AmbulantClaim
                            && it.exportState == ExportState.Completed
                }
            }
            .filter { it }
            .flatMapCompletable { updateLocalNotifications() }
            .andThen(syncMedicationReminder())

    /**
     * An error while loading the composition wrapper ends the Completable before any reminder
     * check.
     */
    private fun syncMedicationReminder(): Completable =
        compositionWrapperInteractor.get("")
            .flatMapCompletable {
                // For example, a null medicationPlanComposition with one self-added entry still
                // sets the flag to true.
                isMediPlanActive = !it.medicationPlanComposition.isNullOrEmpty()
                        || !it.selfAddedMedicationComposition.isNullOrEmpty()
                Completable.complete()
            }
            .doOnComplete {
                // Runs after the flag is assigned, so the check sees this sync's result.
                deactivateMedicationReminderNotification()
            }

    /**
     * Removes the medication reminder notifications when the isMediPlanActive flag
     * is not true, meaning the user has not created any self added med plan
     * and no med plan was received
     */
    private fun deactivateMedicationReminderNotification() {
        if (!isMediPlanActive) {
            // Fire-and-forget. The coroutine outlives the returned Completable and uses whichever
            // scope the mutable property holds at this moment.
            scope.launch {
                removeMedicationReminderNotifications()
            }
        }
    }

    /**
     * Cancels the medication reminder notifications, sets the reminder
     * status to false and returns the current reminder status
     */
    private suspend fun removeMedicationReminderNotifications(): Reminder =
        withContext(dispatchers.io) {
            // Runs in order on the IO dispatcher: cancel the notifications, store false, then read
            // the status back. The caller's launch drops the returned Reminder.
            egaMedicationReminderNotificationUseCase.cancelMedicationReminderNotifications()
                .await()
            medicationReminderSetStatusUseCase.execute(false).await()
            medicationReminderWatchStatusUseCase.execute().awaitFirst()
        }

    /**
     * Checkup updates start only after immunization updates complete, so an immunization error
     * skips them.
     */
    private fun updateLocalNotifications() = immunizationNotificationUseCase
        .updateImmunizationNotifications()
        .concatWith(checkupNotificationUseCase.updateCheckupNotifications())
}
