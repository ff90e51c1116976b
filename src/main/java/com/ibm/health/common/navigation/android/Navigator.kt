/*
 * Keeps a back stack of screens in a FragmentManager behind the Navigator interface. A State holds
 * the activity, fragment manager and lifecycle owner the navigator is attached to, and reconnect
 * swaps in a new State whenever the owner is recreated. The fragments flow is rebuilt from
 * fragment manager callbacks for each State, and the back stack count and destination list are
 * derived from it. Push, pop and the popUntil family need a connected State first, since
 * currentState throws without one. Every push tags its fragment with a random name, which is also
 * used as its back stack entry name, so pops can find an entry's fragment.
 */
package com.ibm.health.common.navigation.android

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.elvitro.reactivestate.android.buildOnViewModel
import com.ibm.health.common.android.utils.waitForStarted
import com.ibm.health.common.annotations.Abort
import com.ibm.health.common.annotations.Abortable
import com.ibm.health.common.annotations.Continue
import com.ibm.health.common.utils.ReentrantMutex
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/** Which kind of stack a [Navigator] keeps its screens in. */
enum class NavigatorType { FRAGMENT, COMPOSE }

/** Something that owns a [Navigator] for the screens shown inside it. */
interface NavigatorOwner {
    /**
     * Hierarchy lookups such as findNavigator read this property from each fragment and from the
     * activity, innermost first.
     */
    val navigator: Navigator
}

/** Shows [Destination]s on a back stack. */
interface Navigator {
    /** What the navigator is currently connected to; replaced when its host is recreated. */
    interface State {
        val activity: ComponentActivity
        val fragmentManager: FragmentManager
        val lifecycleOwner: LifecycleOwner
        /**
         * Called by the back callback only when there is nothing left to pop; set through
         * setOnBackPressedFallback.
         */
        var onBackPressedFallback: (() -> Unit)?
    }

    val scope: CoroutineScope
    val mutex: ReentrantMutex
    val state: StateFlow<State?>
    val fragments: StateFlow<List<Fragment>>
    val backStackEntryCount: StateFlow<Int>
    val itemsFlow: StateFlow<List<Destination>>
    val type: NavigatorType

    /**
     * This getter and the next two throw IllegalStateException while no State is connected.
     */
    val activity: ComponentActivity
        get() = checkNotNull(state.value).activity

    val fragmentManager: FragmentManager
        get() = checkNotNull(state.value).fragmentManager

    val lifecycleOwner: LifecycleOwner
        get() = checkNotNull(state.value).lifecycleOwner

    /** Suspends until a state is connected and its lifecycle is started. */
    suspend fun awaitReady()

    fun isEmpty(): Boolean

    /**
     * allowBack is stored in the pushed fragment's arguments and is read back by getAllowBack.
     */
    fun push(nav: Destination, suppressAddToBackstack: Boolean = false, allowBack: Boolean = true)

    fun push(fragment: Fragment, suppressAddToBackstack: Boolean = false, allowBack: Boolean = true)

    /** [Abort] when a screen was popped, [Continue] when nothing was left to pop. */
    fun onBackPressed(): Abortable

    /** Pops until [predicate] returns non-null for a screen and returns that value. */
    fun <T> popUntilFound(includeMatch: Boolean = false, predicate: (Any) -> T): T

    fun popUntil(cls: KClass<out Fragment>, includeMatch: Boolean = false)

    fun pop(animated: Boolean = false): Boolean

    fun popOverlays(): Boolean

    fun popUntil(includeMatch: Boolean = false, deep: Boolean = false, predicate: (Any) -> Boolean): Boolean

    fun popUntil(destination: Destination, includeMatch: Boolean = false)

    fun popAll(immediate: Boolean = false)

    fun clear()

    fun setOnBackPressedFallback(block: () -> Unit)
}

