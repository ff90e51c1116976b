/*
 * Builds a dependency graph for the communication module from one Configuration and hands out its
 * objects to other modules. The only way to get an instance is through Factory, because the
 * constructor is private. On construction, the shared common setup runs first, and then a
 * CommunicationComponent is created from the configuration. All provide methods are thin accessors
 * that return communicationComponent.<binding>.get(), with no caching or logic of their own.
 * Callers can call them in any order once the provider exists.
 */
package com.ibm.ega.android.communication

import com.ibm.ega.android.common.initEgaCommon
import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.converter.ActivityDefinitionPlainConverter
import com.ibm.ega.android.communication.converter.ConditionConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.di.CommunicationComponent
import com.ibm.ega.android.communication.http.BodyParser
import com.ibm.ega.android.communication.http.EgaMaintenanceInteractor
import com.ibm.ega.android.communication.http.EgaNetworkConnector
import com.ibm.ega.android.communication.http.EgaUserAgent
import com.ibm.ega.android.communication.interactor.consent.EgaConsentInteractor
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.android.communication.models.dto.ActivityDefinitionDTOPlain
import com.ibm.ega.android.communication.models.dto.ConsentDTO
import com.ibm.ega.android.communication.models.dto.ErrorMessageDTO
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.ErrorMessage
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.SymmetricKey
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.models.meta.SecurityDTO
import com.ibm.ega.android.communication.session.RefreshTokenUseCaseProvider
import com.ibm.ega.android.communication.session.SessionInteractor
import java.security.KeyPair

/**
 * Provides dependencies provided by Communication module.
 * For internal use only.
 */
class CommunicationProvider private constructor(
    configuration: Configuration
) : DependencyProvider {
    /**
     * Kotlin runs init blocks and property initializers in declaration order. Placing this block
     * above communicationComponent guarantees that initEgaCommon() has finished before the
     * component is created. Moving it below that property would create the component before the
     * common setup.
     */
    init {
        initEgaCommon()
    }

    /**
     * Created once per provider instance and never reassigned. Every provide method reads from
     * this one component, so two providers built from different configurations keep separate
     * graphs.
     */
    private val communicationComponent = CommunicationComponent.create(configuration)

    /**
     * Shared library configuration relevant for CommunicationProvider's initialization.
     */
    data class Configuration internal constructor(
        val environment: Environment,
        val httpUserAgent: String = EgaUserAgent,
        val fixedKeyPair: KeyPair? = null,
        val localUser: LocalUser = LocalUser.DefaultUser
    )

    /**
     * Since the constructor is private, this override is the only code path that constructs a
     * CommunicationProvider. The configuration is passed through unchanged.
     */
    object Factory : DependencyProvider.Factory<Configuration, CommunicationProvider>() {
        override fun create(configuration: Configuration) = CommunicationProvider(configuration)
    }

    /**
     * The provider keeps no result of its own. Whether repeated calls return the same object or a
     * new one is decided entirely by the component's binding.
     */
    fun provideRefreshTokenUseCaseProvider(): RefreshTokenUseCaseProvider =
        communicationComponent.refreshTokenUseCaseProvider.get()

    fun provideSessionInteractor(): SessionInteractor = communicationComponent.sessionInteractor.get()

    fun provideOkHttpClient() = communicationComponent.okHttpClient.get()

    fun provideDefaultGson() = communicationComponent.defaultGson.get()

    fun provideMetaDtoFactory() = communicationComponent.metaDTOFactory.get()

    fun provideEncryptionFascade() = communicationComponent.encryptionFacade.get()

    fun provideAsymmetricKeyEncryptorFactory() =
        communicationComponent.asymmetricKeyEncryptorFactory.get()

    fun provideEncryptionKeyFactory() = communicationComponent.encryptionKeyFactory.get()

    fun provideDataSignFactory() = communicationComponent.dataSignFactory.get()

    fun provideMetaConverter(): ModelConverter<MetaDTO, Meta> =
        communicationComponent.metaConverter.get()

    fun provideSecurityModelConverter(): ModelConverter<SecurityDTO, SymmetricKey> =
        communicationComponent.securityModelConverter.get()

    fun provideCodeableConceptConverter(): ModelConverter<CodeableConceptDTO, CodeableConcept> =
        communicationComponent.codeableConceptConverter.get()

    fun providePublicKeyEncryptorFactory() =
        communicationComponent.publicKeyEncryptorFactory.get()

    fun provideErrorMessageConverter(): ModelConverter<ErrorMessageDTO, ErrorMessage> =
        communicationComponent.errorMessageConverter.get()

    fun provideActivityDefinitionPlainConverter(): ActivityDefinitionPlainConverter =
        communicationComponent.activityDefinitionPlainConverter.get()

    /**
     * Like the other accessors, any failure while building the connector surfaces from the get()
     * call to the caller. The provider does not catch it.
     */
    fun provideNetworkConnector(): EgaNetworkConnector = communicationComponent.networkConnector.get()

    fun provideConditionConverter(): ConditionConverter =
        communicationComponent.conditionConverter.get()

    fun provideCertificateService(): CertificateService =
        communicationComponent.certificateService.get()

    fun provideFeatureToggleInteractor(): EgaFeatureToggleInteractor =
        communicationComponent.featureToggleInteractor.get()

    fun provideConsentInteractor(): EgaConsentInteractor =
        communicationComponent.consentInteractor.get()

    fun provideActivityDefinitionDTOPlainBodyParser(): BodyParser<ActivityDefinitionDTOPlain> =
        communicationComponent.activityDefinitionDTOPlainBodyParser.get()

    fun provideConsentBodyParser(): BodyParser<ConsentDTO> =
        communicationComponent.consentBodyParser.get()

    fun provideMaintenanceInteractor(): EgaMaintenanceInteractor =
        communicationComponent.maintenanceInteractor.get()

    /**
     * The returned LocalUser can be compared with LocalUser.DefaultUser using equals. DefaultUser
     * overrides equals to accept any DefaultUser instance, so the comparison holds even for a
     * deserialized copy. Other compares by its non-empty identifier.
     */
    fun provideLocalUser(): LocalUser = communicationComponent.localUser.get()
}
