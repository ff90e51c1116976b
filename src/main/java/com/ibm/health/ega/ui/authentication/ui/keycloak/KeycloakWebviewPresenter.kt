package com.ibm.health.ega.ui.authentication.ui.keycloak

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.communication.http.EgaMaintenanceInteractor
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.profile.model.item.authentication.OidcFlowConfig
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.common.util.takeIfTrue
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException

class KeycloakWebviewPresenter(
    private val schedulers: SchedulerProvider,
    private val maintenanceInteractor: EgaMaintenanceInteractor
) {
    private var view: KeycloakWebviewView? = null
    private val disposeBag = CompositeDisposable()
    /**
     * Starts as true, so a newly bound view shows loading at once. BehaviorSubject replays the
     * latest value to each new subscriber.
     */
    private val loadingStateSubject = BehaviorSubject.createDefault(true)

    companion object {
        const val URL_ON_ERROR = "about:blank"
    }

    fun bindView(view: KeycloakWebviewView, config: OidcFlowConfig) {
        this.view = view
        // Values are delivered on the main scheduler. onError reports to the view passed in here,
        // while displayLoading goes through the field, which unbind nulls.
        disposeBag.add(loadingStateSubject.observeOn(schedulers.main).subscribeBy(
            onError = {
                this.view?.displayLoading(false)
                view.onError(it)
                              },
            onNext = { this.view?.displayLoading(it) }))

        // Loading starts only after the subscription exists, so loading changes from the first
        // page reach the view.
        loadUrl(config)
    }

    fun unbind() {
        disposeBag.clear()
        view = null
    }

    fun isRedirectUri(url: String?): Boolean {
        return url?.contains("ega://")?.takeIfTrue()?.also {
            view?.finishWithResult(url)
        } != null
    }

    /**
     * Loading is shown on subscribe, the query runs on the io scheduler and the answer is handled
     * on main. Success clears loading; an error hides loading on the view and reports the error.
     */
    fun checkForMaintenance(url: String) {
        disposeBag.add(
            maintenanceInteractor
                .isInMaintenanceMode()
                .subscribeOn(schedulers.io)
                .observeOn(schedulers.main)
                .doOnSubscribe {
                    onLoadingStarted()
                }
                .subscribeBy(
                    onSuccess = { isInMaintenance ->
                        loadingStateSubject.onNext(false)
                        if (isInMaintenance) {
                            view?.showMaintenance()
                        } else {
                            view?.loadUrlInWebview(url)
                        }
                    },
                    onError = {
                        view?.displayLoading(false)
                        view?.onError(it)
                    }
                )
        )
    }

    fun errorReceived(errorCode: Int?, errorDescription: CharSequence?, failingUrl: String? = null) {
        if (errorCode == android.webkit.WebViewClient.ERROR_UNSUPPORTED_SCHEME && isRedirectUri(failingUrl)) {
            return
        }
        Lumber.w("Webview Error: (Code: $errorCode, Description: $errorDescription)")
        view?.hideWebView()
        // With a failing URL, maintenance is checked first. Only a negative answer falls through
        // to the ordinary error handling.
        if (failingUrl != null) {
            this.disposeBag.add(
                maintenanceInteractor.isInMaintenanceMode()
                    .subscribeOn(schedulers.io)
                    .observeOn(schedulers.main)
                    .doOnSubscribe { onLoadingStarted() }
                    .subscribeBy(onSuccess = { isInMaintenance ->
                                     loadingStateSubject.onNext(false)
                                     if (isInMaintenance) {
                                         view?.showMaintenance()
                                     } else {
                                         // Resolves to the private two-argument overload rather
                                         // than back to this function, so the maintenance check
                                         // runs only once.
                                         errorReceived(errorCode, errorDescription)
                                     }
                                 },
                                 onError = {
                                     view?.displayLoading(false)
                                     view?.onError(it)
                                 }
                    )
            )
        } else {
            errorReceived(errorCode, errorDescription)
        }
    }

    /**
     * Clears loading, turns the webview error code into a throwable, blanks the page and passes
     * the throwable to the view.
     */
    private fun errorReceived(errorCode: Int?, errorDescription: CharSequence?) {
        loadingStateSubject.onNext(false)
        // For example, ERROR_TIMEOUT becomes a SocketTimeoutException, while a null or unlisted
        // code becomes a RuntimeException carrying the description.
        val errorThrowable = when (errorCode) {
            android.webkit.WebViewClient.ERROR_HOST_LOOKUP -> UnknownHostException()
            android.webkit.WebViewClient.ERROR_CONNECT -> StreamResetException(ErrorCode.CONNECT_ERROR)
            android.webkit.WebViewClient.ERROR_TIMEOUT -> SocketTimeoutException()
            -100 -> NetworkError.UserNotSignedInException
            else -> RuntimeException(errorDescription?.toString())
        }
        Lumber.w("Webview Error: (Code: $errorCode, Description: $errorDescription)")
        // Replaces the failed page with about:blank before the error is reported.
        view?.loadUrl(URL_ON_ERROR)
        view?.onError(errorThrowable)
    }

    fun onLoadingStarted() {
        loadingStateSubject.onNext(true)
    }

    fun onLoadingFinished() {
        loadingStateSubject.onNext(false)
    }

    /**
     * Cookies are set before loading so that the first request can carry them.
     */
    private fun loadUrl(config: OidcFlowConfig) {
        view?.setCookies(config.url, config.cookies)
        view?.loadUrl(config.url)
    }
}
