/*
 * Supplies a MedicalCaseProvider built from the MedicationProvider.Configuration through
 * MedicationModule.ProviderModule.provideMedicalCaseProvider. Each get() resolves the
 * configuration, calls the module and rejects a null result. That result can in turn feed the
 * medical case interactor factory.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.medication.MedicationProvider;
import com.ibm.ega.medicalcase.MedicalCaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideMedicalCaseProviderFactory
        implements Factory<MedicalCaseProvider> {
    private final MedicationModule.ProviderModule module;

    /**
     * The same configuration type also drives the tracking URL factory, so both derive their
     * values from one configuration source when wired to the same Provider.
     */
    private final Provider<MedicationProvider.Configuration> configurationProvider;

    public MedicationModule_ProviderModule_ProvideMedicalCaseProviderFactory(
            MedicationModule.ProviderModule module,
            Provider<MedicationProvider.Configuration> configurationProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public MedicalCaseProvider get() {
        return provideMedicalCaseProvider(module, configurationProvider.get());
    }

    public static MedicationModule_ProviderModule_ProvideMedicalCaseProviderFactory create(
            MedicationModule.ProviderModule module,
            Provider<MedicationProvider.Configuration> configurationProvider) {
        return new MedicationModule_ProviderModule_ProvideMedicalCaseProviderFactory(
                module, configurationProvider);
    }

    /**
     * Static so the module call and its null check can be used with a configuration already in
     * hand. A null return throws NullPointerException.
     */
    public static MedicalCaseProvider provideMedicalCaseProvider(
            MedicationModule.ProviderModule instance,
            MedicationProvider.Configuration configuration) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideMedicalCaseProvider(configuration));
    }
}
