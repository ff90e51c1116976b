/*
 * Loads one medical case through the use case, turns it into header text, a note and a
 * newest-first list of entry presentations, and hands them to the bound view. It also handles
 * deleting the case, removing an entry and opening a detail screen chosen by the entry's object
 * type. Binding calls onRefresh, which re-reads the case id from the view before each fetch, so
 * delete and remove act on the id taken at the last refresh. The fetch and remove subscriptions
 * are registered with disposeOnUnbind, while deleteMedicalCase hands its Disposable back to the
 * caller. Every view call goes through view?.
 */
package com.ibm.health.ega.ui.medicalcase.detail

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.ega.medicalcase.models.item.MedicalCaseEntry
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.medicalcase.usecase.MedicalCaseUseCase
import com.ibm.health.ega.ui.medicalcase.util.sortListByDate
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.util.toDayMonthYearDate
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

internal class MedicalCaseDetailPresenter(
        private var medicalCaseId: String,
        private val medicalCaseUseCase: MedicalCaseUseCase,
        private val scheduler: SchedulerProvider) : BasePresenter<MedicalCaseDetailView>() {

    /**
     * Passed to wrapWithDelayedLoading on each refresh; onRefresh is the only method that uses it.
     */
    private val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()

    override fun afterBind(view: MedicalCaseDetailView) {
        onRefresh()
    }

    fun onRefresh() {
        // A bound view's id takes precedence; without a view the last known id is reused.
        medicalCaseId = view?.medicalCaseId ?: medicalCaseId
        // toSingle turns an empty result from get into an error, so a case that is not found
        // reaches view.onError instead of displayData.
        disposeOnUnbind(
                medicalCaseUseCase.get(medicalCaseId)
                        .toSingle()
                        .wrapWithDelayedLoading(loadingSubject, scheduler, true)
                        .applySchedulers(scheduler = scheduler)
                        .toggleLoading { loading -> view?.setLoading(loading) }
                        .subscribeBy(
                                onError = { view?.onError(it) },
                                onSuccess = { medicalCases -> displayData(medicalCases) }
                        )
        )
    }

    private fun displayData(medicalCase: MedicalCase) {
        setHeaderAndNote(medicalCase)

        // A null entry list leaves both the list and the empty state as they are, while an empty
        // list shows the empty state.
        medicalCase.medicalCaseEntries?.let { entries -> populateListOfEntries(entries) }
    }

    private fun populateListOfEntries(entries: List<MedicalCaseEntry>) {
        if (entries.isEmpty()) {
            view?.toggleEmptyState(visible = true)
        } else {
            view?.toggleEmptyState(visible = false)
            // Entries come out newest first, and any entry with a null objectType makes
            // toPresentation throw.
            view?.displayMedicalEntries(entries.sortListByDate(ascending = false).map { entry -> entry.toPresentation() })
        }
    }

    private fun setHeaderAndNote(medicalCase: MedicalCase) {
        view?.setDetailViewHeaderInfo(
                title = medicalCase.name,
                count = medicalCase.getCount(),
                dates = medicalCase.getStartAndEndDates(),
                isUploadedData = null
        )
        view?.setNoteValue(medicalCase.note)
    }

    fun onEditAction() {
        view?.showMedicalCaseEditSheet()
    }

    /**
     * The positive action finds the hosting MedicalCaseDetailActivity from the dialog's hierarchy
     * and calls that activity's presenter, so deletion runs on whichever presenter the activity
     * holds when the user confirms.
     */
    fun onDeleteAction() =
        view?.showDialog(EgaDialog.Delete(
                titleRes = R.string.ega_cases_delete_alert_titel,
                messageRes = R.string.ega_cases_delete_alert_text,
                positiveAction = {
                    it.findInHierarchyOrNull { fragment -> fragment as? MedicalCaseDetailActivity }?.presenter?.deleteMedicalCase()
                })
        )

    /**
     * On success the view is closed; errors go to view.onError and the loading state is toggled
     * around the call.
     */
    fun deleteMedicalCase(): Disposable {
        return medicalCaseUseCase.delete(medicalCaseId)
                .applySchedulers(scheduler = scheduler)
                .toggleLoading { loading -> view?.setLoading(loading) }
                .subscribeBy(
                        onError = { view?.onError(it) },
                        onSuccess = { view?.close() }
                )
    }

    fun onItemMenuOpened(item: MedicalCaseEntriesPresentation) {
        /* nothing to do */
    }

    /**
     * Only these eight object types open a screen, each given the entry's objectId; any other type
     * is ignored.
     */
    fun onItemClicked(entry: MedicalCaseEntriesPresentation.MedicalCaseEntry) {
        when (entry.objectType) {
            ObjectType.APPOINTMENT -> view?.openAppointmentDetail(itemId = entry.objectId)
            ObjectType.AMBULANT_ENCOUNTER -> view?.openEncounterAmbulantDetail(itemId = entry.objectId)
            ObjectType.DENTAL_ENCOUNTER -> view?.openEncounterDentalDetail(itemId = entry.objectId)
            ObjectType.DISABILITY -> view?.openDisabilityDetail(itemId = entry.objectId)
            ObjectType.DOCUMENT -> view?.openDocumentDetail(itemId = entry.objectId)
            ObjectType.HOSPITAL_ENCOUNTER -> view?.openHospitalDetail(itemId = entry.objectId)
            ObjectType.MEDICATION_DISPENSE -> view?.openMedicationDispenseDetail(itemId = entry.objectId)
            ObjectType.MEDICATION_PLAN -> view?.openMedicationPlanDetail(itemId = entry.objectId)
            else -> { /* nothing to do */ }
        }
    }

    /**
     * Re-fetches the case, removes the entry by objectId and objectType, then calls onRefresh to
     * redraw the whole case; no loading indicator is shown here.
     */
    fun onRemoveClicked(entry: MedicalCaseEntriesPresentation.MedicalCaseEntry) {
        disposeOnUnbind(
                medicalCaseUseCase.get(medicalCaseId)
                        .flatMapSingle { medicalCaseUseCase.removeEntry(it, entry.objectId, entry.objectType) }
                        .applySchedulers(scheduler = scheduler)
                        .subscribeBy(
                                onError = { view?.onError(it) },
                                onSuccess = { onRefresh() }
                        )
        )
    }

    /**
     * Missing ids, title, subtitle and date become empty strings, but a missing objectType throws
     * IllegalArgumentException, since navigation and removal depend on it.
     */
    private fun MedicalCaseEntry.toPresentation(): MedicalCaseEntriesPresentation.MedicalCaseEntry {
        return MedicalCaseEntriesPresentation.MedicalCaseEntry(
                entryId = entryId ?: "",
                objectId = objectId ?: "",
                objectType = objectType ?: throw IllegalArgumentException("Object type is null!"),
                title = title ?: "",
                subtitle = subtitle ?: "",
                date = meta?.sortDate?.toDayMonthYearDate() ?: ""
        )
    }

    /**
     * A null or empty list gives the empty-state label, and one entry gives its own date. More
     * entries are sorted oldest first and give "start - end", e.g. three entries give "<oldest
     * date> - <newest date>".
     */
    private fun MedicalCase.getStartAndEndDates(): String =
            medicalCaseEntries?.let { entries ->
                when {
                    entries.isEmpty() -> {
                        view?.getString(R.string.ega_cases_empty_state_label).toString()
                    }
                    entries.size == 1 -> {
                        val dateString = entries.first().meta?.sortDate?.toDayMonthYearDate()
                        dateString.toString()
                    }
                    else -> {
                        val sortedByDate = entries.sortListByDate(ascending = true)
                        val startDateStringRes = sortedByDate.first().meta?.sortDate?.toDayMonthYearDate()
                        val endDateStringRes = sortedByDate.last().meta?.sortDate?.toDayMonthYearDate()
                        "$startDateStringRes - $endDateStringRes"
                    }
                }
            } ?: view?.getString(R.string.ega_cases_empty_state_label).toString()

    /**
     * Example: one entry gives "1 " plus the singular label, three give "3 " plus the plural
     * label, and a null or empty list gives null.
     */
    private fun MedicalCase.getCount(): String? {
        if (medicalCaseEntries != null && medicalCaseEntries?.size != 0) {
            return if (medicalCaseEntries?.size == 1) {
                "1 ${view?.getString(R.string.ega_cases_list_picker_sg)}"
            } else {
                val entryCount = medicalCaseEntries?.size.toString()
                val countLabel = view?.getString(R.string.ega_cases_list_picker)
                "$entryCount $countLabel"
            }
        }
        return null
    }
}
