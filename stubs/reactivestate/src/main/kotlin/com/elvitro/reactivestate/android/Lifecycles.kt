// Stand-in for the absent reactive state library (com.elvitro.reactivestate), written from its callers in this project.
package com.elvitro.reactivestate.android

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.savedstate.SavedStateRegistryOwner
import com.elvitro.reactivestate.MutableValueFlow
import com.elvitro.reactivestate.Resolver
import com.elvitro.reactivestate.runObserving
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Calls [block] on [target] events (all events when null), only on the first one if [once]; stops on destroy. */
private fun LifecycleOwner.onEvent(
    target: Lifecycle.Event?,
    once: Boolean,
    block: (Lifecycle.Event) -> Unit,
): DisposableHandle {
    val lifecycle = lifecycle
    val observer = object : LifecycleEventObserver {
        var done = false

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (done) return
            if (event == Lifecycle.Event.ON_DESTROY || (once && event == target)) {
                done = true
                lifecycle.removeObserver(this)
            }
            if (target == null || event == target) block(event)
        }
    }
    lifecycle.addObserver(observer)
    return DisposableHandle {
        observer.done = true
        lifecycle.removeObserver(observer)
    }
}

/** Calls [block] on every start, until disposed or destroyed. */
fun LifecycleOwner.onStart(block: () -> Unit): DisposableHandle = onEvent(Lifecycle.Event.ON_START, false) { block() }

/** Calls [block] on every stop, until disposed or destroyed. */
fun LifecycleOwner.onStop(block: () -> Unit): DisposableHandle = onEvent(Lifecycle.Event.ON_STOP, false) { block() }

/** Calls [block] on the next start (now if started). */
fun LifecycleOwner.onStartOnce(block: () -> Unit): DisposableHandle = onEvent(Lifecycle.Event.ON_START, true) { block() }

/** Calls [block] on the next resume (now if resumed). */
fun LifecycleOwner.onResumeOnce(block: () -> Unit): DisposableHandle = onEvent(Lifecycle.Event.ON_RESUME, true) { block() }

/** Calls [block] when this is destroyed. */
fun LifecycleOwner.onDestroyOnce(block: () -> Unit): DisposableHandle = onEvent(Lifecycle.Event.ON_DESTROY, true) { block() }

/** Calls [block] when this fragment's current view is destroyed. */
fun Fragment.onDestroyViewOnce(block: () -> Unit): DisposableHandle = viewLifecycleOwner.onDestroyOnce(block)

/**
 * Runs [observer] on each start and re-runs it whenever a value it read changes, until stopped; for a fragment with a
 * view it follows the view's lifecycle.
 */
fun LifecycleOwner.autoRun(observer: Resolver.() -> Unit): DisposableHandle {
    val owner = (this as? Fragment)?.viewLifecycleOwnerLiveData?.value ?: this
    var job: Job? = null
    val handle = owner.onEvent(null, false) { event ->
        when (event) {
            Lifecycle.Event.ON_START ->
                job = owner.lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) { runObserving(observer) }
            Lifecycle.Event.ON_STOP -> job?.cancel()
            else -> {}
        }
    }
    return DisposableHandle {
        handle.dispose()
        job?.cancel()
    }
}

/**
 * A property delegate for a [MutableValueFlow] kept in this owner's saved instance state under the property's name,
 * so it survives configuration changes and process death (its values must fit in a [Bundle]).
 */
@Suppress("UNCHECKED_CAST")
fun <T> SavedStateRegistryOwner.savedInstanceState(default: T): PropertyDelegateProvider<Any?, ReadOnlyProperty<Any?, MutableValueFlow<T>>> =
    PropertyDelegateProvider { _, property ->
        val key = "savedInstanceState:${property.name}"
        // Created on first use: the registry can only be read once the owner has been created.
        val flow by lazy {
            val registry = savedStateRegistry
            val restored = if (registry.isRestored) registry.consumeRestoredStateForKey(key) else null
            val value = if (restored != null && restored.containsKey(key)) restored.get(key) as T else default
            MutableValueFlow(value).also { registry.registerSavedStateProvider(key) { bundleOf(key to it.value) } }
        }
        ReadOnlyProperty { _, _ -> flow }
    }
