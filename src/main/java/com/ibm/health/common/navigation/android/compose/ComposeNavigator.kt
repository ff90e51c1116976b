/*
 * Keeps a Voyager-based navigation stack for one activity, in which each root screen can carry its
 * own bottom-sheet and overlay layers, and exposes it through the shared Navigator interface.
 * Every change goes through navigate on a MutableStateFlow of NavigatorState; the root and
 * bottom-sheet flows are debounced before the UI reads them. items flattens the root screens and
 * their layers into Destinations, and derived flows watch all layers so the back-stack count stays
 * current. reconnect must run for each new activity instance: it sets the state that the ready
 * checks wait for and moves the back callback onto that activity's dispatcher.
 */
package com.ibm.health.common.navigation.android.compose

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.stack.StackEvent
import com.elvitro.reactivestate.Resolver
import com.elvitro.reactivestate.android.buildOnViewModel
import com.elvitro.reactivestate.derived
import com.elvitro.reactivestate.get
import com.ibm.health.common.android.utils.waitForStarted
import com.ibm.health.common.annotations.Abort
import com.ibm.health.common.annotations.Abortable
import com.ibm.health.common.annotations.Continue
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.ComposeBottomSheetNav
import com.ibm.health.common.navigation.android.ComposeDestination
import com.ibm.health.common.navigation.android.Destination
import com.ibm.health.common.navigation.android.FragmentDestination
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.navigation.android.NavigatorType
import com.ibm.health.common.navigation.android.OverlayScreen
import com.ibm.health.common.navigation.android.compose.bottomsheet.HiddenBottomSheetScreen
import com.ibm.health.common.navigation.android.compose.navigator.NavigationEvents
import com.ibm.health.common.navigation.android.compose.navigator.NavigatorState
import com.ibm.health.common.navigation.android.compose.navigator.navigate
import com.ibm.health.common.navigation.android.fragmentsStateFlow
import com.ibm.health.common.navigation.android.toComposeDestination
import com.ibm.health.common.utils.ReentrantMutex
import kotlin.reflect.KClass
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ComposeNavigator(override val scope: CoroutineScope) : Navigator {
  class State(
    override val activity: ComponentActivity,
    override val fragmentManager: FragmentManager,
    override val lifecycleOwner: LifecycleOwner
  ) : Navigator.State {
    override var onBackPressedFallback: (() -> Unit)? = null
  }

  private companion object {
    private val NAVIGATION_DEBOUNCE = 5.milliseconds
  }

  /**
   * Enabled only while the back stack holds entries. If nothing could be popped, the back press
   * goes to the fallback registered for the current state.
   */
  private val backPressedCallback =
    object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        if (onBackPressed() == Continue) {
          state.value?.onBackPressedFallback?.invoke()
        }
      }
    }

  private val _navigatorState: MutableStateFlow<NavigatorState> =
    MutableStateFlow(NavigatorState(listOf(), StackEvent.Idle))

  /**
   * Calls to navigate that come within 5 ms of each other reach observers as one final state. For
   * example, a pop followed at once by a push produces a single emission.
   */
  internal val navigatorState: StateFlow<NavigatorState> =
    _navigatorState
      .debounce(NAVIGATION_DEBOUNCE)
      .stateIn(scope, SharingStarted.Eagerly, _navigatorState.value)

  /**
   * Holds the bottom-sheet and overlay layers for each root screen, keyed by the screen instance.
   * Entries are created on demand and dropped in init once their screen leaves the root stack.
   */
  private val internalRouteNavigators = LinkedHashMap<Screen, InternalScreenNavigators>()

  override val mutex = ReentrantMutex()

  override val state = MutableStateFlow<State?>(null)

  override val fragments: StateFlow<List<Fragment>> = scope.fragmentsStateFlow(state)

  /**
   * Recomputed whenever the root stack or any screen's bottom-sheet or overlay layer changes,
   * because observeItems subscribes to all of them.
   */
  override val backStackEntryCount: StateFlow<Int> =
    derived {
      observeItems()
      items.size
    }

  override val activity: ComponentActivity
    get() = super.activity

  override val fragmentManager: FragmentManager
    get() = super.fragmentManager

  override val type: NavigatorType
    get() = NavigatorType.COMPOSE

  override val lifecycleOwner: LifecycleOwner
    get() = super.lifecycleOwner

  override val itemsFlow: StateFlow<List<Destination>> = derived {
    observeItems()

    items
  }

  /**
   * Lists destinations in back-stack order: each root screen, then its bottom sheets, then its
   * overlays. For example, roots [A, B] where B's sheet layer is [hidden placeholder, S] yield [A,
   * B, S], because screens that are not VoyagerScreen are filtered out.
   */
  val items: List<Destination>
    get() =
      _navigatorState.value.screens.flatMap { screen ->
        val navigators = internalRouteNavigators[screen]
        // Collect non-modal first
        listOfNotNull(screen.toDestination()) +
          // Then collect bottom sheets
          navigators?._bottomSheetNavigatorState?.value?.screens?.destinations().orEmpty() +
          //  Then collect overlays last
          navigators?.overlayNavigatorState?.value?.screens?.destinations().orEmpty()
      }

  init {
    // Cancels the layer job of each screen that is no longer on the root stack, so its debounced
    // bottom-sheet flow stops collecting.
    _navigatorState
      .onEach { navigatorState ->
        val dropped = internalRouteNavigators.keys.filter { !navigatorState.screens.contains(it) }
        dropped.forEach { internalRouteNavigators.remove(it)?.cancel() }
      }
      .launchIn(scope)

    backStackEntryCount
      .onEach { backPressedCallback.isEnabled = it > 0 }
      .launchIn(scope)
  }

  // Observe all state changes at all layers, so when parent or child changes, anything that
  // observes this will be notified of changes.
  private fun Resolver.observeItems() {
    get(_navigatorState).screens.forEach {
      // Calling navigatorStateForScreen here also creates missing layer entries, so every root
      // screen has navigators as soon as anything observes the items.
      val navigators = navigatorStateForScreen(it)
      get(navigators._bottomSheetNavigatorState)
      get(navigators.overlayNavigatorState)
    }
  }

  /**
   * Swaps the top root screen without touching any bottom-sheet or overlay layer.
   */
  fun replace(destination: Destination) {
    _navigatorState.navigate {
      replace(VoyagerScreen(composeDestination = destination.toComposeDestination(), true))
    }
  }

  /**
   * Reconnects the Navigator object to the current instance of navigation state to be used.
   *
   * @param fragmentManager [FragmentManager] that is currently being used by client.
   */
  internal fun reconnect(
    activity: ComponentActivity,
    fragmentManager: FragmentManager,
    lifecycleOwner: LifecycleOwner
  ) {
    state.value = State(activity, fragmentManager, lifecycleOwner)

    // Removing first keeps the callback registered only once, on the newest activity's dispatcher.
    backPressedCallback.remove()
    activity.onBackPressedDispatcher.addCallback(backPressedCallback)
  }

  internal fun navigatorStateForScreen(screen: Screen): InternalScreenNavigators =
    internalRouteNavigators.getOrPut(screen) { InternalScreenNavigators(scope) }

  override fun setOnBackPressedFallback(block: () -> Unit) {
    state.value?.onBackPressedFallback = block
  }

  private fun List<Screen>?.destinations(): List<Destination> =
    this?.filterIsInstance<VoyagerScreen>()?.mapNotNull { it.toDestination() } ?: listOf()

  private fun Screen.toDestination(): Destination? =
    when (val composeDestination = (this as? VoyagerScreen)?.composeDestination) {
      is FragmentComposeDestination -> composeDestination.fragmentDestination
      is Destination -> composeDestination
      else -> null
    }

  /**
   * Runs the block on the calling thread when the lifecycle is already started. Otherwise it runs
   * later in scope, after awaitReady, with the first non-null state.
   */
  private fun executeWhenReady(block: (State) -> Unit) {
    if (isReady() && state.value != null) {
      block(state.value!!)
    } else {
      scope.launch {
        awaitReady()

        block(state.filterNotNull().first())
      }
    }
  }

  private fun isReady() =
    state.value?.lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true

  /**
   * mapLatest restarts the wait if a new state arrives through reconnect, so the method resumes
   * only once the latest lifecycle owner has started.
   */
  override suspend fun awaitReady() {
    if (isReady()) return

    // Wait for a state to be set and for its lifecycle to be started.
    state
      .filterNotNull()
      .mapLatest {
        it.lifecycleOwner.waitForStarted()
        it
      }
      .first()
  }

  override fun isEmpty(): Boolean = _navigatorState.value.screens.isEmpty()

  /**
   * Runs asynchronously after awaitReady, so the push is not visible when this call returns. The
   * flags other than allowBack are not used here.
   */
  override fun push(nav: Destination, suppressAddToBackstack: Boolean, allowBack: Boolean) {
    scope.launch {
      awaitReady()

      val navigators = currentNavigators()
      val screen =
        when (nav) {
          is ComposeDestination -> VoyagerScreen(nav, allowBack = allowBack)
          is FragmentDestination ->
            VoyagerScreen(FragmentComposeDestination(nav), allowBack = allowBack)
        }

      // Null only when the root stack is empty, so the first screen goes straight onto the root.
      if (navigators == null) {
        _navigatorState.navigate { push(screen) }
      } else if (nav.unwrap() is ComposeBottomSheetNav) {
        navigators._bottomSheetNavigatorState.navigate {
          // The bottom-sheet layer starts as the hidden placeholder, which is not a VoyagerScreen.
          // The first sheet replaces it; later sheets stack on top.
          if (state.screens.any { it !is VoyagerScreen }) {
            replace(screen)
          } else {
            push(screen)
          }
        }
      } else if (nav.unwrap() is OverlayScreen) {
        navigators.overlayNavigatorState.navigate { push(screen) }
      } else {
        val currentState = _navigatorState.value
        // A root stack that holds only the EmptyRootDestination placeholder is replaced, so the
        // placeholder does not stay under the first real screen.
        if (
          currentState.screens.size == 1 &&
            (currentState.screens.first() as? VoyagerScreen)?.composeDestination is
              EmptyRootDestination
        ) {
          _navigatorState.navigate { replace(screen) }
        } else {
          _navigatorState.navigate { push(screen) }
        }
      }
    }
  }

  private fun currentNavigators() =
    _navigatorState.value.screens.lastOrNull()?.let { navigatorStateForScreen(it) }

  override fun push(fragment: Fragment, suppressAddToBackstack: Boolean, allowBack: Boolean) =
    TODO("Not yet implemented")

  /**
   * Abort tells the back callback that a layer was popped, so the fallback is skipped.
   */
  override fun onBackPressed(): Abortable = if (pop()) Abort else Continue

  override fun <T> popUntilFound(includeMatch: Boolean, predicate: (Any) -> T): T =
    TODO("Not yet implemented")

  override fun popUntil(cls: KClass<out Fragment>, includeMatch: Boolean): Unit =
    TODO("Not yet implemented")

  /**
   * Pops the topmost layer of the top root screen: overlays first, then bottom sheets, then the
   * root stack. Only the root pop can return false, when navigate reports that nothing was popped.
   */
  override fun pop(animated: Boolean): Boolean {
    var hasPopped = false

    val navigators = currentNavigators()

    if (navigators == null) {
      _navigatorState.navigate { hasPopped = pop() }
      return hasPopped
    } else if (navigators.overlayNavigatorState.value.screens.size > 1) {
      navigators.overlayNavigatorState.navigate { pop() }
      return true
    } else {
      val bottomSheetNavigatorScreens = navigators._bottomSheetNavigatorState.value.screens
      // Only pop the bottom sheet layer when it holds a real screen and not just the hidden
      // placeholder.
      if (bottomSheetNavigatorScreens.any { it is VoyagerScreen }) {
        // The last real sheet is replaced with the hidden placeholder, so the layer is never left
        // empty.
        if (bottomSheetNavigatorScreens.size == 1) {
          navigators._bottomSheetNavigatorState.navigate { replace(HiddenBottomSheetScreen()) }
        } else {
          navigators._bottomSheetNavigatorState.navigate { pop() }
        }
        return true
      } else {
        _navigatorState.navigate { hasPopped = pop() }
        return hasPopped
      }
    }
  }

  /**
   * Resets both layers of the top root screen to their base screens. It returns true even when
   * there are no screens.
   */
  override fun popOverlays(): Boolean {
    val navigators = currentNavigators()
    if (navigators != null) {
      navigators.overlayNavigatorState.navigate { replaceAll(EmptyScreen()) }
      navigators._bottomSheetNavigatorState.navigate { replaceAll(HiddenBottomSheetScreen()) }
    }

    return true
  }

  fun popBottomSheets() {
    val navigators = currentNavigators()
    if (navigators != null) {
      navigators._bottomSheetNavigatorState.navigate { replaceAll(HiddenBottomSheetScreen()) }
    }
  }

  /**
   * Walks items from the top and calls pop once for each non-matching entry until the match. For
   * example, items [A, B, C] with a predicate matching A pop twice and return true, and with
   * includeMatch they pop three times. When nothing matches, nothing is popped and it returns
   * false.
   */
  override fun popUntil(includeMatch: Boolean, deep: Boolean, predicate: (Any) -> Boolean): Boolean {
    val backstackArray = items.reversed()

    // Return early, nothing found, nothing popped
    if (backstackArray.none(predicate)) {
      Lumber.d("None of the screens on the back stack matched")
      return false
    }

    var hasPopped = false
    for (currentDestination in backstackArray) {
      // Pop on screens that do not match
      if (!predicate(currentDestination)) {
        pop()
        hasPopped = true
        continue
      }
      // When matching, then choose to pop the match or not and return
      if (includeMatch) {
        pop()
        hasPopped = true
      }
      break
    }
    return hasPopped
  }

  override fun popUntil(destination: Destination, includeMatch: Boolean) =
    executeWhenReady {
      Lumber.d("popUntil($destination, includeMatch=$includeMatch")

      popUntil(includeMatch, false) { it == destination }
    }

  /**
   * popAll only clears the root stack, and the layers of the removed screens are then cancelled by
   * the init collector.
   */
  override fun popAll(immediate: Boolean) = executeWhenReady { _navigatorState.navigate { popAll() } }

  override fun clear() {
    popAll()
  }

  /**
   * Builds the next state from the current value by applying the block's navigation events, then
   * publishes it.
   */
  private fun MutableStateFlow<NavigatorState>.navigate(block: NavigationEvents.() -> Unit) {
    value = value.navigate(block)
  }

  /**
   * Layers owned by one root screen. The job is a child of the navigator scope's job, so
   * cancelling it stops only this screen's debounced flow.
   */
  class InternalScreenNavigators(scope: CoroutineScope) {
    private val job = SupervisorJob(scope.coroutineContext[Job])

    internal val _bottomSheetNavigatorState =
      MutableStateFlow(NavigatorState(listOf(HiddenBottomSheetScreen()), StackEvent.Idle))

    /**
     * Debounced like the root stack. The overlay layer below is a plain flow with no debounce.
     */
    val bottomSheetNavigatorState =
      _bottomSheetNavigatorState
        .debounce(NAVIGATION_DEBOUNCE)
        .stateIn(scope + job, SharingStarted.Eagerly, _bottomSheetNavigatorState.value)
    val overlayNavigatorState =
      MutableStateFlow(NavigatorState(listOf(EmptyScreen()), StackEvent.Idle))

    internal fun cancel() = job.cancel()
  }
}

/**
 * The [ComposeNavigator] of this activity. It lives on the activity's view model and is reconnected
 * to each new instance of the activity.
 */
fun ComponentActivity.ComposeNavigator(): Lazy<ComposeNavigator> {
  val navigator = buildOnViewModel { ComposeNavigator(scope) }
  return lazy {
    // The navigator is reconnected on the first access to the lazy value, which attaches the
    // activity, its fragment manager and its lifecycle.
    navigator.value.also { it.reconnect(this, (this as androidx.fragment.app.FragmentActivity).supportFragmentManager, this) }
  }
}
