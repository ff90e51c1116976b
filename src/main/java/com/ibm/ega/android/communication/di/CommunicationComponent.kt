/*
 * Builds a Dagger dependency graph for the communication layer from CommunicationModule plus one
 * caller-supplied configuration, and exposes its services, converters, parsers and crypto
 * factories through accessors. Callers go through create(configuration), which binds the
 * configuration into the graph and builds it, then read services through the accessors. Each
 * accessor hands back a dagger.Lazy, so nothing is built until get() is called on it.
 * Singleton-scoped objects are shared only within one component instance, so the component has to
 * be kept and reused for them to stay single.
 */
package com.ibm.ega.android.communication.di

import com.google.gson.Gson
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.LocalUser
import com.ibm.ega.android.communication.converter.ActivityDefinitionPlainConverter
import com.ibm.ega.android.communication.converter.ConditionConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.encryption.AsymmetricKeyEncryptorFactory
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.encryption.PublicKeyEncryptor
import com.ibm.ega.android.communication.factory.MetaDTOFactory
import com.ibm.ega.android.communication.http.BodyParser
import com.ibm.ega.android.communication.http.EgaMaintenanceInteractor
import com.ibm.ega.android.communication.http.EgaNetworkConnector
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
import com.ibm.ega.encryption.engine.DataSignFactory
import com.ibm.ega.encryption.engine.EncryptionKeyFactory
import dagger.BindsInstance
import dagger.Component
import dagger.Lazy
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Component(modules = [CommunicationModule::class])
@Singleton
interface CommunicationComponent {
    /**
     * Lazy.get() builds the value on first call and returns that same value on later calls to the
     * same Lazy; reading the property again may give a new Lazy, which for an unscoped binding can
     * build a separate instance.
     */
    val consentInteractor: Lazy<EgaConsentInteractor>
    val maintenanceInteractor: Lazy<EgaMaintenanceInteractor>
    val featureToggleInteractor: Lazy<EgaFeatureToggleInteractor>
    val encryptionFacade: Lazy<EncryptionFacade>
    val sessionInteractor: Lazy<SessionInteractor>
    val localUser: Lazy<LocalUser>
    val consentBodyParser: Lazy<BodyParser<ConsentDTO>>
    val defaultGson: Lazy<Gson>
    val okHttpClient: Lazy<OkHttpClient>
    val encryptionKeyFactory: Lazy<EncryptionKeyFactory>
    val dataSignFactory: Lazy<DataSignFactory>
    val networkConnector: Lazy<EgaNetworkConnector>
    val metaDTOFactory: Lazy<MetaDTOFactory>
    val certificateService: Lazy<CertificateService>
    /**
     * Dagger matches bindings on the full generic type, so each converter needs its own distinct
     * DTO and model pair; two bindings for the same pair would be a duplicate-binding error.
     */
    val securityModelConverter: Lazy<ModelConverter<SecurityDTO, SymmetricKey>>
    val metaConverter: Lazy<ModelConverter<MetaDTO, Meta>>
    val codeableConceptConverter: Lazy<ModelConverter<CodeableConceptDTO, CodeableConcept>>
    val conditionConverter: Lazy<ConditionConverter>
    val asymmetricKeyEncryptorFactory: Lazy<AsymmetricKeyEncryptorFactory>
    val publicKeyEncryptorFactory: Lazy<PublicKeyEncryptor.Factory>
    val errorMessageConverter: Lazy<ModelConverter<ErrorMessageDTO, ErrorMessage>>
    val activityDefinitionPlainConverter: Lazy<ActivityDefinitionPlainConverter>
    val activityDefinitionDTOPlainBodyParser: Lazy<BodyParser<ActivityDefinitionDTOPlain>>
    val refreshTokenUseCaseProvider: Lazy<RefreshTokenUseCaseProvider>


    /**
     * build() fails with IllegalStateException if configuration() was never called, because the
     * bound configuration is required.
     */
    @Component.Builder
    interface MedicationComponentBuilder {

        // Makes this exact Configuration object injectable, so module providers can take it as a
        // parameter.
        @BindsInstance
        fun configuration(configuration: CommunicationProvider.Configuration): MedicationComponentBuilder

        fun build(): CommunicationComponent
    }

    companion object {
        /**
         * Each call builds a new, independent graph, so two components never share their
         * singletons.
         */
        fun create(configuration: CommunicationProvider.Configuration): CommunicationComponent =
            DaggerCommunicationComponent.builder().configuration(configuration).build()
    }
}
