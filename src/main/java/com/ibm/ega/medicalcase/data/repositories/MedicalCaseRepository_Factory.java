/*
 * Assembles a MedicalCaseRepository from four providers: a network data source, an entry
 * converter, a model transformer and a MedicalCase cache. The factory keeps only providers. get()
 * resolves all four in constructor order and calls newInstance, so each call produces a new
 * repository. Whether the parts are shared depends on the providers given to create().
 */
package com.ibm.ega.medicalcase.data.repositories;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.medicalcase.converter.MedicalCaseEntryConverter;
import com.ibm.ega.medicalcase.models.item.MedicalCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicalCaseRepository_Factory
    implements Factory<MedicalCaseRepository> {
  private final Provider<MedicalCaseNetworkDataSource> networkDataSourceProvider;

  private final Provider<MedicalCaseEntryConverter> medicalCaseEntryConverterProvider;

  private final Provider<MedicalCaseModelTransformer> transformerProvider;

  /**
   * The key type may be String or any supertype of it, so a cache keyed by Object also fits here.
   */
  private final Provider<Cache<? super String, MedicalCase>> cacheProvider;

  public MedicalCaseRepository_Factory(
      Provider<MedicalCaseNetworkDataSource> networkDataSourceProvider,
      Provider<MedicalCaseEntryConverter> medicalCaseEntryConverterProvider,
      Provider<MedicalCaseModelTransformer> transformerProvider,
      Provider<Cache<? super String, MedicalCase>> cacheProvider) {
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.medicalCaseEntryConverterProvider = medicalCaseEntryConverterProvider;
    this.transformerProvider = transformerProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public MedicalCaseRepository get() {
    // Providers are resolved in argument order. If any of them throws, no repository is built and
    // the later providers are not called.
    return newInstance(
        networkDataSourceProvider.get(),
        medicalCaseEntryConverterProvider.get(),
        transformerProvider.get(),
        cacheProvider.get());
  }

  public static MedicalCaseRepository_Factory create(
      Provider<MedicalCaseNetworkDataSource> networkDataSourceProvider,
      Provider<MedicalCaseEntryConverter> medicalCaseEntryConverterProvider,
      Provider<MedicalCaseModelTransformer> transformerProvider,
      Provider<Cache<? super String, MedicalCase>> cacheProvider) {
    return new MedicalCaseRepository_Factory(
        networkDataSourceProvider,
        medicalCaseEntryConverterProvider,
        transformerProvider,
        cacheProvider);
  }

  /**
   * Argument order must match the repository constructor. Callers can pass ready-made parts here
   * and bypass the providers.
   */
  public static MedicalCaseRepository newInstance(
      MedicalCaseNetworkDataSource networkDataSource,
      MedicalCaseEntryConverter medicalCaseEntryConverter,
      MedicalCaseModelTransformer transformer,
      Cache<? super String, MedicalCase> cache) {
    return new MedicalCaseRepository(
        networkDataSource, medicalCaseEntryConverter, transformer, cache);
  }
}
