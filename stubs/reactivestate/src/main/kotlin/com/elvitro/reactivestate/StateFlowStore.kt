// Stand-in for the absent reactive state library (com.elvitro.reactivestate), written from its callers in this project.
package com.elvitro.reactivestate

import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty

/** Keeps state flows by key, e.g. so they outlive the process in saved state. */
interface StateFlowStore {
    /** The flow stored under [key], created with [default] if there is none; the same key gives the same flow. */
    fun <T> getData(key: String, default: T): MutableValueFlow<T>
}

/** A property delegate for the flow stored under the property's name. */
fun <T> StateFlowStore.getData(default: T): PropertyDelegateProvider<Any?, ReadOnlyProperty<Any?, MutableValueFlow<T>>> =
    PropertyDelegateProvider { _, property ->
        val flow = getData(property.name, default)
        ReadOnlyProperty { _, _ -> flow }
    }

/** Stores its flows in [store] under keys starting with [namespace]. */
class NamespacedStateFlowStore(private val store: StateFlowStore, private val namespace: String) : StateFlowStore {
    override fun <T> getData(key: String, default: T): MutableValueFlow<T> = store.getData(namespace + key, default)
}
