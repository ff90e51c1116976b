/*
 * Supplies a Cache of DataTransferState values, keyed by String or a supertype of it, from
 * DataTransferModule.ProviderModule.provideDataTransferCache. It needs only the module, so get()
 * forwards to the static provide method. That method throws a NullPointerException if the module
 * returns null.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.datatransfer.models.DataTransferState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataTransferModule_ProviderModule_ProvideDataTransferCacheFactory implements Factory<Cache<? super String, DataTransferState>> {
  private final DataTransferModule.ProviderModule module;

  public DataTransferModule_ProviderModule_ProvideDataTransferCacheFactory(
      DataTransferModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, DataTransferState> get() {
    return provideDataTransferCache(module);
  }

  public static DataTransferModule_ProviderModule_ProvideDataTransferCacheFactory create(
      DataTransferModule.ProviderModule module) {
    return new DataTransferModule_ProviderModule_ProvideDataTransferCacheFactory(module);
  }

  /**
   * This method is static, so the cache can be requested from a module instance without building a
   * factory.
   */
  public static Cache<? super String, DataTransferState> provideDataTransferCache(
      DataTransferModule.ProviderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataTransferCache());
  }
}
