/*
 * Presenter for the medication plan detail screen, bound to a MedicationPlanDetailView. After
 * binding, it loads the plan for display, maps it with the view's label, and streams loading flags
 * through a subject into the view. Two confirmation dialogs each route their positive action back
 * to the presenter held by the hosting MedicationPlanDetailActivity. Deleting the plan first
 * removes the plan and its medications and resets reminder timing; only when that succeeds does it
 * cancel reminder notifications and delete the tracking data for compositionId. Every subscription
 * is registered with disposeOnUnbind.
 */
package com.ibm.health.ega.ui.medication.plan.details

import androidx.fragment.app.DialogFragment
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.medication.interactor.CompositionTrackingInteractor
import com.ibm.ega.medicationplanxml.usecase.EgaGetMedicationPlanForDisplayUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaRemoveMedicationPlanUseCase
import com.ibm.ega.medicationplanxml.usecase.exceptions.GetMedicationPlanForDisplayUseCaseException
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderSetStatusUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderSetTimingUseCase
import com.ibm.health.ega.ui.notification.usecase.CancelMedicationReminderNotificationsUseCase
import com.ibm.health.ui.dialog.EgaDialog
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.rx2.rxCompletable

/**
 * compositionId is the key passed to the tracking interactor when intake tracking data is deleted.
 */
class MedicationPlanDetailPresenter(
    private val compositionId: String,
    private val medicationPlanUseCase: EgaGetMedicationPlanForDisplayUseCase,
    private val removeMedicationPlanUseCase: EgaRemoveMedicationPlanUseCase,
    private val setReminderTimingUseCase: MedicationReminderSetTimingUseCase,
    private val medicationPlanDetailsMapper: MedicationPlanDetailMapper,
    private val compositionTrackingInteractor: CompositionTrackingInteractor,
    private val medicationReminderSetStatusUseCase: MedicationReminderSetStatusUseCase,
    private val cancelMedicationReminderNotificationsUseCase: CancelMedicationReminderNotificationsUseCase,
    private val scheduler: SchedulerProvider
) : BasePresenter<MedicationPlanDetailView>() {

    // Allows to show and hide a loading screen while waiting for the use case result set.
    private val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()

    companion object {
        // Tag given to the dialog that confirms deleting the intake history.
        private const val deleteProtocolConfirmDialog: String = "DeleteProtocolConfirmDialog"
    }

    /**
     * Uses two subscriptions: one fetches and shows the plan, and the other turns loading flags
     * into view updates.
     */
    override fun afterBind(view: MedicationPlanDetailView) {
        // On error, a MedicationRetrievalException is replaced by its cause, if it has one, before
        // it reaches the view. Any other error is passed on unchanged.
        disposeOnUnbind(
            medicationPlanUseCase
                .getMedicationPlanForDisplay()
                .wrapWithDelayedLoading(loadingSubject, scheduler, true) // Report the loading state through the loading subject while waiting for the result set.
                .map { medicationPlanDetailsMapper.mapToMedicationPlanDetails(it, view.medicationPlanLabel) }
                .applySchedulers(scheduler)
                .subscribeBy(onError = {
                    this.view?.onError((it as? GetMedicationPlanForDisplayUseCaseException.MedicationRetrievalException)?.cause
                        ?: it)
                },
                    onSuccess = { details ->
                        view.showMedicationPlan(details.title, details.json)
                    })
        )
        // Consume loading status and update the view accordingly
        disposeOnUnbind(
            loadingSubject.applySchedulers(scheduler).subscribeBy(onError = { Lumber.e(it) },
                onNext = {
                    view.setLoading(it)
                })
        )
    }

    fun onDeleteMedicationPlanDialogShow() {
        // The positive action does not capture this presenter. It looks up the presenter through
        // the dialog's hierarchy when the button is clicked, and does nothing if no
        // MedicationPlanDetailActivity is found.
        view?.showDialog(
            EgaDialog.Message(
                titleRes = R.string.ega_revoke_medication_plan_service_dialog_title,
                messageRes = R.string.ega_revoke_medication_plan_service_dialog_text,
                positiveButtonText = R.string.ega_service_deactivate_alert_confirm_label,
                negativeButtonText = R.string.ega_cancel,
                positiveAction = { dialog ->
                    val currentPresenter = findActivePresenter(dialog)
                    currentPresenter?.deleteMedicationPlan()
                },
                cancelable = false
            )
        )
    }

    fun onDeleteProtocolDialog() {
        // Deletes only the intake tracking data for compositionId. The plan itself and its
        // reminders are left in place.
        view?.showDialog(
            EgaDialog.Message(
                titleRes = R.string.ega_medication_plan_delete_intake_history_alert_title,
                messageRes = R.string.ega_medication_plan_delete_intake_history_alert_text,
                positiveButtonText = R.string.ega_medication_plan_delete_label_short,
                negativeButtonText = R.string.ega_cancel,
                positiveAction = { dialog ->
                    val currentPresenter = findActivePresenter(dialog)
                    currentPresenter?.deleteCompositionTrackingInformation()
                },
                cancelable = false,
                tag = deleteProtocolConfirmDialog
            )
        )
    }

    /**
     * Walks up from the dialog to the first MedicationPlanDetailActivity and returns its
     * presenter, or null if no such activity is found.
     */
    private fun findActivePresenter(dialog: DialogFragment): MedicationPlanDetailPresenter? {

        return dialog.findInHierarchyOrNull {
            it as? MedicationPlanDetailActivity
        }?.presenter
    }

    private fun deleteMedicationPlan() {
        // The reminder timing reset is chained with andThen, so it runs only after the plan and
        // its medications have been removed. If either step fails, the view gets the error, and
        // the notification cancellation and tracking deletion are never started.
        disposeOnUnbind(
            removeMedicationPlanUseCase
                .removeMedicationPlanAndMedications()
                .andThen(setReminderTimingUseCase.reset())
                .applySchedulers(scheduler)
                .subscribeBy(
                    onError = { view?.onError(it) },
                    onComplete = {
                        view?.onMedicationPlanDeleted()
                        cancelMedicationReminderNotifications()
                        deleteCompositionTrackingInformation()
                    }
                )
        )
    }

    private fun cancelMedicationReminderNotifications() {
        // Wraps the suspending cancel call in a Completable. It then sets the reminder status to
        // false, but only after the cancel completes. Completion is not reported to the view, and
        // only errors reach it.
        disposeOnUnbind(
            rxCompletable {
                cancelMedicationReminderNotificationsUseCase.cancel()
            }.andThen(medicationReminderSetStatusUseCase.execute(false))
                .applySchedulers(scheduler)
                .subscribeBy(
                    onError = { view?.onError(it) }
                )
        )
    }

    private fun deleteCompositionTrackingInformation() {
        // Called from the plan deletion's completion handler and from the intake history dialog.
        // On success, the view's onTrackingInformationDeleted is called.
        disposeOnUnbind(
            compositionTrackingInteractor.delete(compositionId)
                .applySchedulers(scheduler)
                .subscribeBy(
                    onError = { view?.onError(it) },
                    onComplete = { view?.onTrackingInformationDeleted() }
                )
        )
    }
}
