/*
 * Backs the medication reminder bottom sheet by turning a reminder on or off and keeping local
 * notifications, remote push registration, the backend schedule and the stored status in step. A
 * button click goes through onBottomSheetFabClicked, which checks push consent before switching
 * on, and then updateReminderStatus does the ordered switch and ends by notifying listeners to
 * close. The timings shown and sent to the backend come from the shared medicationTimings state. A
 * schedule refresh runs once when the model is created and again after each activation.
 */
package com.ibm.health.ega.ui.medication.reminder

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.notification.remote.EgaRemoteNotificationInteractor
import com.ibm.ega.notification.remote.usecase.EgaRemoteNotificationScheduleUseCase
import com.ibm.ega.notification.usecase.EgaMedicationReminderNotificationUseCase
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderSetStatusUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderWatchTimingUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.UpdateMedicationReminderStatusUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.model.MedicationTimings
import com.ibm.health.ega.ui.navigators.medication.MedicationNavigator
import com.ibm.health.ega.ui.notification.usecase.PushConsentUseCase
import com.ibm.health.external.actions.notification.PushNotificationManager
import com.ibm.health.ui.navigation.startEmbeddedScreenFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * Handler for the MedicationReminderBottom Sheet
 */
class MedicationReminderViewModel(
    scope: CoroutineScope,
    private val watchTimingsUseCase: MedicationReminderWatchTimingUseCase,
    private val setStatusUseCase: MedicationReminderSetStatusUseCase,
    private val remoteNotificationInteractor: EgaRemoteNotificationInteractor,
    private val pushConsentUseCase: PushConsentUseCase,
    private val pushNotificationManager: PushNotificationManager,
    private val remoteNotificationUseCase: EgaRemoteNotificationScheduleUseCase,
    private val notificationUseCase: EgaMedicationReminderNotificationUseCase,
    private val updateMedicationReminderStatusUseCase: UpdateMedicationReminderStatusUseCase,
    private val medicationNavigator: MedicationNavigator
) : BaseReactiveState<MedicationReminderEvents>(scope) {

    /**
     * Starts the watch use case with loadOnStart, bridges its Rx stream to a Flow and caches it.
     * The upstream runs only while collected, with a 2000 ms grace period, and holds an empty
     * MedicationTimings until the first emission.
     */
    val medicationTimings: StateFlow<MedicationTimings> = watchTimingsUseCase
        .execute(loadOnStart = true)
        .asFlow()
        .stateIn(
            scope,
            SharingStarted.WhileSubscribed(2000),
            initialValue = MedicationTimings()
        )

    init {
        // Refreshes the stored reminder status once as soon as the model is created.
        refreshRemoteNotificationSchedule()
    }

    /**
     * Turning off never asks for consent, while turning on asks only when consent is missing. If
     * the user declines the consent screen, the status is left unchanged.
     */
    fun onBottomSheetFabClicked(reminderActive: Boolean) {
        launch {
            // If the status must be changed to inactive, we don't need to consent for
            // notifications.
            if (!reminderActive) {
                updateReminderStatus(reminderActive)
            } else {
                if (pushConsentUseCase.isConsentGranted()) {
                    updateReminderStatus(reminderActive)
                } else {
                    launch(withLoading = null) {
                        val isAccept = askForConsent()
                        if (isAccept) {
                            launch { updateReminderStatus(reminderActive) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Local reminder notifications are cancelled first in both directions. Then the device is
     * registered or unregistered, the backend schedule is updated or cancelled, and the status is
     * stored last. If an earlier step throws, the status is not stored and the close event is not
     * sent.
     */
    suspend fun updateReminderStatus(reminderActive: Boolean) {
        withContext(dispatchers.io) {
            notificationUseCase.cancelMedicationReminderNotifications().await()
        }

        // A missing push token is only logged, and the backend schedule is still updated or
        // cancelled.
        val token = pushNotificationManager.pushNotificationToken.value

        if (reminderActive) {
            Lumber.i { "FCM Register Token" }

            if (token == null) {
                Lumber.i { "FCM Token does not exist" }
            } else {
                remoteNotificationInteractor.registerDevice(token)
            }

            // Reads the cached value, so the result depends on what medicationTimings last
            // received from its collectors.
            val timings = medicationTimings.value

            // Let's send to BE to schedule remote notification.
            remoteNotificationUseCase
                .updateRemoteNotificationSchedule(timings, EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicationRemindersIndividual))
            // Re-reads the reminder status after the backend schedule has changed.
            refreshRemoteNotificationSchedule()
        } else {
            pushConsentUseCase.revokeConsent()
            Lumber.i { "FCM Unregister Token" }

            if (token == null) {
                Lumber.i { "FCM Token does not exist" }
            } else {
                remoteNotificationInteractor.unregisterDevice(token)
            }
            remoteNotificationUseCase
                .cancelRemoteNotificationSchedule()
        }

        // The status is stored only after the remote calls have returned.
        withContext(dispatchers.io) {
            setStatusUseCase.execute(reminderActive).await()
        }
        eventNotifier {
            notifyClosing()
        }
    }

    /**
     * Suspends until the embedded consent screen returns the user's choice.
     */
    private suspend fun askForConsent(): Boolean = startEmbeddedScreenFlow {
        medicationNavigator.openMedicationPushConsent()
    }

    /**
     * Runs without waiting, so callers continue before the refresh finishes.
     */
    private fun refreshRemoteNotificationSchedule() {
        launch {
            updateMedicationReminderStatusUseCase.execute()
        }
    }
}
