/*
 * Holds one global dependencies holder and exposes it on every LifecycleOwner.
 */
package com.ibm.health.engine

import androidx.lifecycle.LifecycleOwner

internal lateinit var engineDeps: HealthEngineDependencies
/**
 * The fully qualified name avoids resolving to this extension itself.
 */
internal val LifecycleOwner.engineDeps: HealthEngineDependencies
    get() = com.ibm.health.engine.engineDeps
