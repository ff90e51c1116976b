/*
 * Obtains the organization cache by calling provideCache on a held ProviderModule. There are no
 * other dependencies, so each get is exactly one call to that module method plus a null check.
 */
package com.ibm.ega.android.organization.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.models.items.Organization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrganizationModule_ProviderModule_ProvideCacheFactory implements Factory<Cache<? super String, Organization>> {
  private final OrganizationModule.ProviderModule module;

  public OrganizationModule_ProviderModule_ProvideCacheFactory(OrganizationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, Organization> get() {
    // Whether callers share one cache depends on the module method and on any scoping applied
    // where this factory is used, not on this class.
    return provideCache(module);
  }

  public static OrganizationModule_ProviderModule_ProvideCacheFactory create(
      OrganizationModule.ProviderModule module) {
    return new OrganizationModule_ProviderModule_ProvideCacheFactory(module);
  }

  public static Cache<? super String, Organization> provideCache(OrganizationModule.ProviderModule instance) {
    // A null cache from the module raises a NullPointerException here, at injection time, instead
    // of later on first use.
    return Preconditions.checkNotNullFromProvides(instance.provideCache());
  }
}
