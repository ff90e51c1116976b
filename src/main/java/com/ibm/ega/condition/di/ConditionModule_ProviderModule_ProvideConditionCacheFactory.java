/*
 * Supplies the Condition cache for Dagger by calling provideConditionCache on the stored
 * ProviderModule. It takes no other inputs, so get() just delegates to the static method of the
 * same name.
 */
package com.ibm.ega.condition.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.models.items.condition.ConditionResource;
import com.ibm.ega.condition.di.ConditionModule.ProviderModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConditionModule_ProviderModule_ProvideConditionCacheFactory implements Factory<Cache<? super String, ConditionResource>> {
  private final ProviderModule module;

  public ConditionModule_ProviderModule_ProvideConditionCacheFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, ConditionResource> get() {
    return provideConditionCache(module);
  }

  public static ConditionModule_ProviderModule_ProvideConditionCacheFactory create(
      ProviderModule module) {
    return new ConditionModule_ProviderModule_ProvideConditionCacheFactory(module);
  }

  public static Cache<? super String, ConditionResource> provideConditionCache(
      ProviderModule module) {
    // A null from the module method becomes a NullPointerException here instead of reaching
    // whoever injects the cache.
    return Preconditions.checkNotNullFromProvides(module.provideConditionCache());
  }
}
