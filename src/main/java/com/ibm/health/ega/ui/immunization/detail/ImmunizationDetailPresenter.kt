/*
 * Shows one immunization record, found by entryId, and handles the actions a user can take on it.
 * Binding starts onRefresh, which loads the record, keeps it in loadedImmunization and fills the
 * view's header, popup menu and detail fields. Menu selections go through onMenuItemClicked to
 * calendar export, edit or delete. Delete first shows a confirmation dialog, and its positive
 * action calls onDeleteConfirmAction. Edit and delete both read loadedImmunization, so a load must
 * have emitted before either one runs. Every failure goes to the view's onError.
 */
package com.ibm.health.ega.ui.immunization.detail

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.immunization.models.immunization.Immunization
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.presenter.BaseCoroutinePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.common.util.takeIfTrue
import com.ibm.health.ega.ui.immunization.detail.presentation.ImmunizationCalendarPresentation
import com.ibm.health.ega.ui.immunization.detail.usecase.DeleteImmunizationUseCase
import com.ibm.health.ega.ui.immunization.detail.usecase.GetImmunizationDetailPresentationUseCase
import com.ibm.health.ega.ui.immunization.detail.usecase.SaveAsImmunizationDataEntityUseCase
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.popupmenu.EgaPopupMenu
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope

class ImmunizationDetailPresenter(
  private val entryId: String,
  private val getImmunizationDetailPresentationUseCase: GetImmunizationDetailPresentationUseCase,
  private val saveAsImmunizationDataEntityUseCase: SaveAsImmunizationDataEntityUseCase,
  private val deleteImmunizationUseCase: DeleteImmunizationUseCase,
  private val scheduler: SchedulerProvider,
  scope: CoroutineScope,
) : BaseCoroutinePresenter<ImmunizationDetailView>(launcherScope = scope) {

  /**
   * Overwritten on each emission from onRefresh; reading it before the first emission throws
   * UninitializedPropertyAccessException, which makes onEditAction and onDeleteConfirmAction
   * depend on a completed load.
   */
  lateinit var loadedImmunization: Immunization

  override fun afterBind(view: ImmunizationDetailView) {
    // Loading on bind means every newly attached view gets filled without the caller asking for
    // it.
    onRefresh()
  }

  fun onRefresh() {
    getImmunizationDetailPresentationUseCase.execute(entryId)
      .applySchedulers(scheduler)
      .toggleLoading { setRxLoading(it) }
      .subscribeBy(
        onError = ::doOnError,
        onNext = { result ->
          loadedImmunization = result.immunization
          with(result.detailPresentation) {
            // The menu callback captures this emission's calendarPresentation, so a later refresh
            // hands the view a new callback with fresh calendar data.
            view?.setDetailViewHeaderInfo(title, subtitle1, sourceResId,
                buildMenuItems(isEditable, isDeletable, result.calendarPresentation.isExportable),
                menuAction(result.calendarPresentation))
            view?.setDateValue(creationDateString)
            view?.setImmunizationTypeValue(immunizationType)
            view?.setVaccineValue(vaccine)
            view?.setLotNumberValue(lotNumber)
          }
        }
      )
      .disposeOnUnbind()
  }

  fun onEditAction() {
    // The edit sheet opens only after the save succeeds, and it receives the identifier of the
    // same loaded immunization.
    saveAsImmunizationDataEntityUseCase.execute(loadedImmunization)
      .applySchedulers(scheduler)
      .subscribeBy(
        onError = ::doOnError,
        onSuccess = {
          view?.showImmunizationEditSheet(loadedImmunization.provideIdentifier())
        }
      )
      .disposeOnUnbind()
  }

  /**
   * Returns whatever view?.showDialog returns, or null if no view is bound; deletion itself waits
   * for the dialog's positive action.
   */
  fun onDeleteAction() = view?.showDialog(
    EgaDialog.Delete(
      positiveAction = { dialogView ->
        dialogView.findInHierarchyOrNull<ImmunizationDetailFragment>()?.presenter?.onDeleteConfirmAction()
      }
    )
  )

  fun onDeleteConfirmAction() {
    deleteImmunizationUseCase.execute(loadedImmunization)
      .applySchedulers(scheduler)
      .toggleLoading { setRxLoading(it) }
      .subscribeBy(
        onError = ::doOnError,
        onSuccess = {
          view?.close()
        }
      )
      .disposeOnUnbind()
  }

  fun onCalendarAction(presentation: ImmunizationCalendarPresentation) {
    with(presentation) {
      // Only an explicit false from the view counts as "no calendar app"; with no view bound the
      // safe call gives null, and no error dialog is shown.
      if (view?.exportToCalendar(title, type, location, startTimeMillis, endTimeMillis, notifyTimeMillis, isAllDayEvent) == false) {
        Lumber.e("There is no calendar app available on this device")
        view?.showDialog(
          EgaDialog.Error(
            titleRes = R.string.ega_export_to_calendar_error_title,
            messageRes = R.string.ega_export_to_calendar_error_message_no_calendar_app
          )
        )
      }
    }
  }

  fun onMenuItemClicked(selectedItem: EgaPopupMenu.Item, presentation: ImmunizationCalendarPresentation) {
    // Items are matched by their text resource, so an item whose textRes matches none of the three
    // labels does nothing.
    when (selectedItem.textRes) {
      R.string.ega_export_to_calendar_label -> onCalendarAction(presentation)
      R.string.ega_entry_edit_label -> onEditAction()
      R.string.ega_entry_delete_label -> onDeleteAction()
    }
  }

  /**
   * The calendar item is always in the list, enabled or disabled by its flag, while edit and
   * delete are left out when their flag is false; for example (false, true, false) gives [calendar
   * (disabled), delete].
   */
  fun buildMenuItems(
    enableEditOption: Boolean,
    enableDeleteOption: Boolean,
    enableCalendarExportOption: Boolean,
  ) = listOfNotNull(
    EgaPopupMenu.Item(R.string.ega_export_to_calendar_label, iconRes = com.ibm.ibmhealth_ui_common.R.drawable.hui_ic_menu_calendar, isEnabled = enableCalendarExportOption),
    enableEditOption.takeIfTrue()?.let { EgaPopupMenu.Item(R.string.ega_entry_edit_label, iconRes = R.drawable.ega_ic_menu_edit) },
    enableDeleteOption.takeIfTrue()?.let { EgaPopupMenu.Item(R.string.ega_entry_delete_label, iconRes = R.drawable.ega_ic_menu_delete) }
  )

  /**
   * Wraps onMenuItemClicked so the view's callback needs only the selected item.
   */
  private fun menuAction(presentation: ImmunizationCalendarPresentation): (EgaPopupMenu.Item) -> Unit = { onMenuItemClicked(it, presentation) }

  /**
   * Sends every stream error to the view instead of handling it here.
   */
  override fun doOnError(throwable: Throwable) {
    view?.onError(throwable)
  }
}
