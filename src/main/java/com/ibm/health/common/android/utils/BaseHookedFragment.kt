package com.ibm.health.common.android.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elvitro.reactivestate.ErrorEvents
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * A fragment whose view can come from hooks (e.g. [viewBinding] with an inflate function);
 * without one it inflates [contentLayoutId].
 */
abstract class BaseHookedFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {
    private val onCreateViewHooks = mutableListOf<(LayoutInflater, ViewGroup?) -> View?>()
    private val onDestroyViewHooks = mutableListOf<() -> Unit>()

    fun addOnCreateViewHook(hook: (LayoutInflater, ViewGroup?) -> View?) {
        onCreateViewHooks += hook
    }

    fun addOnDestroyViewHook(hook: () -> Unit) {
        onDestroyViewHooks += hook
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateViewHooks.firstNotNullOfOrNull { it(inflater, container) }
            ?: super.onCreateView(inflater, container, savedInstanceState)

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyViewHooks.forEach { it() }
    }
}

/** The events every screen handles: errors, reported through [ErrorEvents.onError]. */
interface BaseEvents : ErrorEvents

/** Told about user interaction with the activity (touches, keys). */
interface OnUserInteractionListener {
    fun onUserInteraction() {}
}

/** A [FragmentStateAdapter] hosted by a fragment. */
abstract class BaseFragmentStateAdapter(host: Fragment) : FragmentStateAdapter(host)

/** Suspends until this owner is at least started. */
suspend fun LifecycleOwner.waitForStarted() {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
    suspendCancellableCoroutine { continuation ->
        val observer = object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                lifecycle.removeObserver(this)
                if (continuation.isActive) continuation.resume(Unit)
            }
        }
        lifecycle.addObserver(observer)
        continuation.invokeOnCancellation { lifecycle.removeObserver(observer) }
    }
}

/** The fragments of this manager and their children, mapped by [block]; null results are left out. */
fun <T : Any> androidx.fragment.app.FragmentManager.findFragments(block: (Fragment) -> T?): List<T> =
    fragments.flatMap { listOfNotNull(block(it)) + it.childFragmentManager.findFragments(block) }
