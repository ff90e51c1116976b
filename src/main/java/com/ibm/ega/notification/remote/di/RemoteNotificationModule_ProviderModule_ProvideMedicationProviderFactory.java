/*
 * Supplies the MedicationProvider by reading the configuration from its provider and handing it to
 * the module's provideMedicationProvider. get() and the static helper share one path, and the
 * component's DoubleCheck wrapper ensures the module runs once per component.
 */
package com.ibm.ega.notification.remote.di;

import com.ibm.ega.android.medication.MedicationProvider;
import com.ibm.ega.notification.remote.RemoteNotificationProvider;
import com.ibm.ega.notification.remote.di.RemoteNotificationModule.ProviderModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteNotificationModule_ProviderModule_ProvideMedicationProviderFactory implements Factory<MedicationProvider> {
  private final ProviderModule module;

  private final Provider<RemoteNotificationProvider.Configuration> configurationProvider;

  public RemoteNotificationModule_ProviderModule_ProvideMedicationProviderFactory(
      ProviderModule module,
      Provider<RemoteNotificationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public MedicationProvider get() {
    // The configuration is resolved on each get(), not captured at creation.
    return provideMedicationProvider(module, configurationProvider.get());
  }

  public static RemoteNotificationModule_ProviderModule_ProvideMedicationProviderFactory create(
      ProviderModule module,
      Provider<RemoteNotificationProvider.Configuration> configurationProvider) {
    return new RemoteNotificationModule_ProviderModule_ProvideMedicationProviderFactory(module, configurationProvider);
  }

  public static MedicationProvider provideMedicationProvider(ProviderModule instance,
      RemoteNotificationProvider.Configuration configuration) {
    // A null from the module becomes a NullPointerException here instead of a null in the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideMedicationProvider(configuration));
  }
}
