package com.ibm.health.container.ega

import android.app.Application
import androidx.lifecycle.LifecycleOwner

import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.engine.IBMHealthEngine

import io.reactivex.Single

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Class used to wrap and delegate access to dependencies.
 *
 * @param config The [HealthContainerConfig] used to set up the container SDK.
 */
internal class EgaHealthContainerDependencies(private val config: HealthContainerConfig) {

    val application: Application by lazy { config.application }

    /**
     * Main-thread scope that lives as long as this object and is handed to the engine.
     */
    val scope = MainScope()
    /**
     * Built on first access, so the application is read only then.
     */
    val healthEngineConfig: EgaContainerHealthEngineConfig by lazy { EgaContainerHealthEngineConfig(application, config) }
    internal val embeddedModule: EmbeddedModule by lazy {
        config.embeddedModule()
    }

    /**
     * Instance of the [IBMHealthEngine], used for the container internally.
     */
    internal val healthEngine: IBMHealthEngine by lazy {
        // fromCallable defers the data-request check until subscription and runs it again on every
        // subscription.
        IBMHealthEngine(scope = scope,
            application = application,
            config = healthEngineConfig,
            embeddedModule = embeddedModule, isDataImportAllowed = Single.fromCallable { EgaFeatureConfigProvider.checkIfDataRequestActivated() },
            null)
    }
}

private lateinit var _egaHealthContainerDeps: EgaHealthContainerDependencies

/**
 * Reading this before the first assignment throws, because the backing field is lateinit.
 */
internal var egaHealthContainerDeps: EgaHealthContainerDependencies
    get() = _egaHealthContainerDeps
    set(value) {
        // Cancel the scope of the replaced dependencies before swapping them out
        if (::_egaHealthContainerDeps.isInitialized) {
            _egaHealthContainerDeps.scope.cancel()
        }
        _egaHealthContainerDeps = value
    }

internal val LifecycleOwner.combinedHealthContainerDeps: EgaHealthContainerDependencies
    get() {
        return egaHealthContainerDeps
    }
