/*
 * Supplies a `CoroutineDispatcher` taken straight from the common module. It needs no other
 * dependency, so `get()` simply forwards to the module on each call.
 */
package com.ibm.ega.android.profile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CommonModule_ProvideCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CommonModule module;

  public CommonModule_ProvideCoroutineDispatcherFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideCoroutineDispatcher(module);
  }

  public static CommonModule_ProvideCoroutineDispatcherFactory create(CommonModule module) {
    return new CommonModule_ProvideCoroutineDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideCoroutineDispatcher(CommonModule instance) {
    // A null dispatcher from the module is turned into a `NullPointerException`.
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineDispatcher());
  }
}
