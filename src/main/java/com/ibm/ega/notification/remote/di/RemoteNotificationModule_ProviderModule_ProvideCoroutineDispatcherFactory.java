/*
 * Supplies the CoroutineDispatcher by calling the module's no-argument provideCoroutineDispatcher.
 * The component uses this factory unwrapped, so each get() calls the module again.
 */
package com.ibm.ega.notification.remote.di;

import com.ibm.ega.notification.remote.di.RemoteNotificationModule.ProviderModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RemoteNotificationModule_ProviderModule_ProvideCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final ProviderModule module;

  public RemoteNotificationModule_ProviderModule_ProvideCoroutineDispatcherFactory(
      ProviderModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // There are no inputs to resolve, so get() goes straight to the module.
    return provideCoroutineDispatcher(module);
  }

  public static RemoteNotificationModule_ProviderModule_ProvideCoroutineDispatcherFactory create(
      ProviderModule module) {
    return new RemoteNotificationModule_ProviderModule_ProvideCoroutineDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideCoroutineDispatcher(ProviderModule instance) {
    // A null return from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineDispatcher());
  }
}
