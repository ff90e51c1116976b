package com.ibm.health.ega.ui

/**
 * Everything [EgaModule] is built from: the integrator's [EgaConfig], the [EgaIntegration] and
 * whether consents are handled without showing them.
 */
interface FullEgaConfig {
    val handleConsentsSilently: Boolean
    val config: EgaConfig
    val integration: EgaIntegration
}
