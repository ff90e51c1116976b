/*
 * Wraps the module's provideCareProviderCache method as a Dagger Factory for a String-keyed
 * CareProvider cache. Each get() asks the module again, so whether one cache is shared depends on
 * the caller memoizing this factory, as the data-transfer component does with DoubleCheck.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.datatransfer.models.CareProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataTransferModule_ProviderModule_ProvideCareProviderCacheFactory implements Factory<Cache<? super String, CareProvider>> {
  private final DataTransferModule.ProviderModule module;

  public DataTransferModule_ProviderModule_ProvideCareProviderCacheFactory(
      DataTransferModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, CareProvider> get() {
    return provideCareProviderCache(module);
  }

  public static DataTransferModule_ProviderModule_ProvideCareProviderCacheFactory create(
      DataTransferModule.ProviderModule module) {
    return new DataTransferModule_ProviderModule_ProvideCareProviderCacheFactory(module);
  }

  public static Cache<? super String, CareProvider> provideCareProviderCache(
      DataTransferModule.ProviderModule instance) {
    // A null cache returned by the module fails here with an exception rather than later inside
    // the repository.
    return Preconditions.checkNotNullFromProvides(instance.provideCareProviderCache());
  }
}
