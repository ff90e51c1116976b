/*
 * Builds AnamnesisRepository instances for Dagger from a network data source and two caches keyed
 * by String. One cache holds QuestionnaireResponseResource items and the other holds Questionnaire
 * items. The constructor and create() store the providers, which are resolved only when get()
 * runs; get() then forwards the results to newInstance and so to the repository's constructor.
 */
package com.ibm.ega.android.anamnesis.data.repositories.anamnesis;

import com.ibm.ega.android.anamnesis.models.item.Questionnaire;
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireResponseResource;
import com.ibm.ega.android.common.Cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnamnesisRepository_Factory implements Factory<AnamnesisRepository> {
  private final Provider<AnamnesisNetworkDataSource> networkDataSourceProvider;

  /**
   * The key type is ? super String, so a cache keyed by String or by any supertype such as Object
   * satisfies this binding.
   */
  private final Provider<Cache<? super String, QuestionnaireResponseResource>> cacheProvider;

  private final Provider<Cache<? super String, Questionnaire>> questionnaireCacheProvider;

  public AnamnesisRepository_Factory(Provider<AnamnesisNetworkDataSource> networkDataSourceProvider,
      Provider<Cache<? super String, QuestionnaireResponseResource>> cacheProvider,
      Provider<Cache<? super String, Questionnaire>> questionnaireCacheProvider) {
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.cacheProvider = cacheProvider;
    this.questionnaireCacheProvider = questionnaireCacheProvider;
  }

  @Override
  public AnamnesisRepository get() {
    // The response cache is passed before the questionnaire cache, mirroring the constructor's
    // parameters.
    return newInstance(networkDataSourceProvider.get(), cacheProvider.get(), questionnaireCacheProvider.get());
  }

  public static AnamnesisRepository_Factory create(
      Provider<AnamnesisNetworkDataSource> networkDataSourceProvider,
      Provider<Cache<? super String, QuestionnaireResponseResource>> cacheProvider,
      Provider<Cache<? super String, Questionnaire>> questionnaireCacheProvider) {
    return new AnamnesisRepository_Factory(networkDataSourceProvider, cacheProvider, questionnaireCacheProvider);
  }

  public static AnamnesisRepository newInstance(
      AnamnesisNetworkDataSource networkDataSource,
      Cache<? super String, QuestionnaireResponseResource> cache,
      Cache<? super String, Questionnaire> questionnaireCache) {
    return new AnamnesisRepository(networkDataSource, cache, questionnaireCache);
  }
}
