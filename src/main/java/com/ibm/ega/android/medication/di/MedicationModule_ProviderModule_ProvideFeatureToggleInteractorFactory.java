/*
 * Supplies an EgaFeatureToggleInteractor by passing a resolved CommunicationProvider to
 * MedicationModule.ProviderModule.provideFeatureToggleInteractor. Each get() resolves the
 * CommunicationProvider, calls the module and rejects a null interactor. No instance is kept here.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideFeatureToggleInteractorFactory
        implements Factory<EgaFeatureToggleInteractor> {
    private final MedicationModule.ProviderModule module;

    /**
     * The only dependency. The interactor is built from whatever CommunicationProvider this
     * Provider yields when get() runs.
     */
    private final Provider<CommunicationProvider> communicationProvider;

    public MedicationModule_ProviderModule_ProvideFeatureToggleInteractorFactory(
            MedicationModule.ProviderModule module,
            Provider<CommunicationProvider> communicationProvider) {
        this.module = module;
        this.communicationProvider = communicationProvider;
    }

    /**
     * A failure in the Provider propagates unchanged, and the module method is then not called.
     */
    @Override
    public EgaFeatureToggleInteractor get() {
        return provideFeatureToggleInteractor(module, communicationProvider.get());
    }

    public static MedicationModule_ProviderModule_ProvideFeatureToggleInteractorFactory create(
            MedicationModule.ProviderModule module,
            Provider<CommunicationProvider> communicationProvider) {
        return new MedicationModule_ProviderModule_ProvideFeatureToggleInteractorFactory(
                module, communicationProvider);
    }

    public static EgaFeatureToggleInteractor provideFeatureToggleInteractor(
            MedicationModule.ProviderModule instance,
            CommunicationProvider communicationProvider) {
        // NullPointerException is thrown if the module returns null for the interactor, so callers
        // never receive a null toggle interactor from this factory.
        return Preconditions.checkNotNullFromProvides(
                instance.provideFeatureToggleInteractor(communicationProvider));
    }
}
