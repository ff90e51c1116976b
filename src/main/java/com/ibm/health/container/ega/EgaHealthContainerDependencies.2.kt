package com.ibm.health.container.ega

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.cancel

private lateinit var _egaHealthContainerDeps: EgaHealthContainerDependencies

/**
 * Reading this before the first assignment throws, because the backing field is lateinit.
 */
var egaHealthContainerDeps: EgaHealthContainerDependencies
    get() = _egaHealthContainerDeps
    set(value) {
        // Cancel the scope of the replaced dependencies before swapping them out
        if (::_egaHealthContainerDeps.isInitialized) {
            _egaHealthContainerDeps.scope.cancel()
        }
        _egaHealthContainerDeps = value
    }

val LifecycleOwner.combinedHealthContainerDeps: EgaHealthContainerDependencies
    get() {
        return egaHealthContainerDeps
    }
