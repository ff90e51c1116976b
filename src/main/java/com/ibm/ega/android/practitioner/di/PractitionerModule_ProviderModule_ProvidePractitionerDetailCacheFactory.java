/*
 * Supplies a Cache with String keys that holds PractitionerDetail values. The ProviderModule
 * builds it from a Kotlin Function1 that maps a PractitionerDetail to its String identifier. The
 * constructor and create store the module and the Provider of that function. get() resolves the
 * function and passes it through the static helper, which makes the module call and null-checks
 * the result.
 */
package com.ibm.ega.android.practitioner.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.practitioner.models.item.PractitionerDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

public final class PractitionerModule_ProviderModule_ProvidePractitionerDetailCacheFactory implements Factory<Cache<? super String, PractitionerDetail>> {
  private final PractitionerModule.ProviderModule module;

  /**
   * The key function is injected rather than fixed here, so how entries are keyed depends entirely
   * on which Function1 is bound.
   */
  private final Provider<Function1<? super PractitionerDetail, String>> identifierProvider;

  public PractitionerModule_ProviderModule_ProvidePractitionerDetailCacheFactory(PractitionerModule.ProviderModule module, Provider<Function1<? super PractitionerDetail, String>> identifierProvider) {
    this.module = module;
    this.identifierProvider = identifierProvider;
  }

  @Override
  public Cache<? super String, PractitionerDetail> get() {
    // Each call resolves the key function and asks the module for a cache again, and nothing in
    // this class reuses an earlier cache.
    return providePractitionerDetailCache(module, identifierProvider.get());
  }

  public static PractitionerModule_ProviderModule_ProvidePractitionerDetailCacheFactory create(PractitionerModule.ProviderModule module, Provider<Function1<? super PractitionerDetail, String>> identifierProvider) {
    return new PractitionerModule_ProviderModule_ProvidePractitionerDetailCacheFactory(module, identifierProvider );
  }

  public static Cache<? super String, PractitionerDetail> providePractitionerDetailCache(PractitionerModule.ProviderModule instance, Function1<? super PractitionerDetail, String> identifier) {
    // A null cache from the module is rejected with a NullPointerException before anything can
    // store into it.
    return Preconditions.checkNotNullFromProvides(instance.providePractitionerDetailCache(identifier));
  }
}