/** The fragments of the current state's fragment manager, updated as they change. */
fun CoroutineScope.fragmentsStateFlow(state: StateFlow<Navigator.State?>): StateFlow<List<Fragment>> =
    state.flatMapLatest { current ->
        val fragmentManager = current?.fragmentManager ?: return@flatMapLatest flowOf(emptyList())
        // Emits a fresh copy of the fragment list on attach, view creation, detach and back stack
        // changes; toList keeps later changes in the manager out of lists that were already
        // emitted.
        callbackFlow {
            val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
                    trySend(fragmentManager.fragments.toList())
                }

                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                    trySend(fragmentManager.fragments.toList())
                }

                override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                    trySend(fragmentManager.fragments.toList())
                }
            }
            val backStackListener = FragmentManager.OnBackStackChangedListener {
                trySend(fragmentManager.fragments.toList())
            }
            // Not recursive, so only this manager's own fragments trigger updates, not their child
            // fragments.
            fragmentManager.registerFragmentLifecycleCallbacks(callbacks, false)
            fragmentManager.addOnBackStackChangedListener(backStackListener)
            // Sends the current list at once, so collectors do not have to wait for the first
            // change.
            trySend(fragmentManager.fragments.toList())
            // flatMapLatest cancels this flow when a new State arrives, and the listeners are then
            // removed from the old manager.
            awaitClose {
                fragmentManager.unregisterFragmentLifecycleCallbacks(callbacks)
                fragmentManager.removeOnBackStackChangedListener(backStackListener)
            }
        }
    }.stateIn(this, SharingStarted.Eagerly, emptyList())

/**
 * A fragment [Navigator] for [owner] (an activity or a fragment), showing its fragments in the view
 * with the id [containerId]. It lives on the owner's view model and is reconnected to each new
 * instance of the owner.
 */
fun <O> Navigator(owner: O, containerId: () -> Int): Lazy<Navigator> where O : LifecycleOwner, O : ViewModelStoreOwner {
    val navigator = owner.buildOnViewModel { FragmentNavigator(scope) }
    // Lazy, so reconnect runs on first access, when the owner's activity and fragment manager can
    // be reached; every new owner instance gets its own Lazy and reconnects the shared navigator
    // to itself.
    return lazy {
        navigator.value.also { fragmentNavigator ->
            when (owner) {
                is Fragment -> fragmentNavigator.reconnect(owner.requireActivity(), owner.childFragmentManager, owner, containerId)
                is FragmentActivity -> fragmentNavigator.reconnect(owner, owner.supportFragmentManager, owner, containerId)
                else -> error("Unsupported navigator owner $owner")
            }
        }
    }
}

/**
 * Implements Navigator on one FragmentManager at a time; reconnect must run before any push or
 * pop.
 */
internal class FragmentNavigator(override val scope: CoroutineScope) : Navigator {
    class State(
        override val activity: ComponentActivity,
        override val fragmentManager: FragmentManager,
        override val lifecycleOwner: LifecycleOwner,
        val containerId: () -> Int,
    ) : Navigator.State {
        override var onBackPressedFallback: (() -> Unit)? = null

        /** Pushes made through this state; their transactions may still be pending. */
        var pushCount = 0
    }

    /**
     * Starts disabled; the init collector enables it only when there is something to pop or a
     * fallback exists. With nothing to pop, it hands over to the fallback.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (onBackPressed() == Continue) {
                state.value?.onBackPressedFallback?.invoke()
            }
        }
    }

    override val mutex = ReentrantMutex()

    override val state = MutableStateFlow<State?>(null)

    override val type: NavigatorType
        get() = NavigatorType.FRAGMENT

    override val fragments: StateFlow<List<Fragment>> = scope.fragmentsStateFlow(state)

    /**
     * Reads the count from the manager rather than from the list; the back stack listener makes
     * fragments emit on every stack change, so the count follows both pushes and pops.
     */
    override val backStackEntryCount: StateFlow<Int> =
        fragments.map { state.value?.fragmentManager?.backStackEntryCount ?: 0 }
            .stateIn(scope, SharingStarted.Eagerly, 0)

    /**
     * Fragments pushed without Destination args are left out of this list.
     */
    override val itemsFlow: StateFlow<List<Destination>> =
        fragments.map { list -> list.mapNotNull { it.getOptionalArgs<Destination>() } }
            .stateIn(scope, SharingStarted.Eagerly, emptyList())

