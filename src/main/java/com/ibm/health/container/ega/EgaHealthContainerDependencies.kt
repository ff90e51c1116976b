package com.ibm.health.container.ega

import android.app.Application

import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.engine.IBMHealthEngine

import io.reactivex.Single

import kotlinx.coroutines.MainScope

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
            featuresConfig = healthEngineConfig,
            embeddedModule = embeddedModule, isDataRequestActivatedSingle = Single.fromCallable { EgaFeatureConfigProvider.checkIfDataRequestActivated() },
            null)
    }
}
