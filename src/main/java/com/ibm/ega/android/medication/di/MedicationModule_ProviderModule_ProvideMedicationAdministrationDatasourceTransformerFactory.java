/*
 * Builds the MedicationAdministrationNetworkDatasourceTransformer from a CommunicationProvider and
 * a MedicationAdministrationConverter via MedicationModule.ProviderModule. Each get() resolves
 * both Providers in that order and passes them to the static provide method. That method calls the
 * module and rejects a null transformer. Unlike the composition wrapper transformer factory, this
 * one also needs the communication layer. The transformer feeds the
 * MedicationAdministrationNetworkDataSource factory.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.medication.converter.MedicationAdministrationConverter;
import com.ibm.ega.android.medication.data.repositories.medicationadministration.MedicationAdministrationNetworkDatasourceTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideMedicationAdministrationDatasourceTransformerFactory
        implements
                Factory<
                        MedicationAdministrationNetworkDatasourceTransformer> {
    private final MedicationModule.ProviderModule module;

    private final Provider<CommunicationProvider> communicationProvider;

    /**
     * Resolved only when get() runs, so the converter is not built until a transformer is
     * requested.
     */
    private final Provider<MedicationAdministrationConverter>
            medicationAdministrationConverterProvider;

    public MedicationModule_ProviderModule_ProvideMedicationAdministrationDatasourceTransformerFactory(
            MedicationModule.ProviderModule module,
            Provider<CommunicationProvider> communicationProvider,
            Provider<MedicationAdministrationConverter> medicationAdministrationConverterProvider) {
        this.module = module;
        this.communicationProvider = communicationProvider;
        this.medicationAdministrationConverterProvider = medicationAdministrationConverterProvider;
    }

    /**
     * The CommunicationProvider is resolved before the converter because Java evaluates arguments
     * left to right. If the first Provider throws, the converter Provider is never asked.
     */
    @Override
    public MedicationAdministrationNetworkDatasourceTransformer get() {
        return provideMedicationAdministrationDatasourceTransformer(
                module,
                communicationProvider.get(),
                medicationAdministrationConverterProvider.get());
    }

    /**
     * Equivalent to the constructor; the parameter order matches it and the fields.
     */
    public static
            MedicationModule_ProviderModule_ProvideMedicationAdministrationDatasourceTransformerFactory
                    create(
                            MedicationModule.ProviderModule module,
                            Provider<CommunicationProvider> communicationProvider,
                            Provider<MedicationAdministrationConverter>
                                    medicationAdministrationConverterProvider) {
        return new MedicationModule_ProviderModule_ProvideMedicationAdministrationDatasourceTransformerFactory(
                module, communicationProvider, medicationAdministrationConverterProvider);
    }

    /**
     * Takes already resolved values, so it can be called without Providers. The two arguments keep
     * the order the module method declares.
     */
    public static MedicationAdministrationNetworkDatasourceTransformer
            provideMedicationAdministrationDatasourceTransformer(
                    MedicationModule.ProviderModule instance,
                    CommunicationProvider communicationProvider,
                    MedicationAdministrationConverter
                            medicationAdministrationConverter) {
        // Throws NullPointerException through Dagger's checkNotNullFromProvides when the module
        // returns null, so no null transformer leaves this factory.
        return Preconditions.checkNotNullFromProvides(
                instance.provideMedicationAdministrationDatasourceTransformer(
                        communicationProvider, medicationAdministrationConverter));
    }
}
