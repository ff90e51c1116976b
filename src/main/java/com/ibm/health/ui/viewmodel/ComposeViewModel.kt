/*
 * Gets a ReactiveState object kept inside a WrapperViewModel for a given ViewModelStoreOwner, then
 * links its loading counter to a loading dialog and sends its event notifier to an ErrorEvents
 * handler. The two inline entry points choose the owner and the events handler, either the
 * receiver or the hosting activity, and pass them to the non-inline buildReactiveState. That
 * function gets or creates the WrapperViewModel through a saved-state factory. buildOnViewModel
 * then reuses the instance registered for the class, or builds one with the wrapper's scope and a
 * namespaced store.
 */
package com.ibm.health.ui.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elvitro.reactivestate.ErrorEvents
import com.elvitro.reactivestate.NamespacedStateFlowStore
import com.elvitro.reactivestate.ReactiveState
import com.elvitro.reactivestate.android.BuildOnViewModelContext
import com.elvitro.reactivestate.android.SavedStateHandleStore
import com.elvitro.reactivestate.android.WrapperViewModel
import com.elvitro.reactivestate.handleEvents
import com.ibm.health.ui.compose.utils.LocalFragmentManager
import com.ibm.health.ui.dialog.HuiLoadingDialogManager
import com.ibm.health.ui.util.getActivity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The receiver itself becomes the events handler. The owner defaults to the nearest one in the
 * composition and fails with the given message if there is none.
 */
@Composable
inline fun <T : ErrorEvents, reified VM : ReactiveState<T>> T.buildReactiveState(
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
    noinline observeLoadingEffect: @Composable (VM) -> Unit = { viewModel -> ObserveLoading(viewModel) },
    noinline provider: BuildOnViewModelContext.() -> VM,
): VM =
    buildReactiveState(
        VM::class,
        { this },
        viewModelStoreOwner,
        key,
        { observeLoadingEffect(it) },
        provider,
    )

/**
 * State lives in the activity's store, so every composable in that activity asking for the same VM
 * class and key gets the same instance. The cast fails if the context's activity is not an
 * AppCompatActivity.
 */
@Composable
inline fun <reified T : ErrorEvents, reified VM : ReactiveState<T>> buildSharedReactiveState(
    key: String? = null,
    noinline observeLoadingEffect: @Composable (VM) -> Unit = { viewModel -> ObserveLoading(viewModel) },
    noinline provider: BuildOnViewModelContext.() -> VM,
): VM {
    // The hosting activity acts both as the ViewModelStoreOwner and as the events handler.
    val owner = LocalContext.current.getActivity() as AppCompatActivity
    // T is reified here, so the cast to T is checked when the handler is first requested and
    // throws if the activity does not implement T.
    return buildReactiveState(
        VM::class,
        { owner as T },
        owner,
        key,
        { observeLoadingEffect(it) },
        provider,
    )
}

@Composable
fun <T : ErrorEvents, VM : ReactiveState<T>> buildReactiveState(
    stateClass: KClass<VM>,
    eventsReceiver: (VM) -> T,
    viewModelStoreOwner: ViewModelStoreOwner,
    key: String? = null,
    observeLoadingEffect: @Composable (VM) -> Unit = {},
    provider: BuildOnViewModelContext.() -> VM,
): VM {
    val savedStateRegistryOwner = LocalSavedStateRegistryOwner.current
    // viewModel() returns the existing wrapper for this owner and key and calls the factory only
    // on the first request.
    val viewModel = viewModel(
        WrapperViewModel::class.java,
        viewModelStoreOwner,
        key,
        factory = object : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, null) {
            override fun <RealViewModel : ViewModel> create(
                key: String,
                modelClass: Class<RealViewModel>,
                handle: SavedStateHandle
            ): RealViewModel {
                @Suppress("UNCHECKED_CAST")
                return WrapperViewModel(SavedStateHandleStore(handle)) as RealViewModel
            }
        }
    ).buildOnViewModel(
        stateClass,
        {
            @Suppress("UNCHECKED_CAST")
            it as? VM
        },
        remember(provider) { { provider(this) } },
    )
    observeLoadingEffect(viewModel)

    // Keyed on the instance, so the handler is recomputed only when a different view model comes
    // back.
    val eventsHandler = remember(viewModel) { eventsReceiver(viewModel) }
    // Collection restarts when the handler or notifier changes and is cancelled when this leaves
    // the composition.
    LaunchedEffect(eventsHandler, viewModel.eventNotifier) {
        viewModel.eventNotifier.handleEvents(eventsHandler)
    }

    return viewModel
}

@Composable
fun <T : ErrorEvents> ObserveLoading(reactiveState: ReactiveState<T>) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val fragmentManager = LocalFragmentManager.current
    // Created once and reused across recompositions.
    val loadingDialogManager = remember {
        HuiLoadingDialogManager(lifecycleOwner, fragmentManager)
    }
    val coroutineScope = rememberCoroutineScope()

    // The flow is collected in the composable's scope, so it stops when the composable leaves the
    // composition.
    DisposableEffect(reactiveState) {
        reactiveState.loading
            .onEach {
                // The count is compared against zero, so two pending operations give 2 and show
                // the dialog. Only a count of 0 hides it.
                loadingDialogManager.setLoading(it > 0)
            }
            .launchIn(coroutineScope)

        onDispose {
            // Hides the dialog when the effect ends, so it does not stay on screen after disposal.
            loadingDialogManager.setLoading(false)
        }
    }
}

/** Returns the instance registered for [klass] on this wrapper, creating and registering it if missing. */
fun <T : Any> WrapperViewModel.buildOnViewModel(
    klass: KClass<T>,
    caster: (Any?) -> T?,
    provider: BuildOnViewModelContext.() -> T,
): T {
    // An empty registry slot yields null here, which leads to creation below.
    var viewModel = caster.invoke(registry.get(klass))
    if (viewModel == null) {
        val stateFlowStore = stateFlowStore
        // The store is namespaced by the class's qualified name, so separate state classes do not
        // share keys. Local or anonymous classes have no qualified name and throw.
        viewModel = provider(
            BuildOnViewModelContext(
                viewModelScope,
                NamespacedStateFlowStore(
                    stateFlowStore,
                    (klass.qualifiedName
                        ?: throw IllegalArgumentException("The class must have a qualifiedName"))
                )
            )
        )
    }
    // Runs on both paths, so an existing instance is simply registered again.
    registry.put(klass, viewModel)
    return viewModel
}
