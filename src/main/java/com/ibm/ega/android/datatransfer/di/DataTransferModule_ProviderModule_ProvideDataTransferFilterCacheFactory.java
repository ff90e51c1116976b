/*
 * Supplies a Cache from DataTransferModule.ProviderModule.provideDataTransferFilterCache that maps
 * String keys, or keys of a supertype, to whole lists of DataTransferState rather than single
 * states. It needs only the module, so get() forwards to the static provide method, which rejects
 * a null cache with a NullPointerException.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.datatransfer.models.DataTransferState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class DataTransferModule_ProviderModule_ProvideDataTransferFilterCacheFactory implements Factory<Cache<? super String, List<DataTransferState>>> {
  private final DataTransferModule.ProviderModule module;

  public DataTransferModule_ProviderModule_ProvideDataTransferFilterCacheFactory(
      DataTransferModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, List<DataTransferState>> get() {
    return provideDataTransferFilterCache(module);
  }

  public static DataTransferModule_ProviderModule_ProvideDataTransferFilterCacheFactory create(
      DataTransferModule.ProviderModule module) {
    return new DataTransferModule_ProviderModule_ProvideDataTransferFilterCacheFactory(module);
  }

  /**
   * This method can be called on a module instance directly when no factory is needed.
   */
  public static Cache<? super String, List<DataTransferState>> provideDataTransferFilterCache(
      DataTransferModule.ProviderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataTransferFilterCache());
  }
}
