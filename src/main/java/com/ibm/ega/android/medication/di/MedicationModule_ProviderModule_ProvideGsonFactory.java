/*
 * Supplies the Gson instance by handing a resolved CommunicationProvider to
 * MedicationModule.ProviderModule.provideGson. A null result is rejected. The returned Gson is the
 * one the network data source factories in this package take through their Gson Provider.
 */
package com.ibm.ega.android.medication.di;

import com.google.gson.Gson;
import com.ibm.ega.android.communication.CommunicationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideGsonFactory implements Factory<Gson> {
    private final MedicationModule.ProviderModule module;

    /**
     * Resolved on every get(). Whether the same Gson comes back each time depends on the module
     * and on this Provider.
     */
    private final Provider<CommunicationProvider> communicationProvider;

    public MedicationModule_ProviderModule_ProvideGsonFactory(
            MedicationModule.ProviderModule module,
            Provider<CommunicationProvider> communicationProvider) {
        this.module = module;
        this.communicationProvider = communicationProvider;
    }

    @Override
    public Gson get() {
        return provideGson(module, communicationProvider.get());
    }

    public static MedicationModule_ProviderModule_ProvideGsonFactory create(
            MedicationModule.ProviderModule module,
            Provider<CommunicationProvider> communicationProvider) {
        return new MedicationModule_ProviderModule_ProvideGsonFactory(module, communicationProvider);
    }

    /**
     * Static entry for callers with a CommunicationProvider at hand. Dagger's null check throws
     * NullPointerException if the module yields no Gson.
     */
    public static Gson provideGson(
            MedicationModule.ProviderModule instance, CommunicationProvider communicationProvider) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideGson(communicationProvider));
    }
}