    init {
        // For example, with a count of 0 and no fallback the callback is turned off, so the
        // dispatcher passes back presses on to other callbacks or the activity.
        backStackEntryCount.onEach { backPressedCallback.isEnabled = it > 0 || state.value?.onBackPressedFallback != null }.launchIn(scope)
    }

    fun reconnect(activity: ComponentActivity, fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner, containerId: () -> Int) {
        state.value = State(activity, fragmentManager, lifecycleOwner, containerId)
        // Tied to lifecycleOwner, so the dispatcher drops the callback when that owner is
        // destroyed and the same object can be added again on the next reconnect.
        activity.onBackPressedDispatcher.addCallback(lifecycleOwner, backPressedCallback)
    }

    private fun isReady() =
        state.value?.lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true

    override suspend fun awaitReady() {
        if (isReady()) return
        // mapLatest restarts the wait if a new State arrives before the old owner starts; first
        // returns once a state's owner reaches started.
        state.filterNotNull().mapLatest { it.lifecycleOwner.waitForStarted() }.first()
    }

    private fun currentState(): State = checkNotNull(state.value) { "Navigator is not connected" }

    /**
     * An unconnected navigator also counts as empty.
     */
    override fun isEmpty(): Boolean = state.value?.fragmentManager?.let {
        it.backStackEntryCount == 0 && it.fragments.isEmpty()
    } ?: true

    /**
     * Compose destinations are first wrapped in a hosting fragment by toFragmentDestination.
     */
    override fun push(nav: Destination, suppressAddToBackstack: Boolean, allowBack: Boolean) =
        push(nav.toFragmentDestination().build(), suppressAddToBackstack, allowBack)

    override fun push(fragment: Fragment, suppressAddToBackstack: Boolean, allowBack: Boolean) {
        val current = currentState()
        fragment.arguments = (fragment.arguments ?: Bundle()).apply { putBoolean(ALLOW_BACK_KEY, allowBack) }
        val fragmentManager = current.fragmentManager
        // The first screen has nothing to go back to, so it is not put on the back stack; a sheet or overlay always
        // lies over the host's own screen, so it is (its pop and popOverlays close it).
        val addToBackStack = !suppressAddToBackstack && (fragmentManager.fragments.isNotEmpty() || current.pushCount > 0 ||
            fragment is SheetPaneNavigation || fragment is OverlayNavigation)
        // Counted before the transaction runs, because commit is asynchronous: when A and then B
        // are pushed in the same frame, fragments is still empty for B, but pushCount 1 still puts
        // B on the back stack.
        current.pushCount++
        val tag = UUID.randomUUID().toString()
        fragmentManager.commit {
            // Dialogs show in their own window; sheets and overlays leave the screen below them in place.
            if (fragment is DialogFragment) {
                // Added without a container, since a dialog fragment draws in its own window.
                add(fragment, tag)
            } else if (fragment is SheetPaneNavigation || fragment is OverlayNavigation) {
                (fragment as? SheetPaneNavigation)?.animateNavigation(this, fragment)
                add(current.containerId(), fragment, tag)
            } else {
                replace(current.containerId(), fragment, tag)
            }
            if (addToBackStack) addToBackStack(tag)
        }
    }

    /**
     * Abort tells the caller that the back press was consumed.
     */
    override fun onBackPressed(): Abortable = if (pop()) Abort else Continue

    override fun pop(animated: Boolean): Boolean {
        val fragmentManager = state.value?.fragmentManager ?: return false
        if (fragmentManager.backStackEntryCount == 0) return false
        // Asynchronous: true means a pop was queued, not that it has already happened.
        fragmentManager.popBackStack()
        return true
    }

