/*
 * Drives the checkup group screen by loading grouped checkups when the view binds and either
 * closing the screen or showing the list together with a status stage. It also feeds opened swipe
 * menus into a subject, so the view is told which item's menu to close. A status click saves the
 * group definition, then opens a date or type sheet. A delete goes through a dialog whose action
 * calls deleteCheckup, and a successful delete reloads the list through getCheckupList.
 */
package com.ibm.health.ega.ui.checkup.group

import com.google.common.annotations.VisibleForTesting
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.rx.Transformers
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionStatus
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.checkup.detail.usecase.DeleteCheckupUseCase
import com.ibm.health.ega.ui.checkup.group.presentation.CheckupPresentation
import com.ibm.health.ega.ui.checkup.group.usecase.GetGroupedCheckupsUseCase
import com.ibm.health.ega.ui.checkup.group.usecase.SaveAsCheckupEntityUseCase
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.util.toMonthYearDateString

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

import java.time.LocalDate

/**
 * Presenter for the checkup group screen.
 */
class CheckupGroupPresenter(
    private val getGroupedCheckupsUseCase: GetGroupedCheckupsUseCase,
    private val saveAsCheckupEntityUseCase: SaveAsCheckupEntityUseCase,
    private val deleteCheckupUseCase: DeleteCheckupUseCase,
    private val scheduler: SchedulerProvider
) : BasePresenter<CheckupGroupView>() {

    /**
     * The due date is read from the use case on each use, so a reload shows the current one. The
     * two below are read once on first use and cached for this presenter's lifetime, so later
     * changes in the use case are not picked up, even after a reload.
     */
    private val dueDate: LocalDate? get() = getGroupedCheckupsUseCase.dueDate
    private val consentGranted: Boolean by lazy { getGroupedCheckupsUseCase.consentGranted }
    private val groupDefinition: ActivityDefinition? by lazy { getGroupedCheckupsUseCase.groupDefinition }
    /**
     * Carries each item whose swipe menu was opened. As a PublishSubject it does not replay, so an
     * item pushed before displayItemMenuAsClosable subscribes is lost.
     */
    private val closeItemMenuSubject: PublishSubject<CheckupPresentation> = PublishSubject.create()

    /**
     * Replaced with a mutable copy of the list on every load that does not close the view.
     */
    @VisibleForTesting
    var items: MutableList<CheckupPresentation> = mutableListOf()

    /**
     * The menu stream is subscribed here, after the load starts; menu openings reported before
     * bind are never delivered.
     */
    override fun afterBind(view: CheckupGroupView) {
        getCheckupList()
        displayItemMenuAsClosable()
    }

    /**
     * Get the list of checkup.
     */
    fun getCheckupList() {
        // The stage view is hidden on subscribe and shown again only by handleDetailStage, so a
        // failed load leaves it hidden.
        getGroupedCheckupsUseCase.execute()
            .applySchedulers(scheduler)
            .doOnSubscribe { view?.hideStageView() }
            .toggleLoading { view?.setLoading(it) }
            .subscribeBy(onError = { view?.onError(it) }, onSuccess = ::handleListOfCheckupPresentations)
            .disposeOnUnbind()
    }

    /**
     * Entry point for detail stage.
     */
    fun onStatusClicked() {
        // groupDefinition is the lazily cached value and may be null. The same value is passed
        // here and decides the sheet below: non-null opens date selection, null opens type
        // selection.
        saveAsCheckupEntityUseCase.execute(groupDefinition)
            .applySchedulers(scheduler)
            .subscribeBy(
                onError = {
                    view?.onError(it)
                    view?.hideStageView()
                },
                onSuccess = {
                    if (groupDefinition != null) {
                        view?.openSheetWithDateSelection()
                    } else {
                        view?.openSheetWithTypeSelection()
                    }
                })
            .disposeOnUnbind()
    }

    fun handleListOfCheckupPresentations(checkupPresentations: List<CheckupPresentation>) {
        // With an empty list, consent granted and the status feature on, the empty list is still
        // shown with its stage. If either consent or the feature is missing, the view closes
        // instead.
        if (checkupPresentations.isEmpty() && (consentGranted.not() || isStatusFeatureAvailable().not())) {
            view?.close()
        } else {
            view?.displayCheckups(checkupPresentations)
            items = checkupPresentations.toMutableList()
            handleDetailStage()
        }
    }

    private fun handleDetailStage() {
        if (isStatusFeatureAvailable()) {
            // groupStatus is read on every call. When it is null nothing is shown, and after
            // getCheckupList the stage view stays hidden.
            getGroupedCheckupsUseCase.groupStatus?.let { status -> displayCheckupStatus(status, dueDate) }
        } else {
            view?.hideStageView()
        }
    }

    /**
     * For example, NOT_REQUIRED gives isComplete true, no warning and the due subtitle. OVERDUE
     * gives the overdue title and overdue subtitle. DUE gives the due title and due subtitle. A
     * null date gives a null dueDate string.
     */
    fun displayCheckupStatus(status: ActivityDefinitionStatus, date: LocalDate?) {
        view?.apply {
            updateStageView(
                isComplete = status == ActivityDefinitionStatus.NOT_REQUIRED,
                dueDate = date?.toMonthYearDateString(),
                warningText = when (status) {
                    ActivityDefinitionStatus.OVERDUE ->
                        getString(R.string.ega_procedure_service_status_detail_overdue_title)
                    ActivityDefinitionStatus.DUE ->
                        getString(R.string.ega_procedure_service_status_detail_due_title)
                    else -> null
                },
                suggestionText = when (status) {
                    ActivityDefinitionStatus.OVERDUE ->
                        getString(R.string.ega_procedure_service_status_overdue_subtitle)
                    else -> getString(R.string.ega_procedure_service_status_due_subtitle)
                }
            )
        }
    }

    /**
     * This ensures that only one detailed view can show the close state of a swipe view item.
     * The streams emits each item and waits for another item to display it as closeable.
     */
    private fun displayItemMenuAsClosable() {
        // distinctUntilChanged drops a second consecutive open of an equal item. An error is only
        // logged and ends the stream, so later menu openings get no close calls.
        closeItemMenuSubject
            .distinctUntilChanged()
            .compose(Transformers.stopGap())
            .subscribeOn(scheduler.compute)
            .observeOn(scheduler.main)
            .subscribeBy(
                onError = { Lumber.e(it) },
                onNext = { view?.displayCheckup(it, TimelinePayloadType.CloseSwipeMenu) }
            )
            .disposeOnUnbind()
    }

    fun onItemMenuOpened(item: CheckupPresentation) {
        closeItemMenuSubject.onNext(item)
    }

    fun onDeleteItemClicked(item: CheckupPresentation) {
        // The positive action searches the hierarchy of the object it receives for a
        // CheckupGroupActivity. If none is found, nothing is deleted and no error is shown.
        view?.showDialog(EgaDialog.Delete(positiveAction = {
            it.findInHierarchyOrNull<CheckupGroupActivity>()?.presenter?.deleteCheckup(item)
        }))
    }

    fun onEditItemClicked(item: CheckupPresentation) {
        view?.openSheetWithEdit(item.identifier)
    }

    fun onItemClicked(item: CheckupPresentation) {
        view?.openDetailView(item.identifier, item.checkupType)
    }

    fun deleteCheckup(item: CheckupPresentation) {
        // On success the whole list reloads, so deleting the last item can close the screen
        // through handleListOfCheckupPresentations.
        deleteCheckupUseCase.execute(item.identifier, entityType = item.checkupType)
            .applySchedulers(scheduler)
            .doOnSubscribe { view?.hideStageView() }
            .toggleLoading { view?.setLoading(it) }
            .subscribeBy(onError = { view?.onError(it) }, onSuccess = { getCheckupList() })
            .disposeOnUnbind()
    }

    /**
     * Checked on every call, so a change in feature activation between calls changes both the
     * close decision and the stage handling.
     */
    private fun isStatusFeatureAvailable(): Boolean =
        EgaFeatureConfigProvider.checkIfActivated(EgaFeature.CheckupStatus)
}
