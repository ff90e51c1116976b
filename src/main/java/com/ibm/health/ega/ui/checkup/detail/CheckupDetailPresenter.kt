/*
 * Loads one checkup entry with its calendar data, fills the bound view with it, and offers a popup
 * menu for calendar export, edit and delete. Loading starts in afterBind and again on
 * onRefreshRequested; the menu items and their action are rebuilt on every load. A menu pick is
 * routed by its text resource to onCalendarAction, onEditAction or onDeleteAction. Deletion takes
 * two steps: a confirmation dialog whose positive action reaches this presenter through the
 * hosting CheckupDetailActivity, then onDeleteConfirmAction, which deletes and closes the view.
 * Each Rx chain switches the loading indicator, passes errors to doOnError and is registered with
 * disposeOnUnbind.
 */
package com.ibm.health.ega.ui.checkup.detail

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.checkup.CheckupType
import com.ibm.health.ega.ui.checkup.detail.presentation.CheckupCalendarPresentation
import com.ibm.health.ega.ui.checkup.detail.presentation.CheckupDetailPresentation
import com.ibm.health.ega.ui.checkup.detail.usecase.DeleteCheckupUseCase
import com.ibm.health.ega.ui.checkup.detail.usecase.GetEncounterProcedureUseCase
import com.ibm.health.ega.ui.common.presenter.BaseCoroutinePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.common.util.takeIfTrue
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.popupmenu.EgaPopupMenu
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import com.ibm.health.ui.R as UiR

/**
 * entryId and entityType are passed to both use cases; entityType alone also decides whether the
 * edit and delete menu items exist.
 */
class CheckupDetailPresenter(
    private val entryId: String,
    private val entityType: CheckupType,
    private val getEncounterProcedureUseCase: GetEncounterProcedureUseCase,
    private val deleteCheckupUseCase: DeleteCheckupUseCase,
    private val scheduler: SchedulerProvider,
    scope: CoroutineScope
) : BaseCoroutinePresenter<CheckupDetailView>(launcherScope = scope) {

    override fun afterBind(view: CheckupDetailView) {
        // Every bind starts a fresh load, so a view that binds again is refilled with current
        // data.
        loadCheckup()
    }

    fun onRefreshRequested() = loadCheckup()

    private fun loadCheckup() {
        // The result is destructured into a checkup and a calendar part; the calendar part is
        // captured by menuAction, so a later export uses the data of this load.
        getEncounterProcedureUseCase.execute(entryId, entityType)
            .applySchedulers(scheduler)
            .toggleLoading { setRxLoading(it) }
            .subscribeBy(
                onError = ::doOnError
            ) { (checkup, calendar) ->
                view?.setHeaderViewFrame(
                    title = checkup.title,
                    subtitle = checkup.practitioner,
                    sourceResId = checkup.subtitleResId,
                    isUploadedData = checkup.isArrowUp,
                    menuItems = buildMenuItems(calendar.isFutureAppointment),
                    menuAction = menuAction(calendar)
                )
                // The view may be unbound by the time the result arrives; the safe calls then skip
                // the update.
                view?.setDateTime(checkup.date, checkup.time)
                view?.setNote(checkup.note)
                view?.setInterval(checkup.interval)
                view?.setDescription(checkup.description)
            }
            .disposeOnUnbind()
    }

    private fun shouldEnableEdit() = entityType.isEditEnabled()

    private fun shouldEnableDelete() = entityType.isDeleteEnabled()

    fun onEditAction() {
        view?.showCheckupEditSheet(entryId)
    }

    /**
     * The positive action finds the presenter through the dialog's hierarchy rather than capturing
     * this instance; if no CheckupDetailActivity is found, pressing it does nothing.
     */
    fun onDeleteAction() =
        view?.showDialog(EgaDialog.Delete(positiveAction = { dialog ->
            dialog.findInHierarchyOrNull<CheckupDetailActivity>()?.presenter?.onDeleteConfirmAction()
        }))

    fun onDeleteConfirmAction() {
        deleteCheckupUseCase.execute(entryId, entityType).applySchedulers(scheduler)
            .toggleLoading {
                setRxLoading(it)
            }
            .subscribeBy(
                onError = ::doOnError
            ) {
                // The view closes only after a successful delete; on error it stays open and
                // doOnError reports the failure.
                view?.close()
            }
            .disposeOnUnbind()
    }

    fun onCalendarAction(presentation: CheckupCalendarPresentation) {
        val exportSuccess = view?.exportToCalendar(
            title = presentation.title,
            description = presentation.type,
            location = presentation.location,
            startTime = presentation.startTimeMillis,
            endTime = presentation.endTimeMillis,
            notifyTime = presentation.notifyTimeMillis,
            isAllDayEvent = presentation.isAllDayEvent
        )
        // Comparing with false keeps a null result, from a missing view, from showing the error
        // dialog.
        if (exportSuccess == false) {
            Lumber.e { "There is no calendar app available on this device" }
            view?.showDialog(
                EgaDialog.Error(
                    titleRes = R.string.ega_export_to_calendar_error_title,
                    messageRes = R.string.ega_export_to_calendar_error_message_no_calendar_app
                )
            )
        }
    }

    /**
     * The export item is always listed, only disabled when the entry is not a future appointment,
     * while edit and delete are dropped as nulls; for example a type that allows edit but not
     * delete yields two items.
     */
    private fun buildMenuItems(enableCalendarExportOption: Boolean) =
        listOfNotNull(
            EgaPopupMenu.Item(
                textRes = R.string.ega_export_to_calendar_label,
                iconRes = UiR.drawable.ega_calendar,
                isEnabled = enableCalendarExportOption
            ),
            shouldEnableEdit().takeIfTrue()?.let {
                EgaPopupMenu.Item(
                    textRes = R.string.ega_entry_edit_label,
                    iconRes = UiR.drawable.ega_common_edit
                )
            },
            shouldEnableDelete().takeIfTrue()?.let {
                EgaPopupMenu.Item(
                    textRes = R.string.ega_entry_delete_label,
                    iconRes = UiR.drawable.ega_common_delete
                )
            }
        )

    // Menu items are told apart by their text resource.
    private fun menuAction(calendar: CheckupCalendarPresentation): (EgaPopupMenu.Item) -> Unit =
        { selectedItem ->
            when (selectedItem.textRes) {
                // Each item's text resource must be unique for this match to work; an item whose
                // resource matches no branch is ignored.
                R.string.ega_entry_delete_label -> onDeleteAction()
                R.string.ega_entry_edit_label -> onEditAction()
                R.string.ega_export_to_calendar_label -> onCalendarAction(calendar)
            }
        }

    /**
     * Errors from both loading and deleting end here and go to the view, if one is bound.
     */
    override fun doOnError(throwable: Throwable) {
        view?.onError(throwable)
    }
}
