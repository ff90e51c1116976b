/*
 * Supplies the component's Cache<? super String, Practitioner> by passing the module a function
 * from Practitioner to a String identifier. get() resolves that function from its provider each
 * time and hands it, with the module, to the static provideCache method.
 */
package com.ibm.ega.android.practitioner.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.models.items.Practitioner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

public final class PractitionerModule_ProviderModule_ProvideCacheFactory
    implements Factory<Cache<? super String, Practitioner>> {

    private final PractitionerModule.ProviderModule module;

    private final Provider<Function1<? super Practitioner, String>> identifierProvider;

    public PractitionerModule_ProviderModule_ProvideCacheFactory(PractitionerModule.ProviderModule module,
        Provider<Function1<? super Practitioner, String>> identifierProvider) {
        this.module = module;
        this.identifierProvider = identifierProvider;
    }

    /**
     * Each call resolves the identifier anew; the component wraps this factory in DoubleCheck, so
     * one cache is built per component.
     */
    @Override
    public Cache<? super String, Practitioner> get() {
        return provideCache(module, identifierProvider.get());
    }

    public static PractitionerModule_ProviderModule_ProvideCacheFactory create(
        PractitionerModule.ProviderModule module,
        Provider<Function1<? super Practitioner, String>> identifierProvider) {
        return new PractitionerModule_ProviderModule_ProvideCacheFactory(module, identifierProvider);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException if the module returns null.
     */
    public static Cache<? super String, Practitioner> provideCache(PractitionerModule.ProviderModule instance,
        Function1<? super Practitioner, String> identifier) {
        return Preconditions.checkNotNullFromProvides(instance.provideCache(identifier));
    }
}
