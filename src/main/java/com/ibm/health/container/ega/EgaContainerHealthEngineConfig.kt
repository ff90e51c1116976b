/*
 * Gives the engine configuration built on BaseContainerHealthEngineConfig its EGA-specific legal,
 * support and session-manager modules, plus an error handler. Each module is built lazily from
 * getEgaDeps() on first access, and the terms interactor and insurance checker are created once
 * and shared by the modules that use them.
 */
package com.ibm.health.container.ega

import android.content.Context

import com.ibm.ega.android.profile.EgaTermsInteractor
import com.ibm.health.container.common.BaseContainerHealthEngineConfig
import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.contract.sessionmanager.SessionManagerModule
import com.ibm.health.ega.ui.common.errorhandling.EgaErrorHandler
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.settings.information.EgaLegalModule
import com.ibm.health.ega.ui.settings.information.EgaSupportModule

/**
 * Extension of [BaseContainerHealthEngineConfig] providing EGA specific implementations for some modules.
 *
 * @param context The context of the application.
 */
internal class EgaContainerHealthEngineConfig(
    context: Context,
    override val config: HealthContainerConfig
) : BaseContainerHealthEngineConfig<EgaHealthContainerIntegration>(context) {

    private val termsInteractor: EgaTermsInteractor by lazy { getEgaDeps().profile.termsInteractor() }
    private val insuranceChecker: InsuranceChecker by lazy { getEgaDeps().insuranceChecker() }

    override val legalModule: EgaLegalModule by lazy {
        // Reads the same identity-provider tag that DefaultEgaHealthContainerIntegration exposes
        // as insuranceProvider.
        EgaLegalModule(getEgaDeps().egaConfigProvider.config.egaOAuthClientConfig.identityProviderTag, insuranceChecker)
    }
    override val sessionManagerModule: SessionManagerModule by lazy { getEgaDeps().egaSessionManagerModule }
    /**
     * textRepository comes from the base class and is read only when supportModule is first
     * accessed.
     */
    override val supportModule: EgaSupportModule by lazy { EgaSupportModule(termsInteractor, textRepository) }
    /**
     * Assigned eagerly, unlike the lazy modules, because EgaErrorHandler is referenced as a
     * singleton object rather than constructed.
     */
    override val primaryCriticalErrorHandler: EgaErrorHandler = EgaErrorHandler
}
