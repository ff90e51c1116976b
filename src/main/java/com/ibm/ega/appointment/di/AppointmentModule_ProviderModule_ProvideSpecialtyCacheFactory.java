/*
 * Supplies the cache of Specialty values keyed by String, with the module as its only input. get
 * forwards straight to the static provideSpecialtyCache, so each call asks the module for a cache
 * again unless a wrapper memoises it.
 */
package com.ibm.ega.appointment.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.appointment.models.item.Specialty;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppointmentModule_ProviderModule_ProvideSpecialtyCacheFactory implements Factory<Cache<? super String, Specialty>> {
  private final AppointmentModule.ProviderModule module;

  public AppointmentModule_ProviderModule_ProvideSpecialtyCacheFactory(
      AppointmentModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, Specialty> get() {
    return provideSpecialtyCache(module);
  }

  public static AppointmentModule_ProviderModule_ProvideSpecialtyCacheFactory create(
      AppointmentModule.ProviderModule module) {
    return new AppointmentModule_ProviderModule_ProvideSpecialtyCacheFactory(module);
  }

  public static Cache<? super String, Specialty> provideSpecialtyCache(
      AppointmentModule.ProviderModule module) {
    // A null cache from the module raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideSpecialtyCache());
  }
}
