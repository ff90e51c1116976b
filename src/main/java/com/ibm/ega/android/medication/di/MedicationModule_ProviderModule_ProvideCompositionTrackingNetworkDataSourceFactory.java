/*
 * Supplies Dagger with a CompositionTrackingNetworkDataSource by delegating to
 * MedicationModule.ProviderModule. The constructor or create keeps the module and five Providers.
 * Each get() call resolves all five Providers at that moment and passes the values to the static
 * provide method. That method calls the module and rejects a null result. Nothing is kept between
 * calls, so whether the data source is shared depends on the module and on the Providers handed
 * in.
 */
package com.ibm.ega.android.medication.di;

import com.google.gson.Gson;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ErrorMessageConverter;
import com.ibm.ega.android.medication.data.repositories.compositiontracking.CompositionTrackingNetworkDataSource;
import com.ibm.ega.android.medication.data.repositories.compositiontracking.CompositionTrackingNetworkDataSourceTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideCompositionTrackingNetworkDataSourceFactory
        implements Factory<CompositionTrackingNetworkDataSource> {
    /**
     * Receives every call; the factory only orders and checks the arguments it passes on.
     */
    private final MedicationModule.ProviderModule module;

    private final Provider<CommunicationProvider> communicationProvider;

    /**
     * Any String binding fits this type, including the medication URL that other factories in this
     * package take. A swapped Provider would still compile, so the wiring must pass the tracking
     * URL one here.
     */
    private final Provider<String> trackingUrlProvider;

    private final Provider<CompositionTrackingNetworkDataSourceTransformer> transformerProvider;

    private final Provider<ErrorMessageConverter> errorMessageConverterProvider;

    private final Provider<Gson> gsonProvider;

    public MedicationModule_ProviderModule_ProvideCompositionTrackingNetworkDataSourceFactory(
            MedicationModule.ProviderModule module,
            Provider<CommunicationProvider> communicationProvider,
            Provider<String> trackingUrlProvider,
            Provider<CompositionTrackingNetworkDataSourceTransformer> transformerProvider,
            Provider<ErrorMessageConverter> errorMessageConverterProvider,
            Provider<Gson> gsonProvider) {
        this.module = module;
        this.communicationProvider = communicationProvider;
        this.trackingUrlProvider = trackingUrlProvider;
        this.transformerProvider = transformerProvider;
        this.errorMessageConverterProvider = errorMessageConverterProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Java evaluates the arguments left to right. communicationProvider is resolved first and
     * gsonProvider last, and a Provider that throws stops the call before the module runs.
     */
    @Override
    public CompositionTrackingNetworkDataSource get() {
        return provideCompositionTrackingNetworkDataSource(
                module,
                communicationProvider.get(),
                trackingUrlProvider.get(),
                transformerProvider.get(),
                errorMessageConverterProvider.get(),
                gsonProvider.get());
    }

    /**
     * Does the same as the constructor; it lets wiring code build the factory without naming the
     * constructor.
     */
    public static MedicationModule_ProviderModule_ProvideCompositionTrackingNetworkDataSourceFactory create(
            MedicationModule.ProviderModule module,
            Provider<CommunicationProvider> communicationProvider,
            Provider<String> trackingUrlProvider,
            Provider<CompositionTrackingNetworkDataSourceTransformer> transformerProvider,
            Provider<ErrorMessageConverter> errorMessageConverterProvider,
            Provider<Gson> gsonProvider) {
        return new MedicationModule_ProviderModule_ProvideCompositionTrackingNetworkDataSourceFactory(
                module,
                communicationProvider,
                trackingUrlProvider,
                transformerProvider,
                errorMessageConverterProvider,
                gsonProvider);
    }

    /**
     * Static so a caller that already holds resolved values can skip the Provider wrappers. It
     * adds only the null check to the module call.
     */
    public static CompositionTrackingNetworkDataSource provideCompositionTrackingNetworkDataSource(
            MedicationModule.ProviderModule instance,
            CommunicationProvider communicationProvider,
            String trackingUrl,
            CompositionTrackingNetworkDataSourceTransformer transformer,
            ErrorMessageConverter errorMessageConverter,
            Gson gson) {
        // Dagger's checkNotNullFromProvides throws NullPointerException when the module method
        // returns null. A missing data source therefore fails here rather than at its first use.
        return Preconditions.checkNotNullFromProvides(
                instance.provideCompositionTrackingNetworkDataSource(
                        communicationProvider,
                        trackingUrl,
                        transformer,
                        errorMessageConverter,
                        gson));
    }
}
