/*
 * Drives the form for creating or editing a checkup: user edits are written into an
 * EntityStore<CheckupEntity>, and on confirm the stored values are merged into an appointment and
 * a procedure that are saved, uploaded and turned into a timeline item. After bind, the form is
 * filled either from the store (create) or from the procedure of an existing appointment (edit),
 * and each input callback rewrites the stored entity through updateData. Confirming reads the
 * stored checkupState to pick the create chain or the update chain. Both chains add an appointment
 * type, the fixed specialty list and category before merging user input, then refresh checkup
 * notifications.
 */
package com.ibm.health.ega.ui.checkup.entryflow.allinput

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.PaginatingFilter
import com.ibm.ega.android.common.PaginatingInteractor
import com.ibm.ega.android.common.model.PaginationToken
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.util.nullIfEmpty
import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.android.communication.models.items.HumanName
import com.ibm.ega.android.communication.models.items.Participant
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.android.procedure.EgaProcedureInteractor
import com.ibm.ega.android.procedure.models.item.AppointmentProcedure
import com.ibm.ega.android.procedure.models.item.Category
import com.ibm.ega.android.procedure.models.item.Procedure
import com.ibm.ega.android.procedure.usecase.appointment.EgaAddProcedureToAppointmentUseCase
import com.ibm.ega.android.procedure.usecase.appointment.EgaGetProcedureOfAppointmentUseCase
import com.ibm.ega.android.procedure.usecase.appointment.EgaUpdateAppointmentProcedureUseCase
import com.ibm.ega.android.timeline.models.item.TimelineItem
import com.ibm.ega.appointment.EgaAppointmentInteractor
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.ega.appointment.models.item.AppointmentType
import com.ibm.ega.appointment.models.item.Specialty
import com.ibm.ega.notification.usecase.EgaCheckupNotificationUseCase
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.checkup.CheckupEntity
import com.ibm.health.ega.ui.checkup.CheckupState
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.toTimelineItem
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.util.getString
import com.ibm.health.ui.util.toZoneDateTime
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime

/**
 * Presenter for the all-input checkup sheet; isNew only changes the button label, whether cancel
 * resets the stored entity and whether a finished update navigates to the checkup tab.
 */
