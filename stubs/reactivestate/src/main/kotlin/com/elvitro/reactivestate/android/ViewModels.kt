// Stand-in for the absent reactive state library (com.elvitro.reactivestate), written from its callers in this project.
package com.elvitro.reactivestate.android

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.elvitro.reactivestate.ErrorEvents
import com.elvitro.reactivestate.MutableValueFlow
import com.elvitro.reactivestate.NamespacedStateFlowStore
import com.elvitro.reactivestate.ReactiveState
import com.elvitro.reactivestate.StateFlowStore
import com.elvitro.reactivestate.handleEvents
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** What a builder of [buildOnViewModel] gets: the view model's scope and its saved-state store. */
class BuildOnViewModelContext(val scope: CoroutineScope, val stateFlowStore: StateFlowStore)

/**
 * The view model that hosts the objects built with [buildOnViewModel], one per class in [registry], so they survive
 * configuration changes; [stateFlowStore] keeps their state in saved state.
 */
class WrapperViewModel(val stateFlowStore: StateFlowStore) : ViewModel() {
    val registry: MutableMap<KClass<*>, Any?> = mutableMapOf()
}

/** A [StateFlowStore] in a [SavedStateHandle], so its values are restored after the process is recreated. */
class SavedStateHandleStore(private val savedStateHandle: SavedStateHandle) : StateFlowStore {
    private val flows = mutableMapOf<String, MutableValueFlow<*>>()

    @Suppress("UNCHECKED_CAST")
    override fun <T> getData(key: String, default: T): MutableValueFlow<T> =
        synchronized(flows) {
            flows.getOrPut(key) {
                val value = if (savedStateHandle.contains(key)) savedStateHandle.get<T>(key) as T else default
                MutableValueFlow(value) { savedStateHandle[key] = it }
            } as MutableValueFlow<T>
        }
}

private object WrapperViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        WrapperViewModel(SavedStateHandleStore(extras.createSavedStateHandle())) as T
}

@PublishedApi
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> ViewModelStoreOwner.buildOnViewModel(klass: KClass<T>, provider: BuildOnViewModelContext.() -> T): Lazy<T> =
    lazy {
        val extras = (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        val wrapper = ViewModelProvider(viewModelStore, WrapperViewModelFactory, extras)[WrapperViewModel::class.java]
        wrapper.registry.getOrPut(klass) {
            val namespace = klass.qualifiedName ?: throw IllegalArgumentException("The class must have a qualifiedName")
            BuildOnViewModelContext(wrapper.viewModelScope, NamespacedStateFlowStore(wrapper.stateFlowStore, namespace)).provider()
        } as T
    }

/** Builds (once per class) an object that lives on this owner's view model, with saved state. */
inline fun <reified T : Any> ViewModelStoreOwner.buildOnViewModel(noinline provider: BuildOnViewModelContext.() -> T): Lazy<T> =
    buildOnViewModel(T::class, provider)

@PublishedApi
@Suppress("UNCHECKED_CAST")
internal fun <VM : ReactiveState<E>, E : ErrorEvents> LifecycleOwner.handleEventsOf(viewModel: Lazy<VM>): Lazy<VM> {
    // The owner is the events handler; events wait while it is stopped.
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.value.eventNotifier.handleEvents(this@handleEventsOf as E)
        }
    }
    return viewModel
}

/** A [ReactiveState] on this fragment's view model, whose events this fragment (an [E]) handles while started. */
inline fun <reified VM : ReactiveState<E>, E : ErrorEvents> Fragment.reactiveState(
    noinline provider: BuildOnViewModelContext.() -> VM,
): Lazy<VM> = handleEventsOf(buildOnViewModel(VM::class, provider))

/** A [ReactiveState] on this activity's view model, whose events this activity (an [E]) handles while started. */
inline fun <reified VM : ReactiveState<E>, E : ErrorEvents> ComponentActivity.reactiveState(
    noinline provider: BuildOnViewModelContext.() -> VM,
): Lazy<VM> = handleEventsOf(buildOnViewModel(VM::class, provider))
