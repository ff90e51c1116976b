// Stand-in for the absent reactive state library (com.elvitro.reactivestate), written from its callers in this project.
package com.elvitro.reactivestate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.withIndex

/** Reads values for [derived] and [autoRun] and records what was read, so a change of any of them re-runs the block. */
class Resolver internal constructor() {
    private val dependencies = LinkedHashMap<StateFlow<*>, Any?>()

    internal fun <T> track(data: StateFlow<T>): T {
        val value = data.value
        if (!dependencies.containsKey(data)) dependencies[data] = value
        return value
    }

    /** Suspends until one of the values read has changed since it was read (forever when nothing was read). */
    internal suspend fun awaitChange() {
        if (dependencies.isEmpty()) awaitCancellation()
        dependencies.map { (data, seen) ->
            data.withIndex().filter { it.index > 0 || it.value != seen }
        }.merge().first()
    }
}

/** Returns the current value of [data] and re-runs the observing block when it changes. */
fun <T> Resolver.get(data: StateFlow<T>): T = track(data)

/** Runs [observer] now and again each time a value it read changes, until cancelled. */
internal suspend fun runObserving(observer: Resolver.() -> Unit): Nothing {
    while (true) {
        val resolver = Resolver()
        resolver.observer()
        resolver.awaitChange()
    }
}

/** A [StateFlow] whose value is [observer]'s result: computed on each read, and re-computed for collectors on each change. */
private class DerivedStateFlow<T>(private val observer: Resolver.() -> T) : StateFlow<T> {
    override val value: T get() = Resolver().observer()

    override val replayCache: List<T> get() = listOf(value)

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        var last: Any? = Unset
        while (true) {
            val resolver = Resolver()
            val next = resolver.observer()
            if (next != last) {
                last = next
                collector.emit(next)
            }
            resolver.awaitChange()
        }
    }

    private object Unset
}

/** A [StateFlow] of [observer]'s result, kept up to date while it is read or collected. */
fun <T> derived(observer: Resolver.() -> T): StateFlow<T> = DerivedStateFlow(observer)

/** A [StateFlow] of [observer]'s result, computed now and kept up to date in this scope until it ends. */
fun <T> CoroutineScope.derived(observer: Resolver.() -> T): StateFlow<T> {
    val flow = DerivedStateFlow(observer)
    return flow.stateIn(this, SharingStarted.Eagerly, flow.value)
}

/** A [StateFlow] of [observer]'s result, starting as [initial] and kept up to date in this scope as [started] says. */
fun <T> CoroutineScope.derived(
    initial: T,
    started: SharingStarted = SharingStarted.Eagerly,
    observer: Resolver.() -> T,
): StateFlow<T> = DerivedStateFlow(observer).stateIn(this, started, initial)

/** Runs [observer] now and re-runs it whenever a value it read changes, until the launcher's scope ends. */
fun CoroutineLauncher.autoRun(observer: Resolver.() -> Unit): Job =
    launch(start = CoroutineStart.UNDISPATCHED, withLoading = null) { runObserving(observer) }
