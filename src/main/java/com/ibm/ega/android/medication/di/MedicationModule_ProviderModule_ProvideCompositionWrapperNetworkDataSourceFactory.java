/*
 * Supplies Dagger with a CompositionWrapperNetworkDataSource through
 * MedicationModule.ProviderModule. The constructor or create stores the module and five Providers.
 * These cover the communication layer, the medication URL, the wrapper transformer, the error
 * message converter and Gson. Each get() resolves them all and hands the values to the static
 * provide method, which calls the module and rejects a null result. No instance is kept here, so
 * repeated get() calls ask the module again.
 */
package com.ibm.ega.android.medication.di;

import com.google.gson.Gson;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ErrorMessageConverter;
import com.ibm.ega.android.medication.data.repositories.compositionwrapper.CompositionWrapperNetworkDataSource;
import com.ibm.ega.android.medication.data.repositories.compositionwrapper.CompositionWrapperNetworkDatasourceTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideCompositionWrapperNetworkDataSourceFactory
        implements Factory<CompositionWrapperNetworkDataSource> {
    private final MedicationModule.ProviderModule module;

    /**
     * Also consumed by the Gson factory in this package, which derives its Gson from a
     * CommunicationProvider.
     */
    private final Provider<CommunicationProvider> communicationProvider;

    /**
     * A plain Provider<String> cannot be told apart by type from the tracking URL Provider.
     * Passing the wrong one would compile and send requests to that URL.
     */
    private final Provider<String> medicationUrlProvider;

    /**
     * Usually fed by the transformer factory that wraps a CompositionWrapperConverter. Any
     * Provider of this type is accepted.
     */
    private final Provider<CompositionWrapperNetworkDatasourceTransformer> transformerProvider;

    private final Provider<ErrorMessageConverter> errorMessageConverterProvider;

    private final Provider<Gson> gsonProvider;

    public MedicationModule_ProviderModule_ProvideCompositionWrapperNetworkDataSourceFactory(
            MedicationModule.ProviderModule module,
            Provider<CommunicationProvider> communicationProvider,
            Provider<String> medicationUrlProvider,
            Provider<CompositionWrapperNetworkDatasourceTransformer> transformerProvider,
            Provider<ErrorMessageConverter> errorMessageConverterProvider,
            Provider<Gson> gsonProvider) {
        this.module = module;
        this.communicationProvider = communicationProvider;
        this.medicationUrlProvider = medicationUrlProvider;
        this.transformerProvider = transformerProvider;
        this.errorMessageConverterProvider = errorMessageConverterProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * The arguments resolve left to right in the order the module method expects. Reordering them
     * would only compile if the swapped types matched, so the types keep the order checked except
     * for equal types.
     */
    @Override
    public CompositionWrapperNetworkDataSource get() {
        return provideCompositionWrapperNetworkDataSource(
                module,
                communicationProvider.get(),
                medicationUrlProvider.get(),
                transformerProvider.get(),
                errorMessageConverterProvider.get(),
                gsonProvider.get());
    }

    /**
     * Same result as the constructor; wiring code can pick either.
     */
    public static MedicationModule_ProviderModule_ProvideCompositionWrapperNetworkDataSourceFactory
            create(
                    MedicationModule.ProviderModule module,
                    Provider<CommunicationProvider> communicationProvider,
                    Provider<String> medicationUrlProvider,
                    Provider<CompositionWrapperNetworkDatasourceTransformer> transformerProvider,
                    Provider<ErrorMessageConverter> errorMessageConverterProvider,
                    Provider<Gson> gsonProvider) {
        return new MedicationModule_ProviderModule_ProvideCompositionWrapperNetworkDataSourceFactory(
                module,
                communicationProvider,
                medicationUrlProvider,
                transformerProvider,
                errorMessageConverterProvider,
                gsonProvider);
    }

    /**
     * Usable without Providers when the caller already has every value. The module decides how the
     * five inputs are combined.
     */
    public static CompositionWrapperNetworkDataSource provideCompositionWrapperNetworkDataSource(
            MedicationModule.ProviderModule instance,
            CommunicationProvider communicationProvider,
            String medicationUrl,
            CompositionWrapperNetworkDatasourceTransformer transformer,
            ErrorMessageConverter errorMessageConverter,
            Gson gson) {
        // Throws NullPointerException from Dagger's checkNotNullFromProvides when the module
        // returns null, naming the provides method as the source.
        return Preconditions.checkNotNullFromProvides(
                instance.provideCompositionWrapperNetworkDataSource(
                        communicationProvider,
                        medicationUrl,
                        transformer,
                        errorMessageConverter,
                        gson));
    }
}
