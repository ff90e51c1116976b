/*
 * Builds an AmbulantDiagnosesRepository from a String-keyed cache of per-quarter ambulant
 * diagnoses and a network data source. The constructor only stores the two providers; get() takes
 * one value from each and passes both to newInstance. create wraps the providers in a new factory,
 * and newInstance builds the repository directly when both dependencies are already at hand.
 */
package com.ibm.ega.android.claim.data.repositories.analytics;

import com.ibm.ega.android.claim.models.items.AmbulantDiagnosesPerQuarter;
import com.ibm.ega.android.common.Cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AmbulantDiagnosesRepository_Factory implements Factory<AmbulantDiagnosesRepository> {
  private final Provider<Cache<? super String, AmbulantDiagnosesPerQuarter>> cacheProvider;

  private final Provider<AmbulantDiagnosesNetworkDataSource> networkProvider;

  public AmbulantDiagnosesRepository_Factory(
      Provider<Cache<? super String, AmbulantDiagnosesPerQuarter>> cacheProvider,
      Provider<AmbulantDiagnosesNetworkDataSource> networkProvider) {
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public AmbulantDiagnosesRepository get() {
    // Both providers are asked again on every call, so each call builds a new repository. Whether
    // repositories share one cache or network object depends only on what those providers return.
    return newInstance(cacheProvider.get(), networkProvider.get());
  }

  public static AmbulantDiagnosesRepository_Factory create(
      Provider<Cache<? super String, AmbulantDiagnosesPerQuarter>> cacheProvider,
      Provider<AmbulantDiagnosesNetworkDataSource> networkProvider) {
    return new AmbulantDiagnosesRepository_Factory(cacheProvider, networkProvider);
  }

  public static AmbulantDiagnosesRepository newInstance(
      Cache<? super String, AmbulantDiagnosesPerQuarter> cache,
      AmbulantDiagnosesNetworkDataSource network) {
    return new AmbulantDiagnosesRepository(cache, network);
  }
}
