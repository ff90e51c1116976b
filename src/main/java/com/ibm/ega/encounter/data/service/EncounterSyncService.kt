/*
 * Syncs locally stored encounters with the server whenever the service handles an intent.
 * syncEncounter loads all encounters once and feeds them to two chains: one uploads entries
 * flagged for upload, and one removes entries flagged for deletion. A failed call saves the
 * encounter locally with a server flag derived from the error. Subscriptions live in one bag that
 * is disposed when the service is destroyed.
 */
package com.ibm.ega.encounter.data.service

import android.app.IntentService
import android.content.Intent
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.communication.models.toServerFlag
import com.ibm.ega.encounter.EgaEncounterInteractor
import com.ibm.ega.encounter.models.encounter.item.Encounter
import com.ibm.health.common.logging.Lumber
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

@Deprecated(message = "Will be removed in further releases. Use the Interactors instead.")
class EncounterSyncService : IntentService(name) {

    /**
     * Set in onCreate; reading it before then throws because it is lateinit.
     */
    internal lateinit var encounterInteractor: EgaEncounterInteractor
    private val disposeBag = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        // The application must implement EncounterInteractorProvider, or this cast throws when the
        // service starts.
        encounterInteractor = (application as EncounterInteractorProvider).encounterInteractor
    }

    override fun onDestroy() {
        // Cancels chains that are still running so they do not outlive the service.
        disposeBag.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * IntentService uses this to name its worker thread.
         */
        val name: String = EncounterSyncService::class.java.name
    }

    interface EncounterInteractorProvider {
        val encounterInteractor: EgaEncounterInteractor
    }

    override fun onHandleIntent(intent: Intent?) {
        syncEncounter()
    }

    internal fun syncEncounter() {
        // Turns the list of Either results into a single list of encounters, shared by both chains below
        val sharedObservable = encounterInteractor.list()
                .flatMapObservable { list -> Observable.fromCallable { list.sequence() } }
                .share()

        // Uploads each encounter flagged for upload. On failure, the error becomes a new server
        // flag for the upload action, based on the old flag, and the encounter is saved with it,
        // so one failed item does not end the chain. Only errors not recovered per item, such as
        // from listing or saving, reach the logger.
        disposeBag.add(sharedObservable
                .flatMap { Observable.fromIterable(it) }
                .filter { it.serverFlag.isReadyForUpload() }
                .flatMapSingle { encounter ->
                    encounterInteractor.
                            upload(encounter).
                            onErrorResumeNext { t ->
                                Single.just(
                                        encounter.copy(
                                                serverFlag = ErrorType.exception(t).toServerFlag(Action.Upload, encounter.serverFlag))
                                ).flatMap { encounterInteractor.save(it) }
                            }
                }
                .subscribeBy(onError = { Lumber.e(it) })
        )

        // Same as the upload chain, but for deletion flags, using remove and the delete action.
        disposeBag.add(sharedObservable
                .flatMap { Observable.fromIterable(it) }
                .filter { it.serverFlag.isReadyToDelete() }
                .flatMapSingle { encounter ->
                    encounterInteractor.
                            remove(encounter).
                            onErrorResumeNext { t ->
                                Single.just(
                                        encounter.copy(
                                                serverFlag = ErrorType.exception(t).toServerFlag(Action.Delete, encounter.serverFlag))
                                ).flatMap { encounterInteractor.save(it) }
                            }
                }
                .subscribeBy(onError = { Lumber.e(it) })
        )

    }
}