    /** The back stack entries from the top down, each with the fragment it added. */
    private fun entriesFromTop(): List<Pair<String?, Fragment?>> {
        val fragmentManager = currentState().fragmentManager
        // Runs pending pushes first, so that entries queued but not yet committed are part of the
        // list.
        fragmentManager.executePendingTransactions()
        // Top first, e.g. a stack A, B, C gives indices 2, 1, 0, so the list is C, B, A.
        return (fragmentManager.backStackEntryCount - 1 downTo 0).map { index ->
            val name = fragmentManager.getBackStackEntryAt(index).name
            name to fragmentManager.findFragmentByTag(name)
        }
    }

    override fun popUntil(includeMatch: Boolean, deep: Boolean, predicate: (Any) -> Boolean): Boolean {
        val entries = entriesFromTop()
        // The predicate sees the fragment itself and also, if it has one, its Destination args.
        val matchIndex = entries.indexOfFirst { (_, fragment) ->
            fragment != null && (predicate(fragment) || fragment.getOptionalArgs<Destination>()?.let(predicate) == true)
        }
        if (matchIndex < 0) return false
        // With entries C, B, A and B matching at index 1: without includeMatch the count is 1, so
        // C is popped; with includeMatch the count is 2, so B and C are popped.
        val popCount = if (includeMatch) matchIndex + 1 else matchIndex
        // The match is the top entry and includeMatch is false, so nothing is popped and false is
        // returned.
        if (popCount == 0) return false
        // Immediate, so the stack has already changed when this returns.
        currentState().fragmentManager.popBackStackImmediate(
            entries[popCount - 1].first,
            FragmentManager.POP_BACK_STACK_INCLUSIVE,
        )
        return true
    }

    override fun <T> popUntilFound(includeMatch: Boolean, predicate: (Any) -> T): T {
        var found: T? = null
        // The predicate's non-null result is captured here, because popUntil only reports whether
        // a match was found.
        popUntil(includeMatch) { item -> predicate(item)?.also { found = it } != null }
        if (found == null) {
            // The match may be the first screen, which is not on the back stack: everything above it is popped.
            found = currentState().fragmentManager.fragments.asReversed().firstNotNullOfOrNull { predicate(it) }
            if (found != null) popAll()
        }
        @Suppress("UNCHECKED_CAST")
        return found as T
    }

    override fun popUntil(cls: KClass<out Fragment>, includeMatch: Boolean) {
        popUntil(includeMatch) { cls.isInstance(it) }
    }

    override fun popUntil(destination: Destination, includeMatch: Boolean) {
        popUntil(includeMatch) { it == destination }
    }

    /**
     * Closes only the sheets and overlays stacked on top, in one pop.
     */
    override fun popOverlays(): Boolean {
        val entries = entriesFromTop()
        // takeWhile stops at the first normal screen: for a top-down stack of Sheet, Overlay,
        // Screen, Sheet only the first two are popped.
        val overlays = entries.takeWhile { (_, fragment) -> fragment is SheetPaneNavigation || fragment is OverlayNavigation }
        if (overlays.isEmpty()) return false
        currentState().fragmentManager.popBackStack(overlays.last().first, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        return true
    }

    override fun popAll(immediate: Boolean) {
        val fragmentManager = state.value?.fragmentManager ?: return
        if (fragmentManager.backStackEntryCount == 0) return
        // Popping inclusively from the bottom entry empties the back stack; the first screen,
        // which was never on it, stays.
        val first = fragmentManager.getBackStackEntryAt(0).id
        if (immediate) {
            fragmentManager.popBackStackImmediate(first, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            fragmentManager.popBackStack(first, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun clear() {
        val current = state.value ?: return
        val fragmentManager = current.fragmentManager
        // The first screen is not on the back stack, so it is removed in a separate commit after
        // the pops.
        popAll(immediate = true)
        fragmentManager.commit { fragmentManager.fragments.forEach { remove(it) } }
        fragmentManager.executePendingTransactions()
        // Reset so the next push is again treated as a first screen and kept off the back stack.
        current.pushCount = 0
    }

    override fun setOnBackPressedFallback(block: () -> Unit) {
        val current = state.value ?: return
        current.onBackPressedFallback = block
        // Enabled directly, because the init collector reacts only to changes in the back stack
        // count.
        backPressedCallback.isEnabled = true
    }
}
