/*
 * Wires the claim feature into a Dagger graph by mapping interactor and converter implementations
 * to the interface types consumers request, and by building singleton network data sources, caches
 * and helper providers. Every provided object starts from the injected
 * ClaimProvider.Configuration. Its communicationConfiguration yields one CommunicationProvider and
 * the claim backend URL, and both feed every claim network data source. The same configuration
 * also builds separate EncounterProvider and ProcedureProvider instances, which the hospital
 * detail use case combines with the hospital claim interactor. The caches need no inputs and are
 * keyed either by an item property or by a quarter.
 */
package com.ibm.ega.android.claim.di

import arrow.core.Either
import com.ibm.ega.android.claim.ClaimProvider
import com.ibm.ega.android.claim.EgaAmbulantClaimInteractor
import com.ibm.ega.android.claim.EgaDentalClaimInteractor
import com.ibm.ega.android.claim.EgaHospitalClaimInteractor
import com.ibm.ega.android.claim.EgaMedicationClaimInteractor
import com.ibm.ega.android.claim.converter.AmbulantClaimConverter
import com.ibm.ega.android.claim.converter.AmbulantDiagnosesConverter
import com.ibm.ega.android.claim.converter.DentalClaimConverter
import com.ibm.ega.android.claim.converter.HospitalClaimConverter
import com.ibm.ega.android.claim.data.cacheprovider.AmbulantQuarterCacheProvider
import com.ibm.ega.android.claim.data.cacheprovider.DentalClaimQuarterCacheProvider
import com.ibm.ega.android.claim.data.repositories.ambulant.AmbulantClaimNetworkDataSource
import com.ibm.ega.android.claim.data.repositories.analytics.AmbulantDiagnosesNetworkDataSource
import com.ibm.ega.android.claim.data.repositories.dental.DentalClaimNetworkDataSource
import com.ibm.ega.android.claim.data.repositories.hospital.HospitalClaimNetworkDataSource
import com.ibm.ega.android.claim.data.repositories.hospital.HospitalClaimNetworkDatasourceTransformer
import com.ibm.ega.android.claim.data.repositories.medication.MedicationClaimNetworkDataSource
import com.ibm.ega.android.claim.interactor.AmbulantClaimInteractor
import com.ibm.ega.android.claim.interactor.AmbulantDiagnosesInteractor
import com.ibm.ega.android.claim.interactor.DentalClaimInteractor
import com.ibm.ega.android.claim.interactor.HospitalClaimInteractor
import com.ibm.ega.android.claim.interactor.MedicationClaimInteractor
import com.ibm.ega.android.claim.models.items.AmbulantClaim
import com.ibm.ega.android.claim.models.items.AmbulantDiagnosesPerQuarter
import com.ibm.ega.android.claim.models.items.DentalClaim
import com.ibm.ega.android.claim.models.items.HospitalClaim
import com.ibm.ega.android.claim.models.items.HospitalClaimsByEncounter
import com.ibm.ega.android.claim.usecase.EgaGetHospitalDetailUseCase
import com.ibm.ega.android.claim.usecase.GetHospitalDetailUseCase
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.model.Quarter
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.MedicationClaimConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.MedicationClaim
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.SymmetricKey
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.models.meta.SecurityDTO
import com.ibm.ega.android.procedure.ProcedureProvider
import com.ibm.ega.encounter.EncounterProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/**
 * Class to fullfill all kind of module: [BinderModule] , [ProviderModule]
 */
@Module(includes = [ClaimModule.BinderModule::class, ClaimModule.ProviderModule::class])
class ClaimModule {

    @Module
    interface BinderModule {
        @Binds
        fun bindAmbulantClaimInteractor(ambulantClaimInteractor: AmbulantClaimInteractor): EgaAmbulantClaimInteractor

        /**
         * The generic arguments are part of the binding key, so an injection site must ask for
         * exactly Listable<AmbulantDiagnosesPerQuarter, EgaError> to receive
         * AmbulantDiagnosesInteractor.
         */
        @Binds
        fun bindAmbulantDiagnosesInteractor(ambulantDiagnosesInteractor: AmbulantDiagnosesInteractor): Listable<AmbulantDiagnosesPerQuarter, EgaError>

        /**
         * Lets classes that depend on the generic ModelConverter<CodeableConceptDTO,
         * CodeableConcept> receive CodeableConceptConverter without naming the concrete class.
         */
        @Binds
        fun bindCodeableConceptConverter(codeableConceptConverter: CodeableConceptConverter): ModelConverter<CodeableConceptDTO, CodeableConcept>

        @Binds
        fun bindDentalClaimInteractor(dentalClaimInteractor: DentalClaimInteractor): EgaDentalClaimInteractor

