/*
 * Supplies the EGA container with its modules and backend clients, building each from the shared
 * dependency graph returned by getEgaDeps(). Most factory methods create a new object on every
 * call, while baseDomain, insuranceProvider and the two Right-of-Access services are resolved
 * lazily once and then kept for the life of the instance. Backend hosts are formed by putting a
 * service prefix before baseDomain, so a baseDomain of b gives "forced-update-backend.b". Calls
 * for the logged-in user take the session client, and static or consent-text content takes the
 * no-session client. All other EgaIntegration members are delegated to ibmEgaIntegration.
 */
package com.ibm.health.container.ega

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.oidc.ReAuthHandler
import com.ibm.health.common.oidc.SessionDelegate
import com.ibm.health.container.ega.consent.EgaCoreAgreementScreenFlow
import com.ibm.health.container.ega.consent.EgaRepresentativeAgreementScreenFlow
import com.ibm.health.contract.AccessOfInformationModule
import com.ibm.health.contract.ConsentManagementRepository
import com.ibm.health.contract.ConsentTextRepository
import com.ibm.health.contract.ForcedUpdateService
import com.ibm.health.contract.ResetHandler
import com.ibm.health.contract.TerminationModule
import com.ibm.health.contract.dataexport.DataExportModule
import com.ibm.health.contract.navigation.CoreAgreementScreenFlow
import com.ibm.health.contract.navigation.RepresentativeAgreementScreenFlow
import com.ibm.health.ega.ui.EgaIntegration
import com.ibm.health.ega.ui.IbmEgaIntegration
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.login.EgaLoginPreparationFlow
import com.ibm.health.ega.ui.login.EgaResetHandler
import com.ibm.health.ega.ui.settings.EgaAccessOfInformationModule
import com.ibm.health.ega.ui.settings.EgaRightOfAccessExtractor
import com.ibm.health.ega.ui.settings.EgaTerminationModule
import com.ibm.health.ega.ui.settings.dataexport.EgaDataExportModule
import com.ibm.health.engine.consents.ConsentManagementRepositoryImpl
import com.ibm.health.engine.consents.TextRepositoryImpl
import com.ibm.health.engine.licenses.ForcedUpdateServiceImpl
import com.ibm.health.engine.settings.EngineAccessOfInformationModule
import com.ibm.health.engine.settings.RightOfAccessOverviewService
import com.ibm.health.engine.settings.RightOfAccessService
import com.ibm.health.ui.config.huiDeps

/**
 * Default [EgaHealthContainerIntegration], which provides functionality for handling the Right of Access, combining the
 * default [EgaIntegration] with Right-of-Access dependencies.
 */
