/*
 * Uploads the document kept in the entity store, then clears local state. upload passes the stored
 * entity to the create-or-update use case and, after success, starts clearStore and deletes photo
 * files before reporting on the main scheduler. clearStore reloads the store and removes the
 * entity. Both subscriptions end through disposeOnUnbind.
 */
package com.ibm.health.ega.ui.document.entryflow.upload

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.document.models.document.Document
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.document.entryflow.DocumentDataEntity
import com.ibm.health.ega.ui.document.entryflow.DocumentState
import com.ibm.health.ega.ui.document.entryflow.util.DocumentUtil
import com.ibm.health.ega.ui.document.usecase.CreateOrUpdateDocumentUseCase
import io.reactivex.rxkotlin.subscribeBy

abstract class DocumentUploadPresenter<T : BaseEvents>(
    private val createOrUpdateDocumentUseCase: CreateOrUpdateDocumentUseCase,
    private val store: EntityStore<DocumentDataEntity>,
    private val scheduler: SchedulerProvider
) : BasePresenter<T>() {

    /**
     * onSubscribe runs when the chain is subscribed. onError gets upload failures and also any
     * later failures from clearStore.
     */
    protected fun upload(onSubscribe: () -> Unit = {}, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        store.load()
            .flatMapSingle {
                createOrUpdateDocumentUseCase.execute(it)
            }
            .doAfterSuccess {
                // clearStore runs as its own subscription after the upload result exists. Its
                // errors reach the same onError.
                clearStore(it, onError)
                DocumentUtil.deletePhotoFiles()
            }
            .applySchedulers(scheduler)
            .doOnSubscribe { onSubscribe() }
            .subscribeBy(
                onError = {
                    Lumber.e(it)
                    onError(it)
                },
                onSuccess = {
                    Lumber.d("The size of the uploaded file is: ${it.file?.length()}")
                    onSuccess()
                }).disposeOnUnbind()
    }

    protected fun clearStore(doc: Document? = null, onError: (Throwable) -> Unit) {
        store.load()
            .doOnSuccess {
                // The document's file and cache are discarded only for CREATE. Other states just
                // drop the stored entity.
                if (it.documentState == DocumentState.CREATE) {
                    // A false delete is only logged. A null doc or file skips deletion.
                    if (doc != null && doc.file?.delete() == false) {
                        Lumber.e("Could not delete file ${doc.file}")
                    }
                    DocumentUtil.clearDocumentFromCache()
                }
            }
            .flatMapCompletable { store.remove() }
            .subscribeOn(scheduler.io)
            .observeOn(scheduler.main)
            .subscribeBy(
                onError = {
                    Lumber.e(it)
                    onError(it)
                }).disposeOnUnbind()
    }

    /**
     * True only for CREATE and UPDATE_FILE.
     */
    protected fun DocumentDataEntity.isInCreateOrUpdateFileMode(): Boolean {
        return documentState == DocumentState.CREATE || documentState == DocumentState.UPDATE_FILE
    }
}