        @Binds
        fun bindHospitalClaimInteractor(hospitalClaimInteractor: HospitalClaimInteractor): EgaHospitalClaimInteractor

        @Binds
        fun bindMedicationClaimInteractor(medicationClaimInteractor: MedicationClaimInteractor): EgaMedicationClaimInteractor
    }

    /**
     * Provide all [ClaimModule] classes
     */
    @Module
    class ProviderModule {

        /**
         * Entries are keyed by each item's identifier. Injection sites must declare the same type,
         * including the in String projection, or Dagger will not match this binding.
         */
        @Provides
        @Singleton
        fun provideAmbulantDiagnosesCache(): Cache<in String, AmbulantDiagnosesPerQuarter> =
            Cache.createStandardCache(AmbulantDiagnosesPerQuarter::identifier)

        /**
         * The Named qualifier must equal the one on provideClaimUrl. The session is connected once
         * here, when the singleton is first built, and is then reused for every request this data
         * source makes.
         */
        @Provides
        @Singleton
        fun provideAmbulantDiagnosesNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named("claimUrl") claimUrl: String,
            converter: AmbulantDiagnosesConverter
        ): AmbulantDiagnosesNetworkDataSource =
            AmbulantDiagnosesNetworkDataSource(
                baseUrl = claimUrl,
                httpClient = communicationProvider.provideOkHttpClient(),
                session = communicationProvider.provideSessionInteractor().connect(),
                converter = converter,
                gson = communicationProvider.provideDefaultGson()
            )

