/*
 * Drives the detail screen for one appointment, identified by entryId. Binding starts two
 * independent Rx requests. One fills the header, date, type, comment and optional medical-case
 * tags from a detail presentation. The other wires the medical-case container button from the raw
 * appointment. Popup menu items route to edit, delete or calendar export. Every subscription goes
 * through disposeOnUnbind so it ends with the view, and failures flow to doOnError, which hands
 * them to the view.
 */
package com.ibm.health.ega.ui.appointment.detail

import androidx.fragment.app.DialogFragment
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.appointment.AppointmentEntity
import com.ibm.health.ega.ui.appointment.presentation.AppointmentCalendarPresentation
import com.ibm.health.ega.ui.appointment.usecase.DeleteAppointmentUseCase
import com.ibm.health.ega.ui.appointment.usecase.GetAppointmentDetailUseCase
import com.ibm.health.ega.ui.appointment.usecase.GetAppointmentUseCase
import com.ibm.health.ega.ui.appointment.usecase.SaveAsAppointmentDataEntityUseCase
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BaseCoroutinePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseEntryLink
import com.ibm.health.ui.HuiMedicalCase
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.popupmenu.EgaPopupMenu
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope

class AppointmentDetailPresenter(
    private val entryId: String,
    private val getAppointmentUseCase: GetAppointmentUseCase,
    private val getAppointmentDetailUseCase: GetAppointmentDetailUseCase,
    private val deleteAppointmentUseCase: DeleteAppointmentUseCase,
    private val saveAsAppointmentDataEntityUseCase: SaveAsAppointmentDataEntityUseCase,
    private val scheduler: SchedulerProvider,
    private val store: EntityStore<AppointmentEntity>,

    scope: CoroutineScope
) : BaseCoroutinePresenter<AppointmentDetailView>(launcherScope = scope) {

    /**
     * The two loads are not ordered against each other, so the header and the medical-case button
     * can become ready in either order.
     */
    override fun afterBind(view: AppointmentDetailView) {
        loadAppointmentDetail()
        setMedicalCaseContainerButtonAction(view)
    }

    /**
     * The button action is only installed when the container is a HuiMedicalCase. A click does
     * nothing if the appointment has no meta. The first specialty falls back to an empty string,
     * while the first participant's name may stay null.
     */
    private fun setMedicalCaseContainerButtonAction(view: AppointmentDetailView) {
        disposeOnUnbind(
            getAppointmentUseCase.get(entryId)
                .applySchedulers(scheduler)
                .subscribeBy(onError = ::doOnError) { appointment ->
            (view.medicalCaseContainer as? HuiMedicalCase)?.apply {
                setButtonAction {
                    appointment.meta?.let { meta ->
                        view.showMedicalCaseLinkBottomSheet(
                            MedicalCaseEntryLink(
                                appointment.identifier,
                                ObjectType.APPOINTMENT,
                                meta,
                                appointment.specialty.firstOrNull()?.text ?: "",
                                appointment.participant.firstOrNull()?.actor?.name?.text
                            )
                        )
                    }
                }
            }
        })
    }

    /**
     * The MedicalCase feature flag is read twice: once as an argument to the use case and again
     * before showing tags. A NoSuchElementException closes the screen instead of being reported,
     * and every other error goes to doOnError.
     */
    fun loadAppointmentDetail() {
        disposeOnUnbind(
        getAppointmentDetailUseCase.execute(entryId, EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicalCase))
            .applySchedulers(scheduler)
            .toggleLoading(::setRxLoading)
            .subscribeBy(onError = {
                when (it) {
                    is NoSuchElementException -> view?.close()
                    else -> doOnError(it)
                }
            }) { pair ->
                val (presentation, presentationAppointment) = pair
                view?.apply {
                    setDetailViewHeaderInfo(
                        presentation.title,
                        presentation.subtitle,
                        presentation.sourceResId,
                        presentation.sourceIsUpArrow
                    )
                    // The calendar export item is enabled only when the appointment is in the
                    // future; edit and delete use the item defaults.
                    setDetailViewHeaderOptions(
                        buildMenuItems(presentationAppointment.isFutureAppointment),
                        menuAction(presentationAppointment)
                    )
                    setDate(presentation.startDate, presentation.shortTime)
                    setAppointmentTypeValue(presentation.type)
                    setCommentValue(presentation.comment)
                    if (EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicalCase)) {
                        showMedicalCaseTags(presentation.medicalCases)
                    }
                }
        })
    }

    /**
     * The edit sheet opens only after saveOrUpdate has finished successfully, so the sheet can
     * rely on the stored entity; on failure only the error is shown.
     */
    fun onEditAction() {
        disposeOnUnbind(
            saveAsAppointmentDataEntityUseCase.saveOrUpdate(entryId)
                .applySchedulers(scheduler)
                .subscribeBy(::doOnError) { view?.showAppointmentEditSheet() }
        )
    }

    /**
     * The positive action does not capture this presenter. It looks up the
     * AppointmentDetailActivity through the dialog's hierarchy and calls that activity's
     * presenter, so nothing happens if no such activity is found.
     */
    fun onDeleteAction() = view?.showDialog(EgaDialog.Delete(positiveAction = { dialog: DialogFragment -> dialog.findInHierarchyOrNull<AppointmentDetailActivity>()?.presenter?.onDeleteConfirmed() }))

    fun onDeleteConfirmed() {
        // The local store is cleared only after a successful delete. Errors from store.remove are
        // just logged, so they neither reach the view nor stop it from closing.
        deleteAppointmentUseCase.delete(entryId)
            // clear the locally stored entity once the deletion succeeded
            .doAfterSuccess {
                disposeOnUnbind(
                    store.remove()
                        .applySchedulers(scheduler)
                        .subscribeBy(onError = { error -> Lumber.e(error) })
                )
            }
            .applySchedulers(scheduler)
            .toggleLoading(::setRxLoading)
            .also {
                // Subscribing here starts the delete; success closes the view, and failure goes to
                // doOnError.
                disposeOnUnbind(it.subscribeBy(::doOnError, onSuccess = { view?.close() }))
            }
    }

    fun onCalendarAction(presentation: AppointmentCalendarPresentation){
        view?.run {
            // A false result from exportToCalendar is treated as no calendar app being available:
            // it is logged and an error dialog is shown.
            if(!exportToCalendar(presentation.title, presentation.type, presentation.location, presentation.startTimeMillis, presentation.endTimeMillis, presentation.notifyTimeMillis, presentation.isAllDayEvent))
            {
                Lumber.e { "There is no calendar app available on this device" }
                view?.showDialog(EgaDialog.Error(R.string.ega_export_to_calendar_error_title, R.string.ega_export_to_calendar_error_message_no_calendar_app))
            }
        }
    }

    /**
     * Every entry is non-null, so listOfNotNull always yields all three items, in the order
     * calendar, edit, delete.
     */
    private fun buildMenuItems(enabledCalendarExportOption: Boolean) = listOfNotNull(
    EgaPopupMenu.Item(R.string.ega_export_to_calendar_label, com.ibm.health.ui.R.drawable.ega_calendar, enabledCalendarExportOption),
            EgaPopupMenu.Item(R.string.ega_entry_edit_label, com.ibm.health.ui.R.drawable.ega_common_edit),
            EgaPopupMenu.Item(R.string.ega_entry_delete_label, com.ibm.health.ui.R.drawable.ega_common_delete)
    )

    /**
     * Items are matched by their string resource id, so any item with an unmatched id does
     * nothing; the trailing Unit keeps the lambda's return type Unit.
     */
    private fun menuAction(presentation: AppointmentCalendarPresentation) = { item: EgaPopupMenu.Item ->
        when (item.textRes) {
            R.string.ega_entry_delete_label -> onDeleteAction()
            R.string.ega_entry_edit_label -> onEditAction()
            R.string.ega_export_to_calendar_label -> onCalendarAction(presentation)
            else -> Unit
        }
        Unit
    }


    override fun doOnError(throwable: Throwable) {
        // When no view is bound the error is dropped, because of the safe call.
        view?.onError(throwable)
    }
}
