/*
 * Supplies the cache of MedicationAdministration values by asking MedicationModule.ProviderModule
 * for it on every get(). The module is the only input. A null cache is rejected before it reaches
 * the caller.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.medication.models.medication.item.MedicationAdministration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The `? super String` key bound means the cache must accept String keys. A cache with a wider key
 * type such as Object also fits this binding.
 */
public final class MedicationModule_ProviderModule_ProvideMedicationAdministrationCacheFactory
        implements Factory<Cache<? super String, MedicationAdministration>> {
    private final MedicationModule.ProviderModule module;

    public MedicationModule_ProviderModule_ProvideMedicationAdministrationCacheFactory(
            MedicationModule.ProviderModule module) {
        this.module = module;
    }

    @Override
    public Cache<? super String, MedicationAdministration> get() {
        return provideMedicationAdministrationCache(module);
    }

    public static MedicationModule_ProviderModule_ProvideMedicationAdministrationCacheFactory
            create(MedicationModule.ProviderModule module) {
        return new MedicationModule_ProviderModule_ProvideMedicationAdministrationCacheFactory(
                module);
    }

    public static Cache<? super String, MedicationAdministration>
            provideMedicationAdministrationCache(MedicationModule.ProviderModule instance) {
        // Dagger's checkNotNullFromProvides throws NullPointerException on a null return. Whether
        // one cache is shared across calls is left to the module.
        return Preconditions.checkNotNullFromProvides(
                instance.provideMedicationAdministrationCache());
    }
}