        /**
         * Unlike the diagnoses source above, medication claims also get the encryption facade,
         * data sign factory and certificate service from the shared CommunicationProvider. Named
         * arguments keep the call valid however the constructor orders them.
         */
        @Provides
        @Singleton
        fun provideMedicationClaimNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named("claimUrl") claimUrl: String,
            converter: MedicationClaimConverter
        ): MedicationClaimNetworkDataSource =
            MedicationClaimNetworkDataSource(
                session = communicationProvider.provideSessionInteractor().connect(),
                httpClient = communicationProvider.provideOkHttpClient(),
                encryptionFacade = communicationProvider.provideEncryptionFascade(),
                dataSignFactory = communicationProvider.provideDataSignFactory(),
                gson = communicationProvider.provideDefaultGson(),
                baseUrl = claimUrl,
                converter = converter,
                certificateService = communicationProvider.provideCertificateService()
            )

        /**
         * Arguments are positional, so this list must follow the DentalClaimNetworkDataSource
         * constructor order exactly. Here the HTTP client comes before the session, while the
         * ambulant and hospital sources below take the session first.
         */
        @Provides
        @Singleton
        fun provideDentalClaimNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named("claimUrl") claimUrl: String,
            dentalClaimConverter: DentalClaimConverter
        ): DentalClaimNetworkDataSource =
            DentalClaimNetworkDataSource(
                claimUrl,
                communicationProvider.provideOkHttpClient(),
                communicationProvider.provideSessionInteractor().connect(),
                communicationProvider.provideEncryptionFascade(),
                communicationProvider.provideDataSignFactory(),
                dentalClaimConverter,
                communicationProvider.provideDefaultGson(),
                communicationProvider.provideCertificateService()
            )

        /**
         * Gets the same inputs as the dental source except the data sign factory, again passed by
         * position, with the session before the HTTP client.
         */
        @Provides
        @Singleton
        fun provideAmbulantClaimNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named("claimUrl") claimUrl: String,
            ambulantClaimConverter: AmbulantClaimConverter
        ): AmbulantClaimNetworkDataSource =
            AmbulantClaimNetworkDataSource(
                claimUrl,
                communicationProvider.provideSessionInteractor().connect(),
                communicationProvider.provideOkHttpClient(),
                communicationProvider.provideEncryptionFascade(),
                ambulantClaimConverter,
                communicationProvider.provideDefaultGson(),
                communicationProvider.provideCertificateService()
            )

        /**
         * The encryption, signing, conversion and certificate dependencies are grouped into a
         * HospitalClaimNetworkDatasourceTransformer instead of being passed one by one, so only
         * URL, session, client, transformer and Gson reach the data source.
         */
        @Provides
        @Singleton
        fun provideHospitalClaimNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named("claimUrl") claimUrl: String,
            converter: HospitalClaimConverter
        ): HospitalClaimNetworkDataSource =
            HospitalClaimNetworkDataSource(
                claimUrl,
                communicationProvider.provideSessionInteractor().connect(),
                communicationProvider.provideOkHttpClient(),
                HospitalClaimNetworkDatasourceTransformer(
                    communicationProvider.provideEncryptionFascade(),
                    communicationProvider.provideDataSignFactory(),
                    converter,
                    communicationProvider.provideCertificateService()
                ),
                communicationProvider.provideDefaultGson()
            )

        /**
         * As a singleton, this one CommunicationProvider instance supplies the HTTP client,
         * session, Gson and crypto helpers to every data source in this module.
         */
        @Provides
        @Singleton
        fun provideCommunicationProvider(configuration: ClaimProvider.Configuration): CommunicationProvider =
            CommunicationProvider.Factory.get(configuration.communicationConfiguration)

        @Provides
        @Singleton
        fun provideAmbulantClaimCache(): Cache<in String, AmbulantClaim> =
            Cache.createStandardCache(AmbulantClaim::identifier)

        /**
         * Quarter caches get a key provider object instead of a property reference. Each value is
         * a list of Either, so failed items stay in the list next to successful claims of the same
         * quarter.
         */
        @Provides
        @Singleton
        fun provideAmbulantQuarterCache(): Cache<in Quarter, List<Either<EgaError, AmbulantClaim>>> =
            Cache.createStandardCache(
                AmbulantQuarterCacheProvider()
            )

        @Provides
        @Singleton
        fun provideDentalClaimCache(): Cache<in String, DentalClaim> =
            Cache.createStandardCache(DentalClaim::identifier)

        /**
         * Built the same way as the ambulant quarter cache, but with
         * DentalClaimQuarterCacheProvider supplying the quarter keys.
         */
        @Provides
        @Singleton
        fun provideDentalClaimQuarterCache(): Cache<in Quarter, List<Either<EgaError, DentalClaim>>> =
            Cache.createStandardCache(
                DentalClaimQuarterCacheProvider()
            )

        @Provides
        @Singleton
        fun provideMedicationClaimCache(): Cache<in String, MedicationClaim> =
            Cache.createStandardCache(MedicationClaim::identifier)

        @Provides
        @Singleton
        fun provideHospitalClaimCache(): Cache<in String, HospitalClaim> =
            Cache.createStandardCache(HospitalClaim::identifier)

        /**
         * Unlike the other claim caches, this one groups hospital claims under encounterId rather
         * than an item identifier.
         */
        @Provides
        @Singleton
        fun provideHospitalClaimByEncounterCache(): Cache<in String, HospitalClaimsByEncounter> =
            Cache.createStandardCache(HospitalClaimsByEncounter::encounterId)

        /**
         * hospitalClaimInteractor arrives through the EgaHospitalClaimInteractor binding above.
         * The encounter and procedure interactors are pulled from their providers once, when the
         * singleton use case is built.
         */
        @Provides
        @Singleton
        fun provideGetHospitalDetailUseCase(
            provider: EncounterProvider,
            hospitalClaimInteractor: EgaHospitalClaimInteractor,
            procedureProvider: ProcedureProvider
        ): EgaGetHospitalDetailUseCase =
            GetHospitalDetailUseCase(
                provider.provideEncounterInteractor(), hospitalClaimInteractor, procedureProvider.provideProcedureInteractor()
            )

        /**
         * Wraps the claim configuration's communicationConfiguration in the encounter module's own
         * Configuration type, so both modules read the same communication settings.
         */
        @Provides
        @Singleton
        fun provideEncounterProvider(configuration: ClaimProvider.Configuration): EncounterProvider =
            EncounterProvider.Factory.get(EncounterProvider.Configuration(configuration.communicationConfiguration))


        /**
         * Built in the same way as the encounter provider, so procedure lookups also use the claim
         * configuration's communication settings.
         */
        @Provides
        @Singleton
        fun provideProcedureProvider(configuration: ClaimProvider.Configuration): ProcedureProvider =
            ProcedureProvider.Factory.get(ProcedureProvider.Configuration(configuration.communicationConfiguration))


        /**
         * Re-exposes the CommunicationProvider's security converter so that classes in this graph
         * can inject ModelConverter<SecurityDTO, SymmetricKey> directly.
         */
        @Provides
        @Singleton
        fun provideSecurityModelConverter(communicationProvider: CommunicationProvider): ModelConverter<SecurityDTO, SymmetricKey> =
            communicationProvider.provideSecurityModelConverter()

        /**
         * Does the same for ModelConverter<MetaDTO, Meta>, delegating to the shared
         * CommunicationProvider.
         */
        @Provides
        @Singleton
        fun provideMetaConverter(communicationProvider: CommunicationProvider): ModelConverter<MetaDTO, Meta> =
            communicationProvider.provideMetaConverter()

        @Provides
        @Singleton
        @Named("claimUrl")
        fun provideClaimUrl(configuration: ClaimProvider.Configuration): String =
            "https://claim-backend.${configuration.communicationConfiguration.environment.baseUrl()}/api/"
    }

}
