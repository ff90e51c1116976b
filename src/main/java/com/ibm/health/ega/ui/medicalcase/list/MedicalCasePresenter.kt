/*
 * Loads medical cases when a refresh is requested and shows them in the bound view. Each case
 * becomes a row with its name, a subtitle giving its date or date range, and an entry count; a
 * failed load shows a single error row whose callback asks the view to refresh. After binding, two
 * subjects feed the view: one carries the loading state and the other carries item menus that have
 * been opened. Deleting a case goes through a confirmation dialog that calls back into
 * deleteMedicalCase. Every view call uses view?, so results that arrive while no view is bound are
 * dropped.
 */
package com.ibm.health.ega.ui.medicalcase.list

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.rx.Transformers
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.medicalcase.edit.MedicalCaseEditBottomSheetNav
import com.ibm.health.ega.ui.medicalcase.usecase.MedicalCaseUseCase
import com.ibm.health.ega.ui.medicalcase.util.MedicalCaseEntryComparator
import com.ibm.health.ega.ui.medicalcase.util.sortListByDate
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.util.toDayMonthYearDate
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class MedicalCasePresenter(
    private val medicalCaseUseCase: MedicalCaseUseCase,
    private val insuranceChecker: InsuranceChecker,
    private val scheduler: SchedulerProvider
) : BasePresenter<MedicalCaseView>(), InsuranceChecker by insuranceChecker {

    companion object {
        val MEDICAL_CASE_ENTRY_COMPARATOR = MedicalCaseEntryComparator()
    }

    /**
     * wrapWithDelayedLoading in loadMedicalCases emits into this subject and handleLoading reads
     * from it; a PublishSubject does not replay, so values emitted before afterBind subscribes
     * never reach the view.
     */
    private val loadingSubject = PublishSubject.create<Boolean>()
    private val closeItemMenuSubject = PublishSubject.create<MedicalCasePresentation>()

    override fun afterBind(view: MedicalCaseView) {
        handleLoading()
        displayItemMenuAsClosable()
    }

    /**
     * This runs only from onRefresh. A successful load enables the stage view, while a failure
     * disables it and replaces the list with one ErrorPresentation.
     */
    private fun loadMedicalCases() {
        disposeOnUnbind(medicalCaseUseCase.list()
            .map { medicalCases -> medicalCases.map { toPresentation(it) } }
            .wrapWithDelayedLoading(loadingSubject, scheduler)
            .applySchedulers(scheduler)
            .subscribeBy(
                onSuccess = {
                    view?.toggleStageView(true)
                    view?.displayMedicalCases(it)
                },
                onError = {
                    view?.onError(it)
                    view?.toggleStageView(false)
                    view?.displayMedicalCases(listOf(MedicalCasePresentation.ErrorPresentation { view?.refresh() }))
                })
        )
    }

    /**
     * The row is removed from the view only after the use case's delete succeeds; on failure the
     * row stays and the error goes to the view.
     */
    fun deleteMedicalCase(mc: MedicalCasePresentation.MedicalCase) {
        disposeOnUnbind(
            medicalCaseUseCase.delete(mc.identifier)
                .applySchedulers(scheduler)
                .subscribeBy(
                    onSuccess = { view?.removeMedicalCase(mc) },
                    onError = { view?.onError(it) }
                )
        )
    }

    fun onItemClicked(mc: MedicalCasePresentation.MedicalCase) {
        view?.openDetailMedicalCase(mc.identifier)
    }

    fun onItemMenuOpened(item: MedicalCasePresentation) {
        closeItemMenuSubject.onNext(item)
    }

    /**
     * The positive action finds the presenter through the MedicalCaseFragment in the dialog's
     * hierarchy instead of using this instance; if no such fragment is found, nothing is deleted.
     */
    fun onDeleteItemClicked(mc: MedicalCasePresentation.MedicalCase) {
        view?.showDialog(
            EgaDialog.Delete(
                titleRes = R.string.ega_cases_delete_alert_titel,
                messageRes = R.string.ega_cases_delete_alert_text,
                positiveAction = { dialog ->
                    val mcFragment =
                        dialog.findInHierarchyOrNull<MedicalCaseFragment>()
                    mcFragment?.presenter?.deleteMedicalCase(mc)
                }
            )
        )
    }

    fun onEditItemClicked(mc: MedicalCasePresentation.MedicalCase) {
        view?.showBottomSheet(MedicalCaseEditBottomSheetNav(mc.identifier))
    }

    fun onRefresh() {
        loadMedicalCases()
    }

    private fun toPresentation(medicalCase: MedicalCase): MedicalCasePresentation = MedicalCasePresentation.MedicalCase(
            identifier = medicalCase.identifier,
            title = medicalCase.name ?: "",
            subtitle = getSubtitle(medicalCase),
            count = getCount(medicalCase)
    )


    /**
     * A null or empty entry list gives the empty-state label. One entry gives that entry's date.
     * Several entries are sorted ascending, giving "earliest - latest", so entries from January
     * and March show the January date first. When the view is null, toString on the nullable
     * result yields the text "null".
     */
    private fun getSubtitle(medicalCase: MedicalCase): String {
        return medicalCase.medicalCaseEntries.let {
            when {
                it.isNullOrEmpty() -> view?.getString(R.string.ega_cases_empty_state_label).toString()
                it.size == 1 -> it.first().meta?.sortDate?.toDayMonthYearDate().toString()
                else -> {
                    val sortedEntries = it.sortListByDate(ascending = true)
                    "${sortedEntries.first().meta?.sortDate?.toDayMonthYearDate()} - ${sortedEntries.last().meta?.sortDate?.toDayMonthYearDate()}"
                }
            }
        }
    }

    private fun getCount(medicalCase: MedicalCase): String {
        // Zero when the case has no entry list.
        val count = medicalCase.medicalCaseEntries?.size ?: 0
        // Only a count of exactly 1 takes the singular label; 0, for example from a null entry
        // list, and 2 or more take the plural one.
        return when (count) {
            1 -> "$count ${view?.getString(R.string.ega_cases_list_picker_sg).toString()}"
            else -> "$count ${view?.getString(R.string.ega_cases_list_picker).toString()}"
        }
    }

    private fun handleLoading() {
        disposeOnUnbind(
                loadingSubject
                        .applySchedulers(scheduler)
                        .subscribeBy(
                                onNext = { view?.setLoading(it) },
                                onError = { Lumber.e(it) }
                        )
        )
    }

    /**
     * distinctUntilChanged drops an item that equals the one just before it, so opening the same
     * item's menu twice in a row sends one close event. The work is subscribed on the compute
     * scheduler and delivered on the main scheduler.
     */
    private fun displayItemMenuAsClosable() {
        disposeOnUnbind(
            closeItemMenuSubject
                .distinctUntilChanged()
                .compose(Transformers.stopGap())
                .subscribeOn(scheduler.compute)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onNext = { view?.displayMedicalCase(it, TimelinePayloadType.CloseSwipeMenu) },
                    onError = { Lumber.e(it) }
                )
        )
    }

    /**
     * Unlike onEditItemClicked, this opens the edit bottom sheet without a case identifier.
     */
    fun onActionCardClicked(){
        view?.showBottomSheet(MedicalCaseEditBottomSheetNav())
    }
}
