/*
 * Runs a medication sync for each intent the service receives, using the interactor the
 * application supplies. It loads the stored items and passes them through share() so that two
 * subscriptions use one stream. One subscription uploads items whose server flag is ready for
 * upload, and the other removes items whose flag is ready for deletion. When an upload or removal
 * fails, the item's flag is rewritten from the error and the item is saved instead. Both
 * subscriptions are held in one container that is cleared on destroy.
 */
package com.ibm.ega.android.medication.data.service

import android.annotation.SuppressLint
import android.app.IntentService
import android.content.Intent
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.communication.models.toServerFlag
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.health.common.logging.Lumber
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

@Deprecated("Will be removed in further releases. Use the Interactors instead.")
class MedicationSyncService : IntentService(MedicationSyncService.name) {

    interface MedicationInteractorProvider {
        fun getMedicationInteractor(): Interactor<String, MedicationItem, EgaError>
    }

    companion object {
        const val name = "com.ibm.ega.android.medication.data.service.MedicationSyncService"
    }

    private val disposeBag = CompositeDisposable()

    /**
     * Assigned in onCreate, so calling syncMedication before onCreate throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var medicationInteractor: Interactor<String, MedicationItem, EgaError>

    /**
     * The interactor is provided by the application, which must implement [MedicationInteractorProvider].
     */
    override fun onCreate() {
        super.onCreate()
        // Throws ClassCastException if the application does not implement
        // MedicationInteractorProvider.
        medicationInteractor = (application as MedicationInteractorProvider).getMedicationInteractor()
    }

    override fun onDestroy() {
        // Clearing disposes any upload, removal or save still running when the service is
        // destroyed.
        disposeBag.clear()
        super.onDestroy()
    }

    override fun onHandleIntent(intent: Intent?) {
        // The intent's content is ignored, so every intent starts the same full sync.
        syncMedication()
    }

    @SuppressLint("CheckResult")
    internal fun syncMedication() {
        medicationInteractor.list()
                .flatMapObservable { list -> Observable.fromCallable { list.sequence() } }
                .share()
                .let { medicationItems ->
                    disposeBag += medicationItems
                            .flatMap { Observable.fromIterable(it) }
                            .filter { it.serverFlag.isReadyForUpload() }
                            .flatMapSingle { item ->
                                medicationInteractor.upload(item)
                                        .onErrorResumeNext { error ->
                                            val changedItem = item.copy(serverFlag = ErrorType.exception(error).toServerFlag(Action.Upload, item.serverFlag))
                                            // The new flag comes from the error, the action and
                                            // the item's previous flag. Saving the item in place
                                            // of the failed upload keeps one failure from ending
                                            // the stream, so later items are still uploaded. An
                                            // error from save itself still reaches onError and is
                                            // logged.
                                            Single.just(changedItem)
                                                    .flatMap { medicationInteractor.save(it) }
                                        }
                            }
                            .subscribeBy(onError = Lumber::e)

                    // Mirrors the upload branch, but uses remove and records failures with
                    // Action.Delete.
                    disposeBag += medicationItems
                            .flatMap { Observable.fromIterable(it) }
                            .filter { it.serverFlag.isReadyToDelete() }
                            .flatMapSingle { item ->
                                medicationInteractor.remove(item).onErrorResumeNext { error ->
                                    val changedItem = item.copy(serverFlag = ErrorType.exception(error).toServerFlag(Action.Delete, item.serverFlag))
                                    Single.just(changedItem)
                                            .flatMap { medicationInteractor.save(it) }
                                }
                            }
                            .subscribeBy(onError = Lumber::e)
                }
    }
}
