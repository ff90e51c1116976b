package com.ibm.health.ega.ui.common.presenter

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ui.util.asItemNotFound
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

/**
 * Base presenter holding the bound view and the disposables tied to its lifecycle.
 *
 * Loading state handling is provided by the [wrapWithDelayedLoading] and [toggleLoading] wrappers.
 */
abstract class BasePresenter<T : BaseEvents>(
    private val compositeDisposable: CompositeDisposable = CompositeDisposable(),
    protected val backgroundDisposables: CompositeDisposable = CompositeDisposable()
) {

    var view: T? = null

    // Callers also spell the read of view as its Java getter
    @JvmName("boundView")
    fun getView(): T? = view

    /**
     * Called right before the [backgroundDisposables] are cleared in [cleanup].
     */
    open fun beforeCleanup() {}

    open fun beforeUnbind() {}

    fun simpleBind(view: T) {
        // Sets the view without the already-bound check and without calling afterBind.
        this.view = view
    }

    fun bind(view: T) {
        // Already bind
        if (this.view != null) return
        // A second bind while bound is ignored, so afterBind runs once per binding.
        this.view = view
        afterBind(view)
    }

    open fun unbind() {
        // Unbinding when nothing is bound does nothing, so beforeUnbind runs at most once per
        // binding.
        if (view == null) return
        beforeUnbind()
        // Only view-scoped work is cleared here; backgroundDisposables survive until cleanup.
        // clear() leaves the container reusable for the next bind.
        compositeDisposable.clear()
        view = null
    }

    fun cleanup() {
        beforeCleanup()
        backgroundDisposables.clear()
    }

    /**
     * Adds the disposable to the [compositeDisposable], to be automatically disposed when this
     * presenter is unbind. Extension method [disposeOnUnbind] is available for this purpose as well.
     */
    protected fun addDisposable(disposable: Disposable): Disposable {
        compositeDisposable.add(disposable)
        // Returned unchanged so callers can keep a reference while it is tracked.
        return disposable
    }

    /**
     * Wrap a given observable with timing logic to emit a loading signal, in order to allow that the
     * loading state to be triggered always after a specific [thresholdLoadingMs]. This way we're able
     * to enforce that some heavy/slow operations doesn't trigger the loading state for fast operations,
     * creating a bouncy effect.
     *
     * This also enforces that there's a min period for the loading to be triggered, ensuring that the
     * loading will be disabled after a specific time, specified by [loadingMinDurationMs].
     *
     * @property loadingSubject subject used to push loading to
     * @property scheduler provides the main scheduler the timers run on
     * @property keepLoadingOnError keep loading true, by default is put to false
     * @property thresholdLoadingMs loading threshold to trigger if the first event takes long, default is 16 (a frame)
     * @property loadingMinDurationMs loading minimum duration period, by default is 1000 (1s)
     */
    protected fun <T : Any> Observable<T>.wrapWithDelayedLoading(
        loadingSubject: Subject<Boolean>,
        scheduler: SchedulerProvider,
        keepLoadingOnError: Boolean = false,
        thresholdLoadingMs: Long = THRESHOLD_LOADING_MS_DEFAULT,
        loadingMinDurationMs: Long = LOADING_MIN_DURATION_MS_DEFAULT
    ): Observable<T> {
        // These flags are created once per wrapWithDelayedLoading call, so every subscription to
        // the returned Observable shares them.
        var dataFetched = false
        var loadingTimer: Disposable? = null
        // Ends the loading when the stream completes or is disposed before its first item.
        val stopLoadingIfNothingFetched = Action {
            if (!dataFetched) {
                loadingTimer?.dispose()
                loadingSubject.onNext(false)
            }
        }
        // timeInterval pairs each item with the time since the previous emission, or since
        // subscription for the first. The final map unwraps the value again.
        return timeInterval()
            .doOnSubscribe {
                // Sets loading state to false right before trigger this observable.
                // Helpful in case that the user already presses the view multiple times, and tries
                // to run this action multiple times. This guarantees that every time we're triggering
                // this action, then the loading will start always in false.
                loadingSubject.onNext(false)
                // Starts a defer timer to trigger loading only if not timely completed
                loadingTimer = Completable.timer(thresholdLoadingMs, TimeUnit.MILLISECONDS, scheduler.main)
                    .subscribeBy(
                        onError = Lumber::e,
                        onComplete = {
                            // Only trigger loading if the
                            // data is not fetched by the time of the timer
                            if (!dataFetched) {
                                loadingSubject.onNext(true)
                            }
                        }
                    )
            }
            .doOnNext { timedData ->
                dataFetched = true
                // Stop loading right away if the emission already took longer than the minimum duration
                if (timedData.time() > loadingMinDurationMs) {
                    loadingSubject.onNext(false)
                } else {
                    // The first emission's time is measured from subscription, so loading still
                    // lasts loadingMinDurationMs from the start. For example, data at 300 ms with
                    // the 1000 ms default keeps loading on for another 700 ms.
                    Completable.timer(loadingMinDurationMs - timedData.time(), TimeUnit.MILLISECONDS, scheduler.main)
                        .subscribeBy(
                            onError = Lumber::e,
                            onComplete = {
                                loadingSubject.onNext(false)
                            }
                        )
                }
            }
            .doOnError {
                loadingTimer?.dispose()
                // Disposing the threshold timer first keeps it from emitting true after the error
                // value.
                loadingSubject.onNext(keepLoadingOnError)
            }
            .doOnComplete(stopLoadingIfNothingFetched)
            .doOnDispose(stopLoadingIfNothingFetched)
            .map { it.value() }
    }

    /**
     * Same idea as [wrapWithDelayedLoading], but wraps the observable as [Completable] reactive type continuation.
     */
    protected fun Completable.wrapWithDelayedLoading(
        loadingSubject: Subject<Boolean>,
        scheduler: SchedulerProvider,
        keepLoadingOnError: Boolean = false,
        thresholdLoadingMs: Long = THRESHOLD_LOADING_MS_DEFAULT,
        loadingMinDurationMs: Long = LOADING_MIN_DURATION_MS_DEFAULT
    ): Completable {
        var dataFetched = false
        var minLoadingReached = false
        var loadingThresholdTimer: Disposable? = null
        var minLoadingTimer: Disposable? = null
        return doOnSubscribe {
            // Sets loading state to false right before trigger this observable.
            // Helpful in case that the user already presses the view multiple times, and tries
            // to run this action multiple times. This guarantees that every time we're triggering
            // this action, then the loading will start always in false.
            loadingSubject.onNext(false)
            // Starts a defer timer to trigger loading only if not timely completed
            loadingThresholdTimer = Completable.timer(thresholdLoadingMs, TimeUnit.MILLISECONDS, scheduler.main)
                .subscribeBy(
                    onError = Lumber::e,
                    onComplete = {
                        // Only trigger loading if the
                        // data is not fetched by the time of the timer
                        if (!dataFetched) {
                            loadingSubject.onNext(true)
                        }
                    }
                )
            // Schedules a minimum loading duration timer (to ensure it doesn't flaps).
            minLoadingTimer = Completable.timer(loadingMinDurationMs + thresholdLoadingMs, TimeUnit.MILLISECONDS, scheduler.main)
                .subscribeBy(
                    onError = Lumber::e,
                    onComplete = {
                        minLoadingReached = true
                        if (dataFetched) {
                            loadingSubject.onNext(false)
                        }
                    }
                )
        }
            .doOnComplete {
                // If completion comes before the minimum timer, loading is left on and the pending
                // minLoadingTimer emits false later.
                dataFetched = true
                // Only stop loading here if the minimum loading duration was already reached
                if (minLoadingReached) {
                    loadingSubject.onNext(false)
                    minLoadingTimer?.dispose()
                }
            }
            .doOnError {
                // Both timers are disposed so neither can push a later true or false over the
                // error state.
                loadingThresholdTimer?.dispose()
                minLoadingTimer?.dispose()
                loadingSubject.onNext(keepLoadingOnError)
            }
            .doOnDispose {
                loadingThresholdTimer?.dispose()
                minLoadingTimer?.dispose()
                loadingSubject.onNext(false)
            }
    }

    /**
     * Same idea as [wrapWithDelayedLoading], but wraps the observable as [Single] reactive type continuation.
     */
    protected fun <T : Any> Single<T>.wrapWithDelayedLoading(
        loadingSubject: Subject<Boolean>,
        scheduler: SchedulerProvider,
        keepLoadingOnError: Boolean = false,
        thresholdLoadingMs: Long = THRESHOLD_LOADING_MS_DEFAULT,
        loadingMinDurationMs: Long = LOADING_MIN_DURATION_MS_DEFAULT
    ): Single<T> = toObservable().wrapWithDelayedLoading(
        loadingSubject,
        scheduler,
        keepLoadingOnError,
        thresholdLoadingMs,
        loadingMinDurationMs
    )
        .firstOrError()

    /**
     * doOnEach also fires on onNext, so loading turns off with the first item, not only on
     * completion or error.
     */
    protected fun <T : Any> Observable<T>.toggleLoading(loadingController: (isLoading: Boolean) -> Unit): Observable<T> =
        doOnSubscribe { loadingController(true) }.doOnEach { loadingController(false) }

    /**
     * doFinally fires on success, on error and on dispose, so loading is always reset once.
     */
    protected fun <T : Any> Single<T>.toggleLoading(loadingController: (isLoading: Boolean) -> Unit): Single<T> =
        doOnSubscribe { loadingController(true) }.doFinally { loadingController(false) }

    protected fun <T : Any> Maybe<T>.toggleLoading(loadingController: (isLoading: Boolean) -> Unit): Maybe<T> =
        doOnSubscribe { loadingController(true) }.doFinally { loadingController(false) }

    protected fun Disposable.disposeOnUnbind() {
        addDisposable(this)
    }

    // Callers also pass the disposable as argument
    @JvmName("disposeOnUnbindArgument")
    protected fun disposeOnUnbind(disposable: Disposable) {
        addDisposable(disposable)
    }

    /**
     * Runs the given action if the exception passed is an item not found exception type. Otherwise, it'll
     * show the exception in the UI.
     */
    protected fun runIfItemNotFoundOrLogAndShow(exception: Throwable, action: () -> Unit) {
        if (exception.asItemNotFound() != null) {
            action()
        } else {
            // Dropped silently when no view is bound.
            view?.onError(exception)
        }
    }

    /**
     * Called from bind only, never from simpleBind.
     */
    abstract fun afterBind(view: T)

    protected companion object {
        // Integer division gives 16 ms, roughly one frame at 60 frames per second.
        const val THRESHOLD_LOADING_MS_DEFAULT = 1000L / 60L
        const val LOADING_MIN_DURATION_MS_DEFAULT = 1000L
    }
}
