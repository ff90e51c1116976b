/*
 * Supplies the cache of QuestionnaireResponseResource values, keyed by a supertype of String, from
 * a ProviderModule method. It needs no other dependency, so get() only delegates to the static
 * method with the stored module.
 */
package com.ibm.ega.android.anamnesis.di;

import com.ibm.ega.android.anamnesis.di.AnamnesisModule.ProviderModule;
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireResponseResource;
import com.ibm.ega.android.common.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnamnesisModule_ProviderModule_ProvideQuestionnaireResponseResourceCacheFactory
    implements Factory<Cache<? super String, QuestionnaireResponseResource>> {
  private final ProviderModule module;

  public AnamnesisModule_ProviderModule_ProvideQuestionnaireResponseResourceCacheFactory(
      ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, QuestionnaireResponseResource> get() {
    // No Provider is resolved here; whether the same cache comes back each time depends on how the
    // component wraps this factory.
    return provideQuestionnaireResponseResourceCache(module);
  }

  public static AnamnesisModule_ProviderModule_ProvideQuestionnaireResponseResourceCacheFactory
      create(ProviderModule module) {
    return new AnamnesisModule_ProviderModule_ProvideQuestionnaireResponseResourceCacheFactory(
        module);
  }

  public static Cache<? super String, QuestionnaireResponseResource>
      provideQuestionnaireResponseResourceCache(ProviderModule instance) {
    // A null cache from the module fails here with NullPointerException instead of reaching the
    // repository.
    return Preconditions.checkNotNullFromProvides(
        instance.provideQuestionnaireResponseResourceCache());
  }
}
