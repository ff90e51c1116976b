/*
 * Base presenter that runs coroutines on `launcherScope`, tracks busy state and sends non-fatal
 * failures to `doOnError`. Busy state is the sum of two counters: `loading` for coroutine work and
 * `rxLoadingCount` for Rx work toggled through `setRxLoading`. `isLoading` is derived from both,
 * so it stays true while either side still has work running.
 */
package com.ibm.health.ega.ui.common.presenter

import com.elvitro.reactivestate.CoroutineLauncher
import com.elvitro.reactivestate.MutableValueFlow
import com.elvitro.reactivestate.decrement
import com.elvitro.reactivestate.derived
import com.elvitro.reactivestate.get
import com.elvitro.reactivestate.increment
import com.elvitro.reactivestate.isFatal
import com.ibm.health.common.android.utils.BaseEvents
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

abstract class BaseCoroutinePresenter<T : BaseEvents>(
    compositeDisposable: CompositeDisposable = CompositeDisposable(),
    backgroundDisposables: CompositeDisposable = CompositeDisposable(),
    override val launcherScope: CoroutineScope
) : BasePresenter<T>(compositeDisposable, backgroundDisposables), CoroutineLauncher {

    // This is necessary since we have both Rx as well as Coroutine presenters and the loading flag mustn't be
    // set to `false` when the other set it to true.
    internal val rxLoadingCount = MutableValueFlow(AtomicInteger(0))

    /**
     * Coroutine-side loading counter; `isLoading` adds the Rx count to it.
     */
    override val loading: MutableValueFlow<Int> = MutableValueFlow(0)

    /**
     * Example: `loading` 0 and Rx count 1 gives 1 > 0, so true; it turns false only when both are
     * 0.
     */
    val isLoading: StateFlow<Boolean> = derived {
        get(loading) + get(rxLoadingCount).get() > 0
    }

    fun setRxLoading(isLoading: Boolean) {
        // Turning loading off clamps at zero, so an unmatched `setRxLoading(false)` leaves the
        // count at 0 instead of -1.
        rxLoadingCount.update { if (isLoading) it.incrementAndGet() else it.set(max(it.get() - 1, 0)) }
    }

    abstract fun doOnError(throwable: Throwable)

    override fun launch(
        context: CoroutineContext,
        start: CoroutineStart,
        withLoading: MutableValueFlow<Int>?,
        onError: suspend (Throwable) -> Unit,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return launcherScope.launch(context, start) {
            try {
                try {
                    // The decrement in `finally` balances this increment even when `block` throws
                    // or the job is cancelled.
                    withLoading?.increment()
                    block()
                } finally {
                    withLoading?.decrement()
                }
            } catch (e: Throwable) {
                // Fatal throwables are rethrown; any other error goes to `doOnError` and does not
                // escape the job.
                if (e.isFatal()) throw e
                doOnError(e)
            }
        }
    }
}
