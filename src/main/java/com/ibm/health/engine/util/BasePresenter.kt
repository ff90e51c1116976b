package com.ibm.health.engine.util

import com.ibm.health.common.logging.Lumber
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

abstract class BasePresenter<T : Any>(
        private val compositeDisposable: CompositeDisposable = CompositeDisposable(),
        protected val backgroundDisposables: CompositeDisposable = CompositeDisposable()
) {
    var view: T? = null

    /**
     * This replaces any bound view without calling afterBind.
     */
    fun simpleBind(view: T) {
        this.view = view
    }

    fun bind(view: T) {
        // A second bind is ignored until unbind, so afterBind runs once per bind.
        if (this.view != null) return
        this.view = view

        afterBind(view)
    }

    abstract fun afterBind(view: T)

    fun unbind() {
        if (view == null) return

        // beforeUnbind runs while the view is still set.
        beforeUnbind()
        // Clearing disposes the view-scoped work but leaves the container usable for the next
        // bind. Background disposables survive until cleanup.
        compositeDisposable.clear()

        view = null
    }

    open fun beforeUnbind() {
        // intentionally left blank
    }

    fun cleanup() {
        beforeCleanup()
        backgroundDisposables.clear()
    }

    open fun beforeCleanup() {
        // intentionally left blank
    }

    protected fun addDisposable(disposable: Disposable) = disposable.also {
        compositeDisposable.add(it)
    }

    /**
     * Wraps the current observable in a safety net that will toggle some loading state when the stream emits
     *
     * [loadingSubject] the subject on which the loading state is to be pushed
     * [keepLoadingOnError] whether the loading state will remain true when the source emits an error. Default to false
     * [thresholdLoadingMs] the amount of time to pass before the stream emits. The loading state will not be toggled
     * if the source stream emits before this threshold (explained below). Defaults to [THRESHOLD_LOADING_MS_DEFAULT]
     * [loadingMinDurationMs] the minimum amount of time from subscription. Once threshold is exceeded,
     * the loading state will toggle on.
     * Afterwards, the loading state will only be turned off once this minimum duration is exceeded.
     *
     * There are three cases:
     * If the stream emits before [thresholdLoadingMs], a value will be observed without loading emission.
     * If the stream emits between [thresholdLoadingMs] and [loadingMinDurationMs],
     *     a value observed, but loading will have to be toggled on and off in order to respect the minimum duration
     * If the stream emits after [loadingMinDurationMs], loading is turned off as soon as the value is emitted
     */
    protected fun <T: Any> Observable<T>.wrapWithDelayedLoading(
            loadingSubject: Subject<Boolean>, scheduler: SchedulerProvider,
            keepLoadingOnError: Boolean = false,
            thresholdLoadingMs: Long = THRESHOLD_LOADING_MS_DEFAULT,
            loadingMinDurationMs: Long = LOADING_MIN_DURATION_MS_DEFAULT
    ): Observable<T> {
        var dataFetched = false
        var loadingTimer: Disposable? = null

        return timeInterval()
                .doOnSubscribe {
                    // Loading starts false on every subscription, so a quick stream never shows
                    // it.
                    loadingSubject.onNext(false)
                    loadingTimer = Completable
                            .timer(thresholdLoadingMs, TimeUnit.MILLISECONDS, scheduler.main)
                            .subscribeBy(
                                    onError = { Lumber.e(it) },
                                    onComplete = {
                                        if (!dataFetched) {
                                            // Loading is shown only when no item has arrived by
                                            // the threshold.
                                            loadingSubject.onNext(true)
                                        }
                                    }
                            )
                }
                .doOnNext {
                    dataFetched = true
                    // The first interval is measured from subscription and later ones from the
                    // previous item. For example, with a 1000 ms minimum, a first item at 300 ms
                    // turns loading off 700 ms later, and one at 1200 ms turns it off at once.
                    if (it.time() > loadingMinDurationMs) {
                        loadingSubject.onNext(false)
                    } else {
                        Completable.timer(loadingMinDurationMs - it.time(), TimeUnit.MILLISECONDS, scheduler.main)
                                .subscribeBy(
                                        onError = { Lumber.e(it) },
                                        onComplete = { loadingSubject.onNext(false) }
                                )
                    }
                }
                .doOnError {
                    // Disposing stops the threshold timer from pushing true after the error state
                    // has been set.
                    loadingTimer?.dispose()
                    loadingSubject.onNext(keepLoadingOnError)
                }
                .doOnComplete { stopLoadingIfNoData(dataFetched, loadingTimer, loadingSubject) }
                .doOnDispose { stopLoadingIfNoData(dataFetched, loadingTimer, loadingSubject) }
                .map { it.value() }
    }

    private fun stopLoadingIfNoData(dataFetched: Boolean, loadingTimer: Disposable?, loadingSubject: Subject<Boolean>) {
        if (!dataFetched) {
            loadingTimer?.dispose()
            loadingSubject.onNext(false)
        }
    }

    protected fun <T: Any> Single<T>.wrapWithDelayedLoading(
            loadingSubject: Subject<Boolean>, scheduler: SchedulerProvider,
            keepLoadingOnError: Boolean = false,
            thresholdLoadingMs: Long = THRESHOLD_LOADING_MS_DEFAULT,
            loadingMinDurationMs: Long = LOADING_MIN_DURATION_MS_DEFAULT
    ) = toObservable().wrapWithDelayedLoading(loadingSubject, scheduler, keepLoadingOnError, thresholdLoadingMs, loadingMinDurationMs).firstOrError()

    protected fun <T> Observable<T>.toggleLoading(loadingController: (Boolean) -> Unit): Observable<T> {
        return this
                .doOnSubscribe { loadingController(true) }
                .doOnEach { loadingController(false) }
    }

    protected fun <T> Single<T>.toggleLoading(loadingController: (Boolean) -> Unit): Single<T> {
        return this
                .doOnSubscribe { loadingController(true) }
                .doOnEvent { _, _ -> loadingController(false) }
    }

    protected fun <T> Maybe<T>.toggleLoading(loadingController: (Boolean) -> Unit): Maybe<T> {
        return this
                .doOnSubscribe { loadingController(true) }
                .doOnEvent { _, _ -> loadingController(false) }
    }

    protected fun Completable.toggleLoading(loadingController: (Boolean) -> Unit): Completable {
        return this
                .doOnSubscribe { loadingController(true) }
                .doOnEvent { loadingController(false) }
    }

    /**
     * Disposal is tied to unbind, not to cleanup.
     */
    protected fun Disposable.disposeOnUnbind() {
        addDisposable(this)
    }

    protected companion object {
        const val THRESHOLD_LOADING_MS_DEFAULT = 16L // Streams emitting faster than this show no loading indicator
        const val LOADING_MIN_DURATION_MS_DEFAULT = 1000L // Minimum time, from subscription, before loading is turned off again
    }
}
