/*
 * Wraps ProviderModule.provideAppointmentTypeCache as a Factory for the String-keyed
 * AppointmentType cache. The module reference is the only state kept. get() forwards to the static
 * method, which runs the module method and null-checks its result.
 */
package com.ibm.ega.appointment.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.appointment.di.AppointmentModule.ProviderModule;
import com.ibm.ega.appointment.models.item.AppointmentType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppointmentModule_ProviderModule_ProvideAppointmentTypeCacheFactory implements Factory<Cache<? super String, AppointmentType>> {
  private final ProviderModule module;

  public AppointmentModule_ProviderModule_ProvideAppointmentTypeCacheFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, AppointmentType> get() {
    return provideAppointmentTypeCache(module);
  }

  public static AppointmentModule_ProviderModule_ProvideAppointmentTypeCacheFactory create(
      ProviderModule module) {
    return new AppointmentModule_ProviderModule_ProvideAppointmentTypeCacheFactory(module);
  }

  public static Cache<? super String, AppointmentType> provideAppointmentTypeCache(
      ProviderModule instance) {
    // A null cache from the module triggers NullPointerException here, before the cache can be
    // passed to any repository.
    return Preconditions.checkNotNullFromProvides(instance.provideAppointmentTypeCache());
  }
}
