/*
 * Supplies an ImmunizationProvider by resolving a NotificationProvider.Configuration on each get()
 * and handing it to the module's provideImmunizationProvider, which must not return null.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.immunization.ImmunizationProvider;
import com.ibm.ega.notification.NotificationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideImmunizationProviderFactory implements Factory<ImmunizationProvider> {
  private final NotificationModule.ProviderModule module;

  private final Provider<NotificationProvider.Configuration> configurationProvider;

  public NotificationModule_ProviderModule_ProvideImmunizationProviderFactory(
      NotificationModule.ProviderModule module,
      Provider<NotificationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ImmunizationProvider get() {
    // The configuration is fetched fresh for every call, and provideImmunizationProvider is
    // invoked again each time.
    return provideImmunizationProvider(module, configurationProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideImmunizationProviderFactory create(
      NotificationModule.ProviderModule module,
      Provider<NotificationProvider.Configuration> configurationProvider) {
    return new NotificationModule_ProviderModule_ProvideImmunizationProviderFactory(module, configurationProvider);
  }

  public static ImmunizationProvider provideImmunizationProvider(
      NotificationModule.ProviderModule instance, NotificationProvider.Configuration configuration) {
    // A null ImmunizationProvider from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideImmunizationProvider(configuration));
  }
}
