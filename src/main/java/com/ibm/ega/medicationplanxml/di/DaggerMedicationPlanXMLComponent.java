/*
 * Wires the medication plan XML use cases together for Dagger. A caller gets a builder and must
 * supply a non-null configuration. build() then creates the component, whose constructor links all
 * providers once in initialize(). The configuration feeds the medication and document providers.
 * The medication provider feeds every use case except barcode generation, which instead takes the
 * display use case and the document provider. Each getter hands out a Lazy, so nothing is built
 * until it is first requested.
 */
package com.ibm.ega.medicationplanxml.di;

import com.ibm.ega.android.medication.MedicationProvider;
import com.ibm.ega.document.DocumentProvider;
import com.ibm.ega.medicationplanxml.MedicationPlanXMLProvider;
import com.ibm.ega.medicationplanxml.converter.MedicationPlanCompositionConverter;
import com.ibm.ega.medicationplanxml.converter.MedicationPlanCompositionConverter_Factory;
import com.ibm.ega.medicationplanxml.usecase.EgaGenerateMedicationPlanBarcodeUseCase;
import com.ibm.ega.medicationplanxml.usecase.EgaGetMedicationPlanForDisplayUseCase;
import com.ibm.ega.medicationplanxml.usecase.EgaGetMedicationPlanUseCase;
import com.ibm.ega.medicationplanxml.usecase.EgaMedicationPlanXMLUseCase;
import com.ibm.ega.medicationplanxml.usecase.EgaMigrateToCompositionWrapperUseCase;
import com.ibm.ega.medicationplanxml.usecase.EgaRemoveMedicationPlanUseCase;
import com.ibm.ega.medicationplanxml.usecase.EgaUploadCompositionWrapperUseCase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMedicationPlanXMLComponent {
	private DaggerMedicationPlanXMLComponent() {
	}

	/**
	 * Returns a fresh builder on each call, so separate builds give separate components with
	 * separate cached instances.
	 */
	public static MedicationPlanXMLComponent.MedicationPlanXMLComponentBuilder builder() {
		return new Builder();
	}

	private static final class Builder
			implements MedicationPlanXMLComponent.MedicationPlanXMLComponentBuilder {
		/**
		 * Null until configuration() is called, and build() refuses to proceed while it is unset.
		 */
		private MedicationPlanXMLProvider.Configuration configuration;

		@Override
		public Builder configuration(MedicationPlanXMLProvider.Configuration configuration) {
			// Fails immediately with NullPointerException on null, so the error surfaces at this
			// call site rather than at build().
			this.configuration = Preconditions.checkNotNull(configuration);
			return this;
		}

		@Override
		public MedicationPlanXMLComponent build() {
			// Throws IllegalStateException if configuration() was never called before build().
			Preconditions.checkBuilderRequirement(configuration, MedicationPlanXMLProvider.Configuration.class);
			return new MedicationPlanXMLComponentImpl(new MedicationPlanXMLModule.ProviderModule(), configuration);
		}
	}

	private static final class MedicationPlanXMLComponentImpl implements MedicationPlanXMLComponent {
		private final MedicationPlanXMLComponentImpl medicationPlanXMLComponentImpl = this;

		private Provider<MedicationPlanCompositionConverter> medicationPlanCompositionConverterProvider;
		private Provider<MedicationProvider> provideMedicationProvider;
		private Provider<EgaMedicationPlanXMLUseCase> provideMedicationPlanXMLUseCaseProvider;
		private Provider<EgaUploadCompositionWrapperUseCase> provideUploadCompositionWrapperUseCaseProvider;
		private Provider<EgaGetMedicationPlanUseCase> provideGetMedicationPlanUseCaseProvider;
		private Provider<EgaMigrateToCompositionWrapperUseCase> provideMigrateToCompositionWrapperUseCaseProvider;
		private Provider<EgaRemoveMedicationPlanUseCase> provideRemoveMedicationPlanUseCaseProvider;
		private Provider<EgaGetMedicationPlanForDisplayUseCase> provideGetMedicationPlanForDisplayUseCaseProvider;

		/**
		 * Assigned inside the argument list of the medication provider's factory call in
		 * initialize(), then read again by the document provider's factory.
		 */
		private Provider<MedicationPlanXMLProvider.Configuration> configurationProvider;
		private Provider<DocumentProvider> provideDocumentProvider;
		private Provider<EgaGenerateMedicationPlanBarcodeUseCase> provideGenerateMedicationPlanBarcodeUseCaseProvider;

		private MedicationPlanXMLComponentImpl(MedicationPlanXMLModule.ProviderModule providerModuleParam,
				MedicationPlanXMLProvider.Configuration configurationParam) {
			initialize(providerModuleParam, configurationParam);
		}

		@SuppressWarnings("unchecked")
		private void initialize(final MedicationPlanXMLModule.ProviderModule providerModuleParam,
				final MedicationPlanXMLProvider.Configuration configurationParam) {
			// Providers are created in dependency order. Each factory receives the current value
			// of the fields it depends on, so moving a statement above the one that assigns its
			// input would pass a null provider. DoubleCheck caches the first instance built, which
			// makes the converter one per component.
			this.medicationPlanCompositionConverterProvider = DoubleCheck
					.provider(MedicationPlanCompositionConverter_Factory.create());
			// The nested assignment sets configurationProvider as a side effect, so this statement
			// must stay ahead of the document provider setup.
			this.provideMedicationProvider = DoubleCheck
					.provider(MedicationPlanXMLModule_ProviderModule_ProvideMedicationProviderFactory
							.create(providerModuleParam, configurationProvider =
									InstanceFactory.create(configurationParam)));
			// Not wrapped in DoubleCheck, so each get() builds a new XML use case, though it
			// reuses the cached converter and medication provider.
			this.provideMedicationPlanXMLUseCaseProvider = MedicationPlanXMLModule_ProviderModule_ProvideMedicationPlanXMLUseCaseFactory
					.create(providerModuleParam, medicationPlanCompositionConverterProvider,
							provideMedicationProvider);
			this.provideUploadCompositionWrapperUseCaseProvider = MedicationPlanXMLModule_ProviderModule_ProvideUploadCompositionWrapperUseCaseFactory
					.create(providerModuleParam, provideMedicationProvider);
			this.provideGetMedicationPlanUseCaseProvider = MedicationPlanXMLModule_ProviderModule_ProvideGetMedicationPlanUseCaseFactory
					.create(providerModuleParam, provideMedicationProvider);
			// Migration and removal both take the unscoped upload provider, so each one built
			// receives its own fresh upload use case.
			this.provideMigrateToCompositionWrapperUseCaseProvider = MedicationPlanXMLModule_ProviderModule_ProvideMigrateToCompositionWrapperUseCaseFactory
					.create(providerModuleParam, provideMedicationProvider,
							provideUploadCompositionWrapperUseCaseProvider);
			this.provideRemoveMedicationPlanUseCaseProvider = MedicationPlanXMLModule_ProviderModule_ProvideRemoveMedicationPlanUseCaseFactory
					.create(providerModuleParam, provideMedicationProvider,
							provideUploadCompositionWrapperUseCaseProvider);
			this.provideGetMedicationPlanForDisplayUseCaseProvider = MedicationPlanXMLModule_ProviderModule_ProvideGetMedicationPlanForDisplayUseCaseFactory
					.create(providerModuleParam, provideMedicationProvider,
							provideGetMedicationPlanUseCaseProvider,
							provideMigrateToCompositionWrapperUseCaseProvider);
			this.provideDocumentProvider = DoubleCheck
					.provider(MedicationPlanXMLModule_ProviderModule_ProvideDocumentProviderFactory
							.create(providerModuleParam, configurationProvider));
			// Cached, so the barcode use case keeps the display use case it got on first build for
			// the component's whole life, even though the display provider itself is unscoped.
			this.provideGenerateMedicationPlanBarcodeUseCaseProvider = DoubleCheck
					.provider(MedicationPlanXMLModule_ProviderModule_ProvideGenerateMedicationPlanBarcodeUseCaseFactory
							.create(providerModuleParam, provideGetMedicationPlanForDisplayUseCaseProvider,
							provideDocumentProvider));
		}

		/**
		 * Each call returns a new Lazy. One Lazy builds its value on first get() and reuses it,
		 * but two Lazy objects over an unscoped provider yield two different use cases.
		 */
		@Override
		public Lazy<EgaMedicationPlanXMLUseCase> getMedicationPlanXMLUseCase() {
			return DoubleCheck.lazy(provideMedicationPlanXMLUseCaseProvider);
		}

		@Override
		public Lazy<EgaUploadCompositionWrapperUseCase> getUploadCompositionWrapperUseCase() {
			return DoubleCheck.lazy(provideUploadCompositionWrapperUseCaseProvider);
		}

		@Override
		public Lazy<EgaGetMedicationPlanUseCase> getGetMedicationPlanUseCase() {
			return DoubleCheck.lazy(provideGetMedicationPlanUseCaseProvider);
		}

		@Override
		public Lazy<EgaMigrateToCompositionWrapperUseCase> getMigrateToCompositionWrapperUseCase() {
			return DoubleCheck.lazy(provideMigrateToCompositionWrapperUseCaseProvider);
		}

		@Override
		public Lazy<EgaRemoveMedicationPlanUseCase> getRemoveMedicationPlanUseCase() {
			return DoubleCheck.lazy(provideRemoveMedicationPlanUseCaseProvider);
		}

		@Override
		public Lazy<EgaGetMedicationPlanForDisplayUseCase> getGetMedicationPlanForDisplayUseCase() {
			return DoubleCheck.lazy(provideGetMedicationPlanForDisplayUseCaseProvider);
		}

		@Override
		public Lazy<EgaGenerateMedicationPlanBarcodeUseCase> getGenerateMedicationPlanBarcodeUseCase() {
			// Backed by a caching provider, so every Lazy from this getter resolves to the same
			// barcode use case within one component.
			return DoubleCheck.lazy(provideGenerateMedicationPlanBarcodeUseCaseProvider);
		}
	}
}
