/*
 * Supplies the composition tracking URL string by passing the configuration from its Provider to
 * MedicationModule.ProviderModule.provideCompositionTrackingUrl. A null result is rejected. The
 * factory keeps no value, so the configuration is fetched and the URL is rebuilt by the module on
 * every get().
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.medication.MedicationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideCompositionTrackingUrlFactory
        implements Factory<String> {
    private final MedicationModule.ProviderModule module;

    /**
     * Read once per get(). A change in what this Provider returns shows up in the next URL the
     * factory hands out.
     */
    private final Provider<MedicationProvider.Configuration> configurationProvider;

    public MedicationModule_ProviderModule_ProvideCompositionTrackingUrlFactory(
            MedicationModule.ProviderModule module,
            Provider<MedicationProvider.Configuration> configurationProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
    }

    /**
     * This String is what a Provider<String> for the tracking URL hands to the network data source
     * factory when the two are wired together.
     */
    @Override
    public String get() {
        return provideCompositionTrackingUrl(module, configurationProvider.get());
    }

    public static MedicationModule_ProviderModule_ProvideCompositionTrackingUrlFactory create(
            MedicationModule.ProviderModule module,
            Provider<MedicationProvider.Configuration> configurationProvider) {
        return new MedicationModule_ProviderModule_ProvideCompositionTrackingUrlFactory(
                module, configurationProvider);
    }

    /**
     * Throws NullPointerException if the module yields a null URL. The check does not reject an
     * empty or malformed string.
     */
    public static String provideCompositionTrackingUrl(
            MedicationModule.ProviderModule instance,
            MedicationProvider.Configuration configuration) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideCompositionTrackingUrl(configuration));
    }
}
