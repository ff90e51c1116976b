/*
 * Reads the documents held in the local cache and sends their pending changes to the server
 * through the document interactor, once per received intent. onCreate must run first, because it
 * takes the interactor from the application, which has to implement DocumentInteractorProvider.
 * The cached list feeds two chains: documents flagged ready for upload are uploaded, and documents
 * flagged ready to delete are removed. A failed call becomes a new server flag that is saved
 * locally, and both subscriptions are kept in disposeBag until onDestroy.
 */
package com.ibm.ega.document.data.service

import android.app.IntentService
import android.content.Intent
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.communication.models.toServerFlag
import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.health.common.logging.Lumber
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

/**
 * Service synchronizing documents between local cache and server with the [EgaDocumentInteractor].
 */
@Deprecated(message = "Will be removed in further releases. Use the Interactors instead.")
class DocumentSyncService : IntentService(name) {
    companion object {
        /**
         * Name of the intent service.
         */
        const val name = "com.ibm.ega.document.data.service.DocumentSyncService"
    }

    internal lateinit var documentInteractor: EgaDocumentInteractor

    private val disposeBag = CompositeDisposable()

    /**
     * Retrieve the document interactor from the application instance.
     */
    override fun onCreate() {
        super.onCreate()
        // The cast throws ClassCastException if the application does not implement
        // DocumentInteractorProvider.
        documentInteractor = (application as DocumentInteractorProvider).documentInteractor
    }

    override fun onDestroy() {
        disposeBag.dispose()
        super.onDestroy()
    }

    /**
     * Trigger [documentInteractor] to operate and synchronize all documents with pending sync tasks.
     */
    override fun onHandleIntent(intent: Intent?) {
        syncDocument()
    }

    internal fun syncDocument() {
        // share() lets the upload chain and the delete chain subscribe to one listing of the
        // cache.
        val list = documentInteractor.listCacheOnly().flatMapObservable { eitherList -> Observable.fromCallable { eitherList.sequence() } }.share()

        disposeBag += list
            .flatMap { Observable.fromIterable(it) }
            .filter { it.serverFlag.isReadyForUpload() }
            .flatMapSingle {
                // On failure, the error and the document's previous flag become an Upload error
                // flag, and that copy is saved to the cache; an error from save reaches
                // subscribeBy, is logged, and ends this chain.
                documentInteractor.upload(it)
                    .onErrorResumeNext { error ->
                        Single.just(it.copy(serverFlag = ErrorType.exception(error).toServerFlag(Action.Upload, it.serverFlag)))
                            .flatMap { documentInteractor.save(it) }
                    }
            }
            .subscribeBy(onError = Lumber::e)

        disposeBag += list
            .flatMap { Observable.fromIterable(it) }
            .filter { it.serverFlag.isReadyToDelete() }
            .flatMapSingle {
                // Uses the same recovery as the upload chain, but with Action.Delete.
                documentInteractor.remove(it)
                    .onErrorResumeNext { error ->
                        Single.just(it.copy(serverFlag = ErrorType.exception(error).toServerFlag(Action.Delete, it.serverFlag)))
                            .flatMap { documentInteractor.save(it) }
                    }
            }
            .subscribeBy(onError = Lumber::e)
    }


    interface DocumentInteractorProvider {
        val documentInteractor: EgaDocumentInteractor
    }
}
