/*
 * Provides the Dagger bindings behind MedicationPlanXMLComponent, all declared in the nested
 * ProviderModule that the outer module includes. The configuration feeds three singleton
 * providers, for documents, communication and medication. The MedicationProvider then supplies the
 * interactors, converter and module URL that the use case constructors take. Use cases are
 * chained: the display use case takes the get-plan and migration use cases, migration and removal
 * take the upload use case, and barcode generation takes the display use case plus the document
 * output directory. Unscoped bindings yield a fresh object on every injection, and singleton ones
 * yield one object per component.
 */
package com.ibm.ega.medicationplanxml.di

import com.google.gson.Gson
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.models.dto.FhirResourceDTO
import com.ibm.ega.android.communication.models.mapper.FhirResourceDTOAdapter
import com.ibm.ega.android.medication.MedicationProvider
import com.ibm.ega.document.DocumentProvider
import com.ibm.ega.medicationplanxml.MedicationPlanXMLProvider
import com.ibm.ega.medicationplanxml.converter.CompositionMedicationPlanConverter
import com.ibm.ega.medicationplanxml.converter.MedicationPlanCompositionConverter
import com.ibm.ega.medicationplanxml.parser.MedicationPlanXMLParser
import com.ibm.ega.medicationplanxml.usecase.EgaGenerateMedicationPlanBarcodeUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaGetMedicationPlanForDisplayUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaGetMedicationPlanUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaMedicationPlanXMLUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaMigrateToCompositionWrapperUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaRemoveMedicationPlanUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaUploadCompositionWrapperUseCase
import com.ibm.ega.medicationplanxml.usecase.GenerateMedicationPlanBarcodeUseCase
import com.ibm.ega.medicationplanxml.usecase.GetMedicationPlanForDisplayUseCase
import com.ibm.ega.medicationplanxml.usecase.GetMedicationPlanUseCase
import com.ibm.ega.medicationplanxml.usecase.MedicationPlanXMLUseCase
import com.ibm.ega.medicationplanxml.usecase.MigrateToCompositionWrapperUseCase
import com.ibm.ega.medicationplanxml.usecase.RemoveMedicationPlanUseCase
import com.ibm.ega.medicationplanxml.usecase.UploadCompositionWrapperUseCase

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Has no providers of its own; every binding comes from ProviderModule.
 */
@Module(includes = [MedicationPlanXMLModule.ProviderModule::class])
class MedicationPlanXMLModule {

    @Module
    class ProviderModule {

        /**
         * Unscoped, so each injection builds a new MedicationPlanXMLUseCase and asks the
         * MedicationProvider again for its interactors and module URL.
         */
        @Provides
        fun provideMedicationPlanXMLUseCase(
            converter: MedicationPlanCompositionConverter,
            medicationProvider: MedicationProvider
        ): EgaMedicationPlanXMLUseCase {
            // The base URL and the module path are read through two separate
            // provideMedicationModuleUrl() calls and passed as separate arguments.
            return MedicationPlanXMLUseCase(
                converter,
                medicationProvider.provideMedicationForMedicationPlanInteractor(),
                medicationProvider.provideCompositionInteractor(),
                medicationProvider.provideMedicationModuleUrl().url,
                medicationProvider.provideMedicationModuleUrl().medicationForMedicationPlanModulePath,
                medicationProvider.provideAbdaMedicationInteractor(),
                medicationProvider.provideMedicationAbdaConverter()
            )
        }

        /**
         * Wraps the composition wrapper interactor; migration and removal both depend on this
         * binding.
         */
        @Provides
        fun provideUploadCompositionWrapperUseCase(medicationProvider: MedicationProvider): EgaUploadCompositionWrapperUseCase {
            return UploadCompositionWrapperUseCase(
                medicationProvider.provideCompositionWrapperInteractor()
            )
        }

        /**
         * Takes only the medication-for-plan and composition interactors; no converter or upload
         * step is involved.
         */
        @Provides
        fun provideGetMedicationPlanUseCase(medicationProvider: MedicationProvider): EgaGetMedicationPlanUseCase {
            return GetMedicationPlanUseCase(
                medicationProvider.provideMedicationForMedicationPlanInteractor(),
                medicationProvider.provideCompositionInteractor()
            )
        }

