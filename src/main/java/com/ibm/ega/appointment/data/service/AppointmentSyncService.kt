/*
 * Syncs locally stored appointments with the server whenever the service receives an intent.
 * onCreate takes the interactor from the application, and onHandleIntent then runs
 * syncAppointment, which fetches the list and feeds it to an upload pipeline and a delete
 * pipeline. A failed upload or delete does not stop the stream: the appointment is saved with a
 * server flag derived from the error and the action. Both subscriptions are held in one
 * CompositeDisposable that onDestroy clears.
 */
package com.ibm.ega.appointment.data.service

import android.app.IntentService
import android.content.Intent
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.communication.models.toServerFlag
import com.ibm.ega.appointment.EgaAppointmentInteractor
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.health.common.logging.Lumber
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Sync appointment service.
 */
@Deprecated(message = "Will be removed in further releases. Use the Interactors instead.")
class AppointmentSyncService : IntentService(name) {

    companion object {
        /**
         * Service name
         */
        const val name = "com.ibm.ega.appointment.data.service.AppointmentSyncService"
    }

    /**
     * Assigned only in onCreate, so calling syncAppointment before onCreate makes this lateinit
     * access throw.
     */
    internal lateinit var appointmentInteractor: EgaAppointmentInteractor

    private val disposeBag = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        // The cast throws ClassCastException if the application does not implement
        // AppointmentInteractorProvider.
        appointmentInteractor = (this.application as AppointmentInteractorProvider).appointmentInteractor
    }

    override fun onDestroy() {
        // Disposes any upload, delete or save still running.
        disposeBag.clear()
        super.onDestroy()
    }

    override fun onHandleIntent(intent: Intent?) {
        // The intent's contents are ignored, so every intent triggers the same full sync.
        syncAppointment()
    }

    internal fun syncAppointment() {
        // share() multicasts the fetched list to both pipelines below while they are subscribed.
        val getSequence: Observable<List<Appointment>> = appointmentInteractor.list()
            .flatMapObservable { list -> Observable.fromCallable { list.sequence() } }
            .share()

        // Appointments ready for upload are uploaded. On failure, the error, Action.Upload and the
        // old flag produce a new flag, and the copy carrying it is saved.
        getSequence
            .flatMap { it: List<Appointment> -> Observable.fromIterable(it) }
            .filter { it.serverFlag.isReadyForUpload() }
            .flatMapSingle { it: Appointment ->
                appointmentInteractor.upload(it)
                    .onErrorResumeNext { error: Throwable ->
                        Single.just(it.copy(
                            serverFlag = ErrorType.exception(error).toServerFlag(
                                Action.Upload,
                                it.serverFlag
                            )
                        ))
                            .flatMap { flaggedAppointment ->
                                appointmentInteractor.save(flaggedAppointment)
                            }
                    }
            }
            .subscribeBy(onError = {
                Lumber.e(it)
            })
            .apply {
                // Errors from listing or saving end this pipeline and are only logged.
                disposeBag.add(this)
            }

        // Mirrors the upload pipeline for appointments ready to delete, using remove and
        // Action.Delete.
        getSequence
            .flatMap { Observable.fromIterable(it) }
            .filter { it.serverFlag.isReadyToDelete() }
            .flatMapSingle { it: Appointment ->
                appointmentInteractor.remove(it)
                    .onErrorResumeNext { error: Throwable ->
                        Single.just(it.copy(
                            serverFlag = ErrorType.exception(error).toServerFlag(
                                Action.Delete,
                                it.serverFlag
                            )
                        ))
                            .flatMap { flaggedAppointment ->
                                appointmentInteractor.save(flaggedAppointment)
                            }
                    }
            }
            .subscribeBy(onError = {
                Lumber.e(it)
            })
            .apply {
                disposeBag.add(this)
            }
    }

    /**
     * Provides interactor to [AppointmentSyncService] class.
     */
    interface AppointmentInteractorProvider {

        /**
         * Getter for [EgaAppointmentInteractor]
         */
        val appointmentInteractor: EgaAppointmentInteractor
    }
}
