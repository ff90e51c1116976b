/*
 * Sets up the EGA container once through init, which checks resources, builds dependencies and
 * configures the health engine. start then runs the engine's login and fails if init never ran.
 */
package com.ibm.health.container.ega

import androidx.appcompat.app.AppCompatActivity
import com.ibm.health.common.android.utils.ResourceProvider
import com.ibm.health.common.android.utils.androidDeps
import com.ibm.health.common.android.utils.initAndroidDepsIfNeeded
import com.ibm.health.contract.HealthEngine
import com.ibm.health.contract.contractDeps
import com.ibm.health.ui.R

class HealthContainer private constructor(
    config: HealthContainerConfig,
    resourceProvider: ResourceProvider = androidDeps.resourceProvider,
) {

    init {
        // Fails fast when the app left the placeholder authority unchanged, before any dependency
        // is built.
        check(resourceProvider.getString(R.string.ega_fileprovider_authority) != "must.override") {
            "You have to define a custom ega_fileprovider_authority."
        }

        // Assigned first because the lines below, and HealthContainerConfig.embeddedModule, read
        // egaHealthContainerDeps.
        egaHealthContainerDeps = EgaHealthContainerDependencies(config)
        HealthEngine.instance = egaHealthContainerDeps.healthEngine
        egaHealthContainerDeps.embeddedModule.init()

        with(contractDeps.healthEngine) {
            configure()
        }
    }

    private fun start(activity: AppCompatActivity, requestCode: Int = 0) {
        with(contractDeps.healthEngine) {
            login(activity, requestCode)
        }
    }

    companion object {

        private var healthContainer: HealthContainer? = null

        /**
         * Calling init again replaces the instance and reruns the whole setup.
         */
        fun init(config: HealthContainerConfig) {
            initAndroidDepsIfNeeded(config.application)
            healthContainer = HealthContainer(config)
        }

        fun start(activity: AppCompatActivity, requestCode: Int = 0) {
            getInstance().start(activity, requestCode)
        }

        /**
         * Throws IllegalStateException until init has run.
         */
        private fun getInstance(): HealthContainer {
            return healthContainer
                ?: error("HealthContainer not initialized")
        }
    }
}