        /**
         * Needs the get-plan and migration use cases, so Dagger resolves those first, and
         * migration in turn resolves the upload use case.
         */
        @Provides
        fun provideGetMedicationPlanForDisplayUseCase(
            medicationProvider: MedicationProvider,
            getMedicationPlanUseCase: EgaGetMedicationPlanUseCase,
            migrateToCompositionWrapperUseCase: EgaMigrateToCompositionWrapperUseCase
        ): EgaGetMedicationPlanForDisplayUseCase {
            // The converter is constructed here rather than injected, so every display use case
            // gets its own.
            return GetMedicationPlanForDisplayUseCase(
                medicationProvider.provideCompositionWrapperInteractor(),
                CompositionMedicationPlanConverter(),
                getMedicationPlanUseCase,
                migrateToCompositionWrapperUseCase
            )
        }

        @Provides
        fun provideMigrateToCompositionWrapperUseCase(
            medicationProvider: MedicationProvider,
            uploadCompositionWrapperUseCase: EgaUploadCompositionWrapperUseCase
        ): EgaMigrateToCompositionWrapperUseCase {
            return MigrateToCompositionWrapperUseCase(
                medicationProvider.provideCompositionInteractor(),
                uploadCompositionWrapperUseCase
            )
        }

        /**
         * Removal needs the same upload binding as migration, but because that binding is
         * unscoped, each receives its own UploadCompositionWrapperUseCase.
         */
        @Provides
        fun provideRemoveMedicationPlanUseCase(
            medicationProvider: MedicationProvider,
            uploadCompositionWrapperUseCase: EgaUploadCompositionWrapperUseCase
        ): EgaRemoveMedicationPlanUseCase {
            return RemoveMedicationPlanUseCase(
                medicationProvider.provideCompositionWrapperInteractor(),
                medicationProvider.provideCompositionInteractor(),
                uploadCompositionWrapperUseCase
            )
        }

        /**
         * Singleton: DocumentProvider is built once per component from four configuration fields.
         */
        @Singleton
        @Provides
        fun provideDocumentProvider(configuration: MedicationPlanXMLProvider.Configuration): DocumentProvider {
            return DocumentProvider.Factory.get(DocumentProvider.Configuration(
                configuration.communicationConfiguration,
                configuration.context,
                configuration.oAuthClientId,
                configuration.identityProviderTag
            ))
        }

        /**
         * This binding is singleton while the display use case is not. The display use case
         * created at the first request therefore stays with the barcode use case for the
         * component's lifetime, and the output directory is read only once.
         */
        @Singleton
        @Provides
        fun provideGenerateMedicationPlanBarcodeUseCase(
            medicationPlanUseCase: EgaGetMedicationPlanForDisplayUseCase,
            documentProvider: DocumentProvider
        ): EgaGenerateMedicationPlanBarcodeUseCase =
            GenerateMedicationPlanBarcodeUseCase(
                medicationPlanUseCase,
                documentProvider.provideDocumentOutputDirectory()
        )

        /**
         * Built from the same communicationConfiguration that the document and medication
         * providers receive.
         */
        @Singleton
        @Provides
        fun provideCommunicationProvider(configuration: MedicationPlanXMLProvider.Configuration): CommunicationProvider {
            return CommunicationProvider.Factory.get(configuration.communicationConfiguration)
        }

        @Provides
        fun provideMedicationPlanXMLParser(): MedicationPlanXMLParser {
            return MedicationPlanXMLParser()
        }

        /**
         * Only the communication configuration is forwarded here; the context, OAuth client id and
         * identity provider tag go to DocumentProvider alone.
         */
        @Singleton
        @Provides
        fun provideMedicationProvider(
            configuration: MedicationPlanXMLProvider.Configuration
        ): MedicationProvider {
            return com.ibm.ega.android.medication.MedicationProvider.Factory.get(
                com.ibm.ega.android.medication.MedicationProvider.Configuration(
                    configuration.communicationConfiguration
                )
            )
        }

        /**
         * newBuilder copies the default Gson settings into a new builder. The adapter registration
         * for FhirResourceDTO therefore applies only to the returned instance and leaves the
         * communication provider's Gson as it was.
         */
        @Singleton
        @Provides
        fun provideGson(communicationProvider: CommunicationProvider): Gson {
            return communicationProvider.provideDefaultGson()
                .newBuilder()
                .registerTypeAdapter(
                    FhirResourceDTO::class.java,
                    FhirResourceDTOAdapter
                )
                .create()
        }
    }
}
