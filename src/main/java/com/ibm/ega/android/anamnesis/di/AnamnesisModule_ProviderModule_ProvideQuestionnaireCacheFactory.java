/*
 * Supplies the Cache that holds Questionnaire values under keys of String or a supertype, by
 * calling provideQuestionnaireCache on the stored ProviderModule. It takes no other dependencies,
 * so get() needs only the module instance.
 */
package com.ibm.ega.android.anamnesis.di;

import com.ibm.ega.android.anamnesis.di.AnamnesisModule.ProviderModule;
import com.ibm.ega.android.anamnesis.models.item.Questionnaire;
import com.ibm.ega.android.common.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnamnesisModule_ProviderModule_ProvideQuestionnaireCacheFactory implements Factory<Cache<? super String, Questionnaire>> {
  private final ProviderModule module;

  public AnamnesisModule_ProviderModule_ProvideQuestionnaireCacheFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, Questionnaire> get() {
    // Asks the module on each call; whether the same cache object comes back is decided by the
    // module method or by outer scoping.
    return provideQuestionnaireCache(module);
  }

  public static AnamnesisModule_ProviderModule_ProvideQuestionnaireCacheFactory create(
      ProviderModule module) {
    return new AnamnesisModule_ProviderModule_ProvideQuestionnaireCacheFactory(module);
  }

  public static Cache<? super String, Questionnaire> provideQuestionnaireCache(
      ProviderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideQuestionnaireCache());
  }
}
