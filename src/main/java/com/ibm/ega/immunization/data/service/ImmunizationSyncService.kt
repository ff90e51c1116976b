/*
 * Reads every immunization from the interactor, uploads those whose server flag marks them ready
 * for upload and removes those marked ready to delete, handling each item on its own. Both chains
 * subscribe to one shared list stream built in syncImmunization. A failed upload or removal does
 * not stop its chain: the item is saved again with a server flag derived from the error, the
 * action and its previous flag. Errors outside those per-item calls end the chain and are only
 * logged. The interactor comes from the application in onCreate, so it is set before any intent is
 * handled.
 */
package com.ibm.ega.immunization.data.service

import android.app.IntentService
import android.content.Intent
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.communication.models.toServerFlag
import com.ibm.ega.immunization.EgaImmunizationInteractor
import com.ibm.ega.immunization.models.immunization.Immunization
import com.ibm.health.common.logging.Lumber
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Sync Service that coordinates upload and deletion of immunizations on the server,
 * saving failed items with an error flag to the local store.
 */
@Deprecated("Will be removed in further releases. Use the Interactors instead.")
class ImmunizationSyncService : IntentService(ImmunizationSyncService.name) {

    /**
     * The Application must implement this, because onCreate casts to it and any other application
     * type fails there with a ClassCastException.
     */
    interface ImmunizationInteractorProvider {
        val immunizationInteractor: EgaImmunizationInteractor
    }

    /**
     * Assigned in onCreate, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var immunizationInteractor: EgaImmunizationInteractor
    private val disposeBag = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        immunizationInteractor = (application as ImmunizationInteractorProvider).immunizationInteractor
    }

    override fun onDestroy() {
        // Disposes any upload or delete subscriptions still running when the service is destroyed.
        disposeBag.clear()
        super.onDestroy()
    }

    override fun onHandleIntent(intent: Intent?) {
        // The intent's content is ignored, so every intent triggers a full sync.
        syncImmunization()
    }

    internal fun syncImmunization() {

        // share() lets both chains below use one upstream subscription while it is active. The
        // list becomes an Observable emitting the result of sequence(), and an exception thrown
        // there reaches the onError of both chains.
        val observable: Observable<List<Immunization>> =
            immunizationInteractor.list()
                .flatMapObservable { eitherList ->
                    Observable.fromCallable { eitherList.sequence() }
                }
                .share()

        disposeBag.add(
            observable
                .flatMap { immunizations ->
                    Observable.fromIterable(immunizations).filter { immunization -> immunization.serverFlag.isReadyForUpload() }
                }
                .flatMapSingle { immunization ->
                    immunizationInteractor
                        .upload(immunization)
                        .onErrorResumeNext { error ->
                            immunizationInteractor.save(
                                immunization.copy(
                                    serverFlag = ErrorType.exception(error).toServerFlag(
                                        Action.Upload,
                                        immunization.serverFlag
                                    )
                                )
                            )
                        }
                }
                .subscribeBy(onError = {
                    Lumber.e(it)
                })
        )

        // Mirrors the upload chain, but filters on isReadyToDelete, calls remove and tags failures
        // with Action.Delete.
        disposeBag.add(
            observable
                .flatMap { immunizations ->
                    Observable.fromIterable(immunizations).filter { immunization -> immunization.serverFlag.isReadyToDelete() }
                }.flatMapSingle { immunization ->
                    immunizationInteractor
                        .remove(immunization)
                        .onErrorResumeNext { error ->
                            immunizationInteractor.save(
                                immunization.copy(
                                    serverFlag = ErrorType.exception(error).toServerFlag(
                                        Action.Delete,
                                        immunization.serverFlag
                                    )
                                )
                            )
                        }
                }
                .subscribeBy(onError = {
                    Lumber.e(it)
                })
        )
    }

    companion object {
        const val name = "com.ibm.ega.immunization.data.service.ImmunizationSyncService"
    }
}
