/*
 * Runs the document upload as soon as a MultiUploadView is bound, turns each failure into one
 * specific error message on that view, and then calls navigateBack. Upload, store clearing and
 * scheduling come from DocumentUploadPresenter; this class only supplies the success and error
 * callbacks. When the bottom sheet is dismissed, it asks the base class to clear the store and
 * deletes photo files through DocumentUtil.
 */
package com.ibm.health.ega.ui.document.entryflow.multiupload

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.common.errorhandling.FileTooLargeException
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.document.entryflow.DocumentDataEntity
import com.ibm.health.ega.ui.document.entryflow.upload.DocumentUploadPresenter
import com.ibm.health.ega.ui.document.entryflow.util.DocumentUtil
import com.ibm.health.ega.ui.document.usecase.CreateOrUpdateDocumentUseCase
import com.ibm.health.ui.util.takeIfNoInternetConnection
import com.ibm.health.ui.util.takeIfUnstableConnection
import io.ktor.client.plugins.HttpRequestTimeoutException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException
import okhttp3.internal.http2.StreamResetException
import timber.log.Timber

class MultiUploadPresenter(
    createOrUpdateDocumentUseCase: CreateOrUpdateDocumentUseCase,
    store: EntityStore<DocumentDataEntity>,
    scheduler: SchedulerProvider
) : DocumentUploadPresenter<MultiUploadView>(createOrUpdateDocumentUseCase, store, scheduler) {
    override fun afterBind(view: MultiUploadView) {
        // Success only calls onSuccess, while every failure ends with navigateBack, whichever
        // message was shown first.
        upload(onSuccess = { view.onSuccess() },
            onError = { throwable ->
                if (Lumber.enabled) Timber.e(throwable)

                when {
                    // The order of the branches matters. A file-size error is checked first, and a
                    // throwable that counts as an unstable connection gets the slow-connection
                    // message even if it is also one of the timeout types below.
                    throwable is FileTooLargeException -> view.showFileTooLargeError()
                    // The comparison holds only when the helper returns an object equal to this
                    // throwable, so it works as a yes-or-no test.
                    throwable == throwable.takeIfUnstableConnection() -> view.showSlowConnectionError()

                    // No-internet results and the listed timeout, stream-reset, protocol and
                    // socket exceptions all share one timeout message; anything else goes to the
                    // generic onError.
                    throwable == throwable.takeIfNoInternetConnection() || throwable is TimeoutException || throwable is SocketTimeoutException || throwable is StreamResetException || throwable is HttpRequestTimeoutException || throwable is ProtocolException
                            || throwable is SocketException -> view.showTimeoutError()

                    else -> view.onError(throwable)
                }

                view.navigateBack()
            })
    }

    fun onBottomSheetDismissed() {
        // This uses the nullable view property because it can run when no view is bound, and then
        // each view call is skipped.
        clearStore(
            onError = { throwable ->
                if (Lumber.enabled) Timber.e(throwable)
                when (throwable) {
                    is FileTooLargeException -> view?.showFileTooLargeError()
                    else -> view?.onError(throwable)
                }
                view?.navigateBack()
            },
        )

        // This runs right after clearStore is called, whether or not clearStore reports an error
        // through its callback.
        DocumentUtil.deletePhotoFiles()
    }
}
