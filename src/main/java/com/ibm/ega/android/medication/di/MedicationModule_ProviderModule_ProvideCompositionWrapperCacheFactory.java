/*
 * Supplies the cache of CompositionWrapper values by asking MedicationModule.ProviderModule for it
 * on each get(). The module is its only input. A null cache is rejected.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * With the `? super String` key type the cache must accept String keys. A cache keyed by Object
 * also fits.
 */
public final class MedicationModule_ProviderModule_ProvideCompositionWrapperCacheFactory
        implements Factory<Cache<? super String, CompositionWrapper>> {
    private final MedicationModule.ProviderModule module;

    public MedicationModule_ProviderModule_ProvideCompositionWrapperCacheFactory(
            MedicationModule.ProviderModule module) {
        this.module = module;
    }

    @Override
    public Cache<? super String, CompositionWrapper> get() {
        return provideCompositionWrapperCache(module);
    }

    public static MedicationModule_ProviderModule_ProvideCompositionWrapperCacheFactory create(
            MedicationModule.ProviderModule module) {
        return new MedicationModule_ProviderModule_ProvideCompositionWrapperCacheFactory(module);
    }

    public static Cache<? super String, CompositionWrapper> provideCompositionWrapperCache(
            MedicationModule.ProviderModule instance) {
        // NullPointerException is thrown here if the module returns no cache. Whether repeated
        // calls share one cache is decided by the module.
        return Preconditions.checkNotNullFromProvides(instance.provideCompositionWrapperCache());
    }
}
