/*
 * Adapts ProviderModule.provideAppointmentCache into a Factory for the String-keyed Appointment
 * cache. The module instance is fixed at construction. Each get() calls the module method again,
 * so whether callers share one cache is decided by that method and not by this class.
 */
package com.ibm.ega.appointment.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.appointment.di.AppointmentModule.ProviderModule;
import com.ibm.ega.appointment.models.item.Appointment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppointmentModule_ProviderModule_ProvideAppointmentCacheFactory implements Factory<Cache<? super String, Appointment>> {
  private final ProviderModule module;

  public AppointmentModule_ProviderModule_ProvideAppointmentCacheFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, Appointment> get() {
    return provideAppointmentCache(module);
  }

  public static AppointmentModule_ProviderModule_ProvideAppointmentCacheFactory create(
      ProviderModule module) {
    return new AppointmentModule_ProviderModule_ProvideAppointmentCacheFactory(module);
  }

  public static Cache<? super String, Appointment> provideAppointmentCache(ProviderModule instance) {
    // A null returned by the module raises NullPointerException here, so every consumer of this
    // binding gets a non-null cache.
    return Preconditions.checkNotNullFromProvides(instance.provideAppointmentCache());
  }
}
