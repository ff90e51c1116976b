// Stand-in for the absent reactive state library (com.elvitro.reactivestate), written from its callers in this project.
package com.elvitro.reactivestate

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** Launches coroutines in [launcherScope], counting them in a loading counter and handing their errors to [onError]. */
interface CoroutineLauncher {
    val launcherScope: CoroutineScope

    /** The number of running operations launched with it; above zero means loading. */
    val loading: MutableValueFlow<Int>

    /**
     * Launches [block]; while it runs [withLoading] is incremented. A non-fatal error goes to [onError] (after the
     * counter is back), a [fatal][isFatal] one propagates.
     */
    fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        withLoading: MutableValueFlow<Int>? = loading,
        onError: suspend (Throwable) -> Unit = { this.onError(it) },
        block: suspend CoroutineScope.() -> Unit,
    ): Job =
        launcherScope.launch(context, start) {
            try {
                try {
                    withLoading?.increment()
                    block()
                } finally {
                    withLoading?.decrement()
                }
            } catch (e: Throwable) {
                if (e.isFatal()) throw e
                onError(e)
            }
        }

    /** Handles an error of [launch]; by default it propagates to [launcherScope]. */
    fun onError(error: Throwable) {
        throw error
    }
}

/** Sends events to a handler of type [T] (e.g. the screen), which runs them with [handleEvents]. */
interface EventNotifier<T> : Flow<T.() -> Unit> {
    /** Queues [block] until a handler runs it; each event runs once. */
    operator fun invoke(block: T.() -> Unit)
}

/** Creates an [EventNotifier] that keeps the events until they are handled. */
fun <T> EventNotifier(): EventNotifier<T> = ChannelEventNotifier(Channel(Channel.UNLIMITED))

private class ChannelEventNotifier<T>(private val channel: Channel<T.() -> Unit>) :
    EventNotifier<T>, Flow<T.() -> Unit> by channel.receiveAsFlow() {

    override fun invoke(block: T.() -> Unit) {
        channel.trySend(block)
    }
}

/** Runs the events of this notifier on [handler] until the calling coroutine is cancelled. */
suspend fun <T> EventNotifier<T>.handleEvents(handler: T) {
    collect { it(handler) }
}

/** A state holder (view model) whose events reach a handler of type [E] through [eventNotifier]. */
interface ReactiveState<E : ErrorEvents> : CoroutineLauncher {
    val eventNotifier: EventNotifier<E>

    /** Sends [error] to the handler's [ErrorEvents.onError]. */
    override fun onError(error: Throwable) {
        eventNotifier { onError(error) }
    }
}

/** The base of a [ReactiveState] living in [scope]. */
abstract class BaseReactiveState<E : ErrorEvents>(val scope: CoroutineScope) : ReactiveState<E> {
    override val launcherScope: CoroutineScope get() = scope
    override val eventNotifier: EventNotifier<E> = EventNotifier()
    override val loading: MutableValueFlow<Int> = MutableValueFlow(0)
}
