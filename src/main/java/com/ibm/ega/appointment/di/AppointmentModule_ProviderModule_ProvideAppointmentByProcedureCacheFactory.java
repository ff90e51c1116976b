/*
 * Exposes the AppointmentByProcedure cache that AppointmentModule.ProviderModule provides as a
 * Factory. get() delegates to the static provideAppointmentByProcedureCache, which calls the
 * module method and rejects a null result. As a result this binding never hands null to a
 * consumer.
 */
package com.ibm.ega.appointment.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.appointment.di.AppointmentModule.ProviderModule;
import com.ibm.ega.appointment.models.item.AppointmentByProcedure;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppointmentModule_ProviderModule_ProvideAppointmentByProcedureCacheFactory implements Factory<Cache<? super String, AppointmentByProcedure>> {
  private final ProviderModule module;

  public AppointmentModule_ProviderModule_ProvideAppointmentByProcedureCacheFactory(
      ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, AppointmentByProcedure> get() {
    return provideAppointmentByProcedureCache(module);
  }

  public static AppointmentModule_ProviderModule_ProvideAppointmentByProcedureCacheFactory create(
      ProviderModule module) {
    return new AppointmentModule_ProviderModule_ProvideAppointmentByProcedureCacheFactory(module);
  }

  public static Cache<? super String, AppointmentByProcedure> provideAppointmentByProcedureCache(
      ProviderModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // the null never reaches a constructor expecting a cache.
    return Preconditions.checkNotNullFromProvides(instance.provideAppointmentByProcedureCache());
  }
}
