/*
 * Defines the EGA container configuration. Apps supply egaConfig, while integration, navigators,
 * tab order and the embedded module default to EGA choices. embeddedModule builds the EGA module
 * from the shared container dependencies and registers it.
 */
package com.ibm.health.container.ega

import com.ibm.health.container.common.BaseHealthContainerConfig
import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.contract.navigation.HealthContractNavigators
import com.ibm.health.contract.tabs.FeatureTab
import com.ibm.health.ega.ui.EgaConfig
import com.ibm.health.ega.ui.EgaFeatureTab
import com.ibm.health.ega.ui.EgaIntegration
import com.ibm.health.ega.ui.EgaModule
import com.ibm.health.ega.ui.FullEgaConfig

interface HealthContainerConfig : BaseHealthContainerConfig<EgaHealthContainerIntegration> {

    /**
     * Every config shares one lazily created default integration unless overridden.
     */
    override val integration: EgaHealthContainerIntegration
        get() = defaultEgaHealthContainerIntegration

    override fun embeddedModule(): EmbeddedModule {
        // Reads egaHealthContainerDeps, so this must run after HealthContainer has assigned it.
        val healthContainerIntegration = egaHealthContainerDeps.healthEngineConfig.healthContainerIntegration

        val egaModule = EgaModule(
            application = application,
            scope = egaHealthContainerDeps.scope,
            fullEgaConfig = object : FullEgaConfig {
                override val handleConsentsSilently: Boolean = false
                override val config: EgaConfig = egaConfig
                override val integration: EgaIntegration = healthContainerIntegration
            },
        )
        EgaModule.init(egaModule)
        return egaModule
    }

    override fun healthContractNavigators(): HealthContractNavigators {
        return EgaHealthContractNavigators()
    }

    override val tabOrdering: List<FeatureTab>
        get() = DEFAULT_TAB_ORDERING

    /**
     * Has no default; each implementation must supply it.
     */
    val egaConfig: EgaConfig

    companion object {

        /**
         * Uses every EgaFeatureTab in declaration order.
         */
        val DEFAULT_TAB_ORDERING: List<FeatureTab> = EgaFeatureTab.values().toList()
    }
}

/**
 * Created on first access and reused afterward; lazy's default mode synchronizes that first
 * creation.
 */
internal val defaultEgaHealthContainerIntegration: DefaultEgaHealthContainerIntegration by lazy {
    DefaultEgaHealthContainerIntegration()
}
