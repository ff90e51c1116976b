/*
 * Supplies Dagger with a MedicationAdministrationNetworkDataSource through
 * MedicationModule.ProviderModule. The constructor or create stores the module and five Providers
 * for the communication layer, the medication URL, the administration transformer, the error
 * message converter and Gson. Each get() resolves all five at call time and passes them to the
 * static provide method. That method calls the module and rejects a null result. No data source is
 * stored here, so sharing across calls is up to the module and the Providers supplied.
 */
package com.ibm.ega.android.medication.di;

import com.google.gson.Gson;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ErrorMessageConverter;
import com.ibm.ega.android.medication.data.repositories.medicationadministration.MedicationAdministrationNetworkDataSource;
import com.ibm.ega.android.medication.data.repositories.medicationadministration.MedicationAdministrationNetworkDatasourceTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideMedicationAdministrationNetworkDataSourceFactory
        implements Factory<MedicationAdministrationNetworkDataSource> {
    private final MedicationModule.ProviderModule module;

    private final Provider<CommunicationProvider> communicationProvider;

    /**
     * Takes the same medication URL type as the composition wrapper data source factory. Because
     * Provider<String> also matches the tracking URL, a wrong wire-up would compile and point
     * requests elsewhere.
     */
    private final Provider<String> medicationUrlProvider;

    /**
     * Typically fed by the transformer factory in this package, which combines a
     * CommunicationProvider with a MedicationAdministrationConverter.
     */
    private final Provider<MedicationAdministrationNetworkDatasourceTransformer> transformerProvider;

    private final Provider<ErrorMessageConverter> errorMessageConverterProvider;

    private final Provider<Gson> gsonProvider;

    public MedicationModule_ProviderModule_ProvideMedicationAdministrationNetworkDataSourceFactory(
            MedicationModule.ProviderModule module,
            Provider<CommunicationProvider> communicationProvider,
            Provider<String> medicationUrlProvider,
            Provider<MedicationAdministrationNetworkDatasourceTransformer> transformerProvider,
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
     * Arguments resolve left to right, communicationProvider first and gsonProvider last. An
     * exception from any Provider ends the call before the module method runs.
     */
    @Override
    public MedicationAdministrationNetworkDataSource get() {
        return provideMedicationAdministrationNetworkDataSource(
                module,
                communicationProvider.get(),
                medicationUrlProvider.get(),
                transformerProvider.get(),
                errorMessageConverterProvider.get(),
                gsonProvider.get());
    }

    /**
     * Builds the same factory as the constructor; wiring code can use either.
     */
    public static
            MedicationModule_ProviderModule_ProvideMedicationAdministrationNetworkDataSourceFactory
                    create(
                            MedicationModule.ProviderModule module,
                            Provider<CommunicationProvider> communicationProvider,
                            Provider<String> medicationUrlProvider,
                            Provider<MedicationAdministrationNetworkDatasourceTransformer>
                                    transformerProvider,
                            Provider<ErrorMessageConverter> errorMessageConverterProvider,
                            Provider<Gson> gsonProvider) {
        return new MedicationModule_ProviderModule_ProvideMedicationAdministrationNetworkDataSourceFactory(
                module,
                communicationProvider,
                medicationUrlProvider,
                transformerProvider,
                errorMessageConverterProvider,
                gsonProvider);
    }

    /**
     * Lets callers holding all five values skip the Providers. The module decides how they are
     * combined into a data source.
     */
    public static MedicationAdministrationNetworkDataSource
            provideMedicationAdministrationNetworkDataSource(
                    MedicationModule.ProviderModule instance,
                    CommunicationProvider communicationProvider,
                    String medicationUrl,
                    MedicationAdministrationNetworkDatasourceTransformer transformer,
                    ErrorMessageConverter errorMessageConverter,
                    Gson gson) {
        // Dagger's checkNotNullFromProvides throws NullPointerException if the module method
        // returns null, so a missing data source is reported at this binding instead of at its
        // first use.
        return Preconditions.checkNotNullFromProvides(
                instance.provideMedicationAdministrationNetworkDataSource(
                        communicationProvider,
                        medicationUrl,
                        transformer,
                        errorMessageConverter,
                        gson));
    }
}