open class DefaultEgaHealthContainerIntegration(
    val ibmEgaIntegration: IbmEgaIntegration = IbmEgaIntegration()
) : EgaHealthContainerIntegration,
    EgaIntegration by ibmEgaIntegration {

    /**
     * The domain name that is used for the Health services.
     */
    val baseDomain: String by lazy { getEgaDeps().egaConfigProvider.config.environment.baseDomain }

    /**
     * The name of the IDP the user is logging in for this integration.
     */
    val insuranceProvider: String by lazy {
        // Read once on first access, and textRepository passes this tag to TextRepositoryImpl as
        // its insuranceProvider.
        getEgaDeps().egaConfigProvider.config.egaOAuthClientConfig.identityProviderTag
    }

    /**
     * Created once per integration and shared by every module that accessOfInformationModule
     * returns, so repeated calls reuse one service object.
     */
    private val rightOfAccessService: RightOfAccessService by lazy {
        // Takes the session client, unlike the overview service below, with a host of
        // "right-of-access-backend." followed by baseDomain.
        RightOfAccessService(
            httpClient = getEgaDeps().sessionClient,
            host = "right-of-access-backend.$baseDomain"
        )
    }

    /**
     * Also shared across all access-of-information modules, but it uses the no-session client
     * against the static-content host.
     */
    private val rightOfAccessOverviewService: RightOfAccessOverviewService by lazy {
        RightOfAccessOverviewService(
            httpClient = getEgaDeps().noSessionClient,
            host = "static-content.$baseDomain"
        )
    }

    /**
     * Single parent instance, handed to every EngineAccessOfInformationModule built by
     * accessOfInformationModule.
     */
    private val egaAccessOfInformationModule: EgaAccessOfInformationModule by lazy { EgaAccessOfInformationModule() }

    /**
     * Returns a new flow on every call.
     */
    override fun representativeAgreementScreenFlow(navigator: Navigator): RepresentativeAgreementScreenFlow =
        EgaRepresentativeAgreementScreenFlow()

    override fun coreAgreementScreenFlow(navigator: Navigator): CoreAgreementScreenFlow = EgaCoreAgreementScreenFlow()

    /**
     * Each call builds a new module and fetches the termination use case from
     * getEgaDeps().useCases at that moment.
     */
    override fun terminationModule(): TerminationModule = EgaTerminationModule(getEgaDeps().useCases.getContractTerminationUseCase())

    /**
     * Each call builds a new module and fetches the data-export use case from
     * getEgaDeps().useCases at that moment.
     */
    override fun dataExportModule(): DataExportModule = EgaDataExportModule(getEgaDeps().useCases.dataExportUseCase())

    /**
     * A new service on each call. It takes the no-session client, and its host is built by string
     * concatenation, so it matches the template form used by the other hosts.
     */
    override fun forcedUpdateService(): ForcedUpdateService =
        ForcedUpdateServiceImpl(
            httpClient = getEgaDeps().noSessionClient,
            host = "forced-update-backend." + baseDomain
        )

    /**
     * Uses the no-session client, so consent texts are fetched without a user session. For a
     * baseDomain of b, the fqdn is "consent-management-backend.b".
     */
    override fun textRepository(): ConsentTextRepository = TextRepositoryImpl(
        baseClient = getEgaDeps().noSessionClient,
        insuranceProvider = insuranceProvider,
        fqdn = "consent-management-backend.$baseDomain",
        resourceProvider = huiDeps.resourceProvider
    )

    /**
     * Takes the session client, so these calls run for the logged-in user. The host is
     * "consent-management-backend." followed by baseDomain.
     */
    override fun consentManagementRepository(): ConsentManagementRepository =
        ConsentManagementRepositoryImpl(
            baseClient = getEgaDeps().sessionClient,
            host = "consent-management-backend.$baseDomain"
        )

    /**
     * Each call creates a new wrapper, but the parent module and both services are the lazily
     * created shared instances. Only the extractor is fresh each time.
     */
    override fun accessOfInformationModule(): AccessOfInformationModule =
        EngineAccessOfInformationModule(
            parent = egaAccessOfInformationModule,
            rightOfAccessService = rightOfAccessService,
            rightOfAccessOverviewService = rightOfAccessOverviewService,
            extractor = EgaRightOfAccessExtractor()
        )

    /**
     * Takes the session delegate from getEgaDeps(), whereas sessionDelegate() below returns the
     * one from ibmEgaIntegration.
     */
    override fun resetHandler(): ResetHandler = EgaResetHandler(sessionDelegate = getEgaDeps().sessionDelegate)

    /**
     * This override and the two after it forward straight to ibmEgaIntegration, the same object
     * that backs the class delegation.
     */
    override fun egaLoginPreparationFlow(navigator: Navigator): EgaLoginPreparationFlow =
        ibmEgaIntegration.egaLoginPreparationFlow(navigator)

    override fun reAuthHandler(): ReAuthHandler = ibmEgaIntegration.reAuthHandler()

    override fun sessionDelegate(): SessionDelegate = ibmEgaIntegration.sessionDelegate()
}
