// Stand-in for the absent reactive state library (com.elvitro.reactivestate), written from its callers in this project.
package com.elvitro.reactivestate

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** A read-only [StateFlow]. */
interface ValueFlow<T> : StateFlow<T>

/**
 * A [MutableStateFlow] whose value can also be mutated in place with [update], which still notifies collectors.
 * [onChange] sees every new value (stores use it to write through).
 */
class MutableValueFlow<T> internal constructor(value: T, private val onChange: (T) -> Unit) :
    ValueFlow<T>, MutableStateFlow<T> {

    constructor(value: T) : this(value, {})

    /** Each box is a new state, so re-publishing the same (mutated) object reaches the collectors. */
    private class Box<T>(val value: T)

    private val state = MutableStateFlow(Box(value))
    private val mutex = Mutex()

    override var value: T
        get() = state.value.value
        set(value) {
            synchronized(this) {
                if (state.value.value != value) publish(value)
            }
        }

    private fun publish(value: T) {
        state.value = Box(value)
        onChange(value)
    }

    /** Mutates the current value in place with [block] and notifies the collectors. */
    fun update(block: (T) -> Unit) {
        synchronized(this) {
            val current = state.value.value
            block(current)
            publish(current)
        }
    }

    /** Replaces the value with [block]'s result; concurrent callers run one after another. */
    suspend fun replaceLocked(block: (T) -> T) {
        mutex.withLock { value = block(value) }
    }

    override fun compareAndSet(expect: T, update: T): Boolean =
        synchronized(this) {
            if (value != expect) return false
            value = update
            true
        }

    override val subscriptionCount: StateFlow<Int> get() = state.subscriptionCount

    override val replayCache: List<T> get() = listOf(value)

    override fun resetReplayCache() {
        throw UnsupportedOperationException("MutableValueFlow.resetReplayCache is not supported")
    }

    override fun tryEmit(value: T): Boolean {
        this.value = value
        return true
    }

    override suspend fun emit(value: T) {
        this.value = value
    }

    override suspend fun collect(collector: FlowCollector<T>): Nothing =
        state.collect { collector.emit(it.value) }
}

/** A [ValueFlow] whose value is changed with the suspending [set], which first hands it to [setter] (e.g. to persist it). */
class SuspendMutableValueFlow<T>(value: T, private val setter: suspend (T) -> Unit) : ValueFlow<T> {
    private val flow = MutableValueFlow(value)
    private val mutex = Mutex()

    override val value: T get() = flow.value

    override val replayCache: List<T> get() = flow.replayCache

    override suspend fun collect(collector: FlowCollector<T>): Nothing = flow.collect(collector)

    suspend fun set(value: T) {
        mutex.withLock {
            setter(value)
            flow.value = value
        }
    }
}

/** Atomically adds [amount]. */
fun MutableValueFlow<Int>.increment(amount: Int = 1) {
    synchronized(this) { value += amount }
}

/** Atomically subtracts [amount]. */
fun MutableValueFlow<Int>.decrement(amount: Int = 1) {
    increment(-amount)
}