class CheckupAllInputPresenter internal constructor(
    private val appointmentTypeInteractor: Listable<AppointmentType, EgaError>,
    private val appointmentInteractor: EgaAppointmentInteractor,
    private val procedureInteractor: EgaProcedureInteractor,
    private val addProcedureToAppointmentUseCase: EgaAddProcedureToAppointmentUseCase,
    private val egaPaginatingTimelineInteractor: PaginatingInteractor<in String, EgaError, TimelineItem, PaginationToken, PaginatingFilter<TimelineItem>>,
    private val getProcedureOfAppointmentUseCase: EgaGetProcedureOfAppointmentUseCase,
    private val updateAppointmentProcedureUseCase: EgaUpdateAppointmentProcedureUseCase,
    private val checkupNotificationUseCase: EgaCheckupNotificationUseCase,
    private val store: EntityStore<CheckupEntity>,
    private val scheduler: SchedulerProvider,
    private val isNew: Boolean
) : BasePresenter<CheckupAllInputView>() {

    /**
     * Carries loading on/off to the view; as a PublishSubject it drops values emitted before
     * handleScreenLoading subscribes, so that subscription has to exist before any load starts.
     */
    private val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Chooses the label for both enabled and disabled bottom-bar states: the add label for a new
     * checkup, otherwise the save label.
     */
    fun getButtonText(): String {
        return if (isNew) getString(R.string.ega_add) else {
            getString(R.string.ega_common_form_sheet_label_save)
        }
    }

    /**
     * The loading subscription is set up first so that the false values emitted by the load
     * callbacks reach the view.
     */
    override fun afterBind(view: CheckupAllInputView) {
        handleScreenLoading()
        loadCheckup()
    }

    /**
     * A blank checkupId counts as absent; nullIfEmpty turns an empty string into null, so the
     * store is read instead.
     */
    private fun loadCheckup() {
        val checkupId = view?.checkupId?.nullIfEmpty()
        // For a non-empty id the edit load is started here as a side effect of the condition, and
        // the store fallback below runs only when it returns null.
        if (checkupId == null || getCheckupForEdit(checkupId) == null) {
            // On the fallback the stored entity decides the path: CREATE re-reads the store and
            // fills the form, any other state loads for edit by the stored identifier (or an empty
            // string when it is null), and the button is enabled in both cases.
            addDisposable(
                store.load()
                    .subscribeOn(scheduler.io)
                    .observeOn(scheduler.main)
                    .subscribeBy(
                        onSuccess = {
                            if (it.checkupState == CheckupState.CREATE) loadCheckupFromStoreForCreate() else getCheckupForEdit(it.identfier.orEmpty())
                            view?.setBottomBarState(BottomSheet.BottomBarState.Text(getButtonText()))
                        },
                        onError = {
                            Lumber.e(it)
                            loadingSubject.onNext(false)
                            view?.onError(it)
                        }
                    )
            )
        }

    }

    /**
     * Hands store.loadOrInitialize a Single that fetches the appointment's procedure and wraps it
     * in CheckupEntityForEdit, then maps whatever entity comes back onto the view; on error it
     * logs and reports but does not emit false on loadingSubject.
     */
    private fun getCheckupForEdit(id: String): Disposable? {
        return addDisposable(
            store.loadOrInitialize(
                getProcedureOfAppointmentUseCase.get(id)
                    .map { CheckupEntityForEdit(it) }
            )
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(onSuccess = {
                    loadingSubject.onNext(false)
                    mapCheckupToView(it)
                },
                    onError = {
                        Lumber.e(it)
                        view?.onError(it)
                    }
                )
        )
    }

    /**
     * Reads the stored entity again and shows it, turning loading off on both success and error.
     */
    private fun loadCheckupFromStoreForCreate(): Disposable {
        return addDisposable(
            store.load()
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onSuccess = {
                        loadingSubject.onNext(false)
                        mapCheckupToView(it)
                    },
                    onError = {
                        Lumber.e(it)
                        loadingSubject.onNext(false)
                        view?.onError(it)
                    }
                )
        )
    }

    /**
     * Missing date or time is shown as the current date or time; practitioner and note are only
     * set when present, so null keeps whatever the view already holds.
     */
    private fun mapCheckupToView(checkup: CheckupEntity) {
        view?.apply {
            setTitle(checkup.title)
            setDate(checkup.date ?: LocalDate.now())
            setTime(checkup.time ?: LocalTime.now())
            checkup.practitioner?.let {
                practitioner = it
            }
            checkup.note?.let {
                note = it
            }

            // areMandatoryValuesSet is nullable; only true enables the button here, while false or
            // null leave the bottom bar as it is.
            if (checkup.areMandatoryValuesSet == true) {
                setBottomBarState(BottomSheet.BottomBarState.Text(getButtonText()))
            }
        }
    }

    fun onHeaderClicked() {
        view?.navigateToCheckupTypesList()
    }

    /**
     * Enables the button only when both strings are non-blank; for example a filled date with a
     * time of " " gives TextDisabled.
     */
    fun onDateOrTimeInputChanged(date: String, time: String) {
        view?.setBottomBarState(
            if (date.isNotBlank() && time.isNotBlank())
                BottomSheet.BottomBarState.Text(getButtonText())
            else
                BottomSheet.BottomBarState.TextDisabled(getButtonText())
        )
    }

    /**
     * Each field callback copies one property into the stored entity via updateData; a null date
     * or time is stored as is and only later replaced by now when values are merged or shown.
     */
    fun onTimeChanged(localTime: LocalTime?) {
        updateData {
            it.copy(time = localTime)
        }
    }

    fun onDateChanged(date: LocalDate?) {
        updateData {
            it.copy(date = date)
        }
    }

    fun onDoctorTextChanged(practitioner: String) {
        updateData {
            it.copy(practitioner = practitioner)
        }
    }

    fun onNoteTextChanged(note: String) {
        updateData {
            it.copy(note = note)
        }
    }

    /**
     * Reads the store once to decide between creating and updating; any state other than CREATE or
     * UPDATE, including null, does nothing apart from turning loading off.
     */
    fun onCheckPressed() {
        addDisposable(
            store.load()
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onSuccess = {
                        loadingSubject.onNext(false)

                        when (it.checkupState) {
                            CheckupState.CREATE -> createAndUploadCheckup()
                            // A missing identifier becomes an empty string, which is passed
                            // unchanged to the appointment lookup.
                            CheckupState.UPDATE -> updateCheckUp(it.identfier ?: "")
                            else -> {
                            }
                        }
                    },
                    onError = {
                        Lumber.e(it)
                        loadingSubject.onNext(false)
                        view?.onError(it)
                    }
                )
        )
    }

    /**
     * Only a new checkup is reset on cancel; time, practitioner, note and the activity definition
     * stay in the store, and for an existing checkup nothing changes.
     */
    fun onBottomSheetCanceled() {
        if (isNew) updateData {
            it.copy(
                checkupState = null,
                title = "",
                date = null,
                areMandatoryValuesSet = false,
                isEdited = false
            )
        }
    }

    /**
     * update comes last so callers can pass it as a trailing lambda; onSuccess defaults to a no-op
     * and receives the entity the store returns.
     */
    private fun updateData(
        onSuccess: (CheckupEntity) -> Unit = {},
        update: (CheckupEntity) -> CheckupEntity,
    ) {
        // The store applies the update function to the current entity; failures are logged and
        // shown through view.onError.
        addDisposable(
            store.update(update)
                .observeOn(scheduler.main)
                .subscribeOn(scheduler.io)
                .subscribeBy(
                    onSuccess = { onSuccess(it) },
                    onError = {
                        Lumber.e(it)
                        view?.onError(it)
                    }
                )
        )
    }

    /**
     * Clears the stored entity when the sheet goes away; success is ignored and errors are only
     * logged.
     */
    fun onBottomSheetDismissed() {
        addDisposable(
            store.remove()
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onError = { Lumber.e(it) }
                )
        )
    }

    /**
     * Forwards every loading flag to view.setLoading on the main scheduler; the subscription lives
     * until the presenter's disposables are cleared.
     */
    private fun handleScreenLoading() {
        addDisposable(
            loadingSubject
                .observeOn(scheduler.main)
                .subscribeOn(scheduler.io)
                .subscribeBy(
                    onNext = { shouldLoad ->
                        view?.setLoading(shouldLoad)
                    },
                    onError = {
                        Lumber.e(it)
                    }
                )
        )
    }

    /**
     * Create chain: fresh procedure and appointment are created in parallel, saved, read back by
     * identifier with type, specialty, category and user input added, uploaded, and then
     * notifications are refreshed; each emission dismisses the sheet and opens the checkup tab. It
     * is held in backgroundDisposables instead of going through addDisposable.
     */
    private fun createAndUploadCheckup(): Unit {
        backgroundDisposables.add(
            Singles.zip(createProcedure(), createAppointment())
                .map { zipped -> AppointmentProcedure(zipped.second, zipped.first) }
                .flatMap { saveAppointmentProcedure(it) }
                .toObservable()
                .flatMap { setValuesFromStore(it) }
                .flatMap { uploadAppointmentProcedure(it) }
                //update push notifications
                .flatMap { checkupNotificationUseCase.updateCheckupNotifications().andThen(Observable.just(it)) }
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .doOnSubscribe { view?.showFabLoading() }
                .subscribeBy(
                    onNext = {
                        view?.dismissBottomSheet(true)
                        view?.navigateToCheckupTab()
                    },
                    onError = {
                        Lumber.e(it)
                        view?.onError(it)
                        view?.hideFabLoading()
                    }
                )
        )
    }

    /**
     * Inside flatMap, `it` is the upload result, so the timeline item is built from what upload
     * returned, not from the input.
     */
    private fun uploadAppointmentProcedure(appointmentProcedure: AppointmentProcedure): Observable<Either<EgaError, TimelineItem>> {
        // Uploads the pair, then saves a timeline item built from the appointment in the upload
        // result; the Either from the timeline save becomes the chain's value.
        return addProcedureToAppointmentUseCase.upload(appointmentProcedure.procedure, appointmentProcedure.appointment)
            .flatMap {
                egaPaginatingTimelineInteractor.save(it.appointment.toTimelineItem())
            }.toObservable()
    }

    /**
     * Needs the saved objects' identifiers, so it runs only after saveAppointmentProcedure; the
     * reloaded pair and the stored entity are zipped, so both must succeed before merging.
     */
    private fun setValuesFromStore(appointmentProcedurePair: Pair<Appointment, Procedure>): Observable<AppointmentProcedure> {
        return Singles.zip(
            getAppointmentProcedureForCreate(
                appointmentProcedurePair.first.provideIdentifier(),
                appointmentProcedurePair.second.provideIdentifier()
            ),
            store.load().toSingle()
        )
            .map { it.first.addValuesFromStore(it.second) }
            .toObservable()
    }

    /**
     * Saves appointment and procedure in parallel; if either save fails the zip fails and the
     * create chain reaches onError.
     */
    private fun saveAppointmentProcedure(appointmentProcedure: AppointmentProcedure): Single<Pair<Appointment, Procedure>> {
        return Singles.zip(
            appointmentInteractor.save(appointmentProcedure.appointment),
            procedureInteractor.save(appointmentProcedure.procedure)
        )
    }

    private fun createAppointment(): Single<Appointment> {
        return appointmentInteractor.create()
    }

    private fun createProcedure(): Single<Procedure> {
        return procedureInteractor.create()
    }

    /** Adds the field that are set in the store from user input to [AppointmentProcedure] */
    private fun AppointmentProcedure.addValuesFromStore(checkup: CheckupEntity): AppointmentProcedure {
        // The definition list is replaced by the single chosen activity definition unless it
        // equals EMPTY_DEFINITION, in which case the existing definitions are kept; the date joins
        // stored date and time, each falling back to now, e.g. no date and a time of 09:30 gives
        // today at 09:30.
        val procedure = procedure.copy(
            definition = if (checkup.activityDefinition == CheckupEntity.EMPTY_DEFINITION)
                this.procedure.definition
            else listOf(
                checkup.activityDefinition
            ),
            date = LocalDateTime.of(checkup.date ?: LocalDate.now(), checkup.time ?: LocalTime.now()).toZoneDateTime()
        )
        // Specialty comes from the companion specialtyList, not from the appointment's current
        // list, with every text set to the chosen activity title, else the title of the
        // procedure's first existing definition, else an empty string.
        val appointment = appointment.copy(
            specialty = specialtyList.map { specialty ->
                specialty.copy(
                    text = if (checkup.activityDefinition != CheckupEntity.EMPTY_DEFINITION)
                        checkup.activityDefinition.title.orEmpty()
                    else this.procedure.definition.firstOrNull()?.title.orEmpty()
                )
            },
            start = LocalDateTime.of(checkup.date ?: LocalDate.now(), checkup.time ?: LocalTime.now()).toZoneDateTime(),
            comment = checkup.note,
            participant = listOf(
                Participant(null, Practitioner.create("NONE", HumanName(
                        null,
                        null,
                        null,
                        checkup.practitioner.orEmpty()
                    )
                ), null)
            )
        )
        // The start uses the same date and time fallback as the procedure date, comment takes the
        // note even when null, and the participant list is replaced by one practitioner whose name
        // holds only the typed practitioner text.
        return this.copy(appointment = appointment, procedure = procedure)
    }

    /** Combines the stored appointment and procedure and adds the appointment type, specialties and category */
    private fun getAppointmentProcedureForCreate(
        appointmentId: String,
        procedureId: String
    ): Single<AppointmentProcedure> {
        // The two fetches run in parallel; afterwards the appointment type lookup is asynchronous
        // while specialty and category are plain copies.
        return Singles.zip(getAppointment(appointmentId), getProcedure(procedureId))
            .map {
                AppointmentProcedure(it.first, it.second)
            }
            .flatMap { addAppointmentType(it) }
            .map { addSpecialtyList(it) }
            .map { addCategory(it) }
    }

    /**
     * appointmentInteractor.get is converted with toSingle, so the result is a Single that the zip
     * above waits on.
     */
    private fun getAppointment(appointmentId: String): Single<Appointment> {
        return appointmentInteractor.get(appointmentId).toSingle()
    }

    private fun getProcedure(procedureId: String): Single<Procedure> {
        return procedureInteractor.get(procedureId).toSingle()
    }

    /** Add specific AppointmentType configured for this procedure */
    private fun addAppointmentType(appointmentProcedure: AppointmentProcedure): Single<AppointmentProcedure> {
        // Fetches the full list of appointment types, wraps it in AppointmentTypeFinder, and
        // invokes an AppointmentTypeAssigner built from the pair with that finder to produce the
        // updated pair.
        return appointmentTypeInteractor.list()
            .map {
                AppointmentTypeFinder(it)
            }
            .map { AppointmentTypeAssigner(appointmentProcedure)(it) }
    }

    /**
     * Overwrites whatever specialties the appointment had with the companion specialtyList.
     */
    private fun addSpecialtyList(appointmentProcedure: AppointmentProcedure): AppointmentProcedure {
        return appointmentProcedure.copy(
            appointment = appointmentProcedure.appointment.copy(specialty = specialtyList)
        )
    }

    /**
     * Sets the procedure's category to the companion category constant, replacing any existing
     * one.
     */
    private fun addCategory(appointmentProcedure: AppointmentProcedure): AppointmentProcedure {
        return appointmentProcedure.copy(
            procedure = appointmentProcedure.procedure.copy(category = category)
        )
    }

    /**
     * Copies the first specialty's text into the display of the first indication and keeps only
     * that indication; first() throws on an empty list, failing the update chain into onError.
     */
    private fun updateIndication(appointmentProcedure: AppointmentProcedure): AppointmentProcedure {
        return appointmentProcedure.copy(
            appointment = appointmentProcedure.appointment.copy(
                indication = listOf(
                    appointmentProcedure.appointment.indication.first().copy(
                        display = appointmentProcedure.appointment.specialty.first().text
                    )
                )
            )
        )
    }

    /** Merges the stored user input into the remote objects, updates both and saves the resulting timeline item */
    private fun updateCheckUp(id: String): Unit {
        // The store is read in parallel with the remote lookup; merging precedes updateIndication
        // because the indication display is taken from the specialty text that the merge sets.
        backgroundDisposables.add(
            Singles.zip(getAppointmentProcedureForUpdate(id), store.load().toSingle())
                .map { it.first.addValuesFromStore(it.second) }
                .map { updateIndication(it) }
                .flatMap { updateAppointmentProcedureUseCase.update(it) }
                //update push notifications
                .flatMap { checkupNotificationUseCase.updateCheckupNotifications().andThen(Single.just(it)) }

                .flatMap {
                    // The timeline item is built from the appointment returned by the update use
                    // case, after notifications have been refreshed.
                    egaPaginatingTimelineInteractor.save(
                        it.appointment.toTimelineItem()
                    )
                }
                .subscribeOn(scheduler.io).observeOn(scheduler.main)
                .doOnSubscribe { view?.showFabLoading() }
                .subscribeBy(
                    onError = {
                        Lumber.e(it)
                        view?.onError(it)
                        view?.hideFabLoading()
                    },
                    onSuccess = { result ->
                        if (result is Either.Right) {
                            // A successful save with a date after now asks the view to paginate
                            // forward; a missing or past date does nothing here.
                            val date = result.value.date
                            if (date != null && date > ZonedDateTime.now()) {
                                view?.paginateForward()
                            }
                        } else {
                            (result as? Either.Left)?.apply {
                                // A Left result is only logged; the sheet is still dismissed
                                // below, so a failed timeline save does not show an error.
                                Lumber.e(value.asException())
                            }
                        }
                        if (isNew) {
                            view?.navigateToCheckupTab()
                        }
                        view?.dismissBottomSheet(true)
                    }
                )
        )
    }

    /**
     * Loads the existing pair through the appointment id and adds the same type, specialty and
     * category as the create path, so both paths send the same fixed values.
     */
    private fun getAppointmentProcedureForUpdate(appointmentId: String): Single<AppointmentProcedure> {
        return getProcedureOfAppointmentUseCase.get(appointmentId)
            .flatMap { addAppointmentType(it) }
            .map { addSpecialtyList(it) }
            .map { addCategory(it) }
    }

    /**
     * Fixed values shared by every checkup: APPOINTMENT_TYPE_PROCEDURE is the text of both the
     * category and the specialty.
     */
    companion object {
        private const val APPOINTMENT_TYPE_PROCEDURE = "Vorsorge"
        private const val ERROR_MSG_NO_PROCEDURE =
            "Procedure must be in appointment type list"
        /**
         * Procedure category with code CHECKUP and APPOINTMENT_TYPE_PROCEDURE as its text, set by
         * addCategory.
         */
        private val category = Category(
            CodeableConceptItem(
                listOf(
                    Coding(
                        "http://hl7.org/fhir/v2/0276",
                        "CHECKUP",
                        "1.0",
                        "A routine check-up, such as an annual physical"
                    )
                ), APPOINTMENT_TYPE_PROCEDURE
            )
        )
        /**
         * One specialty with code "00"; addSpecialtyList sets it as is, and addValuesFromStore
         * copies it with a new text.
         */
        private val specialtyList = listOf(
            Specialty(
                listOf(
                    Coding(
                        "http://fhir.de/CodeSystem/kbv/s-bar2-arztnrfachgruppe",
                        "00",  //Code value
                        "1.0",
                        "Invalid value",
                    )
                ),
                APPOINTMENT_TYPE_PROCEDURE
            )
        )
    }

}
