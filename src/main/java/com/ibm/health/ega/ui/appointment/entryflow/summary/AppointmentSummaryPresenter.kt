/*
 * Drives the summary step of an appointment entry flow by loading an AppointmentEntity into a
 * shared EntityStore, rendering it into the view and writing each user edit back through
 * updateData. When the view carries an appointment id, the entity is fetched from the interactor
 * and mapped in UPDATE state; otherwise the store's value or an empty default is used. The next
 * action either saves through the use case or, if the optional fields are still hidden, first
 * stores an empty participant and reveals them. Two BehaviorSubjects feed the page loading
 * indicator and the button spinner. The store entry is removed only after the bottom sheet reports
 * its dismissal.
 */
package com.ibm.health.ega.ui.appointment.entryflow.summary

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.communication.models.items.HumanName
import com.ibm.ega.android.communication.models.items.Participant
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.appointment.EgaAppointmentInteractor
import com.ibm.ega.appointment.models.item.AppointmentType
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.appointment.AppointmentEntity
import com.ibm.health.ega.ui.appointment.AppointmentMapper
import com.ibm.health.ega.ui.appointment.entryflow.AppointmentState
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.util.getString
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime

class AppointmentSummaryPresenter(
    private val egaAppointmentInteractor: EgaAppointmentInteractor,
    private val store: EntityStore<AppointmentEntity>,
    private val saveOrUpdateAppointmentUseCase: SaveOrUpdateAppointmentUseCase,
    private val scheduler: SchedulerProvider,
    private val isNew: Boolean
) :
    BasePresenter<AppointmentSummaryView>() {

    /**
     * Starts at false and is driven by wrapWithDelayedLoading during the id-based load;
     * handleLoading forwards its values to view.setLoading.
     */
    private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Drives the button spinner while saveOrUpdate runs.
     */
    private val fabLoadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private var dateFromSickLeave: ZonedDateTime? = null
    /**
     * Copied from the loaded entity; an UPDATE value makes the optional fields visible and stores
     * that flag.
     */
    private var appointmentState: AppointmentState = AppointmentState.CREATE

    /**
     * Lazy, so the string resource is first read when checkIfMandatoryFieldsAreSet builds a bottom
     * bar state.
     */
    val saveButtonText by lazy { getString(R.string.ega_common_form_sheet_label_save) }

    /**
     * handleLoading runs before the load so the loading subject is already observed when
     * wrapWithDelayedLoading starts emitting.
     */
    override fun afterBind(view: AppointmentSummaryView) {
        handleLoading()
        // On failure the error is shown and the sheet is dismissed without a refresh; only this
        // path runs checkIfMandatoryFieldsAreSet after loading, which loadAppointment does not.
        this.view?.appointmentId?.let { appointmentId ->
            store.loadOrInitialize(
                egaAppointmentInteractor
                    .get(appointmentId)
                    .toSingle()
                    .map { AppointmentMapper.appointmentToEntity(it, AppointmentState.UPDATE) }
            )
                .wrapWithDelayedLoading(loadingSubject, scheduler)
                .observeOn(scheduler.main)
                .subscribeOn(scheduler.io)
                .let { addDisposable(it.subscribeBy(onError = { error -> view.onError(error); releaseEntityStoreAndExit(false) }, onSuccess = { appt ->
                    populateUI(appointment = appt, view = view)
                    dateFromSickLeave = appt.dateFromSickLeave
                    appointmentState = appt.appointmentState
                    checkIfMandatoryFieldsAreSet()

                    if (appointmentState == AppointmentState.UPDATE) {
                        // Existing appointments show the optional fields
                        setOptionalsVisible()
                    }
                }))
                }
        } ?: loadAppointment()

        // Errors from the spinner stream are only logged.
        fabLoadingSubject.observeOn(scheduler.main)
            .subscribeBy(onError = { Lumber.e(it) }, onNext = { isLoading -> view.toggleFabLoading(isLoading) })
            .let { addDisposable(it) }
    }

    /**
     * Fallback when the view has no appointment id; it runs on the compute scheduler and falls
     * back to AppointmentEntity.EMPTY.
     */
    private fun loadAppointment() =
        store.loadOrInitializeDefault(AppointmentEntity.EMPTY)
            .observeOn(scheduler.main)
            .subscribeOn(scheduler.compute)
            .subscribeBy(onError = { view?.onError(it) }, onSuccess = {
                view?.let { view -> populateUI(appointment = it, view = view) }
                appointmentState = it.appointmentState
                if (appointmentState == AppointmentState.UPDATE) {
                    // Existing appointments show the optional fields
                    setOptionalsVisible()
                }
            })
            .let { addDisposable(it) }

    private fun populateUI(appointment: AppointmentEntity, view: AppointmentSummaryView) {
        // Only the first speciality's text is shown, or an empty header when there is none.
        view.header = appointment.speciality.firstOrNull()?.text ?: ""

        // The fallback date is only shown and is not written to the store.
        val dateToUse = appointment.date ?: LocalDate.now()
        view.setDate(dateToUse)

        // The fallback time is now plus five minutes, so 14:00 shows 14:05; like the date, it is
        // not stored.
        val timeToUse = appointment.time ?: LocalTime.now().plusMinutes(5)
        view.setTime(timeToUse)

        view.appointmentType = appointment.appointmentType.text

        // Only the first participant's actor name is shown; any practitioner name or note also
        // reveals the optional fields.
        val practitionerName = appointment.participant.getOrNull(0)?.actor?.name?.text
        if (practitionerName != null) {
            view.showOptionals()
            view.practitioner = practitionerName
        }

        val note = appointment.comment
        if (note != null) {
            view.showOptionals()
            view.note = note
        }

        if (appointment.areOptionalsVisible) {
            this.view?.showOptionals()
        }
    }

    /**
     * With the optional fields hidden, the first press stores an empty participant and reveals
     * them; a later press saves.
     */
    fun onNext() {
        view?.let {
            if (it.areOptionalsVisible()) {
                saveOrUpdate()
            } else {
                saveEmptyParticipant()
            }
        }
    }

    private fun saveOrUpdate() {
        // Registered in backgroundDisposables rather than addDisposable, and uses a zero loading
        // threshold for the button spinner.
        backgroundDisposables.add(
            saveOrUpdateAppointmentUseCase.saveOrUpdate()
                .wrapWithDelayedLoading(fabLoadingSubject, scheduler, thresholdLoadingMs = 0L)
                .applySchedulers(scheduler)
                .subscribeBy(onError = { view?.onError(it) }, onSuccess = {
                    if (it.date?.let { date -> date > LocalDate.now() } == true) view?.paginateForward()
                    if (isNew) view?.navigateToAppointmentsTab()
                    releaseEntityStoreAndExit(true)
                })
        )
    }

    fun onAppointmentTypePressed() {
        view?.navigateToAppointmentTypesList()
    }

    private fun setOptionalsVisible() {
        updateData(
            onSuccess = { view?.showOptionals() },
            update = { appointment -> appointment.copy(areOptionalsVisible = true) }
        )
    }

    /**
     * Replaces any existing participants with the single EMPTY_PARTICIPANT and stores the
     * visibility flag.
     */
    private fun saveEmptyParticipant() {
        updateData(
            onSuccess = { view?.showOptionals() },
            update = { appointment ->
                appointment.copy(participant = listOf(AppointmentEntity.EMPTY_PARTICIPANT), areOptionalsVisible = true)
            }
        )
    }

    /**
     * Hides the optional fields in the view but leaves the stored areOptionalsVisible flag
     * unchanged.
     */
    fun onAppointmentTypeCleared() {
        updateData(
            onSuccess = { checkIfMandatoryFieldsAreSet(); view?.hideOptionals() },
            update = { appointment ->
                appointment.copy(appointmentType = AppointmentType.empty)
            }
        )
    }

    /**
     * A null date is stored as cleared, and the bottom bar is reevaluated afterwards.
     */
    fun onDateChanged(date: LocalDate?) {
        updateData(
            onSuccess = { checkIfMandatoryFieldsAreSet() },
            update = {
                it.copy(date = date)
            }
        )
    }

    fun onTimeChanged(time: LocalTime?) {
        updateData(
            onSuccess = { checkIfMandatoryFieldsAreSet() },
            update = {
                it.copy(time = time)
            }
        )
    }

    /**
     * Each text change replaces the whole participant list with one practitioner built from the
     * text.
     */
    fun onDoctorTextChanged(practitioner: String) {
        updateData(
            update = {
                it.copy(participant = listOf(createEmptyPractitioner(practitioner)))
            }
        )
    }

    fun onNoteTextChanged(note: String) {
        updateData(
            update = {
                it.copy(comment = note)
            }
        )
    }

    /**
     * Reads the stored entity and enables the save label only when hasMandatoryFieldsSet holds;
     * otherwise it shows it disabled.
     */
    private fun checkIfMandatoryFieldsAreSet() {
        store.load().toSingle()
            .observeOn(scheduler.main)
            .subscribeOn(scheduler.io)
            .subscribeBy(onError = { view?.onError(it) }, onSuccess = {
                val state = when (hasMandatoryFieldsSet(it)) {
                    true -> BottomSheet.BottomBarState.Text(this.saveButtonText)
                    else -> BottomSheet.BottomBarState.TextDisabled(this.saveButtonText)
                }
                view?.setBottomBarState(state)
            }).let { addDisposable(it) }
    }

    private fun createEmptyPractitioner(doctorName: String?) =
        Practitioner(name = HumanName(text = doctorName)).let { Participant(null, it, null) }

    /**
     * The appointment type comes from the entity, but date and time come from the view's input
     * text, so a missing view counts as not set.
     */
    private fun hasMandatoryFieldsSet(appointment: AppointmentEntity) =
        appointment.appointmentType.text.isNotEmpty() && view?.dateInput?.isNotBlank() == true && view?.timeInput?.isNotBlank() == true

    /**
     * Applies update to the stored entity off the main thread and runs onSuccess on the main
     * thread; the default onSuccess does nothing.
     */
    private fun updateData(
        onSuccess: (AppointmentEntity) -> Unit = {},
        update: (AppointmentEntity) -> AppointmentEntity
    ) {
        store.update(update)
            .observeOn(scheduler.main)
            .subscribeOn(scheduler.io)
            .subscribeBy(onError = { view?.onError(it) }, onSuccess = onSuccess)
            .let { addDisposable(it) }
    }

    fun onTypeClickedAction() {
        view?.navigateToMedicalSpecialtyList()
    }

    private fun handleLoading() {
        loadingSubject
            .observeOn(scheduler.main)
            .subscribeOn(scheduler.io)
            .doOnSubscribe { view?.setLoading(false) }
            .subscribeBy(
                onNext = { view?.setLoading(it) }
            )
            .let { addDisposable(it) }
    }

    /**
     * Only dismisses the sheet; the store entry is cleared later in onBottomSheetDismissed.
     */
    private fun releaseEntityStoreAndExit(refreshRequested: Boolean) {
        view?.dismissBottomSheet(refreshRequested)
    }

    /**
     * Removal errors are only logged, so dismissal still goes ahead.
     */
    fun onBottomSheetDismissed() {
        store.remove()
            .subscribeOn(scheduler.io)
            .observeOn(scheduler.main)
            .subscribeBy(onError = { Lumber.e(it) })
            .let { addDisposable(it) }
    }

}
