/*
 * Supplies a Cache from DataTransferModule.ProviderModule.provideDataPoolSubscriptionCache that
 * maps DataPool keys, or keys of a supertype, to DataPoolSubscription values. The factory has no
 * dependency besides the module, so get() just forwards to the static provide method.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.models.items.DataPool;
import com.ibm.ega.android.datatransfer.models.DataPoolSubscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataTransferModule_ProviderModule_ProvideDataPoolSubscriptionCacheFactory implements Factory<Cache<? super DataPool, DataPoolSubscription>> {
  private final DataTransferModule.ProviderModule module;

  public DataTransferModule_ProviderModule_ProvideDataPoolSubscriptionCacheFactory(
      DataTransferModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super DataPool, DataPoolSubscription> get() {
    return provideDataPoolSubscriptionCache(module);
  }

  public static DataTransferModule_ProviderModule_ProvideDataPoolSubscriptionCacheFactory create(
      DataTransferModule.ProviderModule module) {
    return new DataTransferModule_ProviderModule_ProvideDataPoolSubscriptionCacheFactory(module);
  }

  public static Cache<? super DataPool, DataPoolSubscription> provideDataPoolSubscriptionCache(
      DataTransferModule.ProviderModule instance) {
    // The module method takes no arguments. Whether repeated calls share one cache depends on that
    // method and on scoping, not on this class.
    return Preconditions.checkNotNullFromProvides(instance.provideDataPoolSubscriptionCache());
  }
}
