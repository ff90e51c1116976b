/*
 * Supplies a function that maps any `Throwable` to an `EgaError`, obtained from the common module.
 * `get()` takes no other dependency and asks the module again on every call.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.common.EgaError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function1;

public final class CommonModule_ProvideErrorTypeConverterFactory implements Factory<Function1<Throwable, EgaError>> {
  private final CommonModule module;

  public CommonModule_ProvideErrorTypeConverterFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public Function1<Throwable, EgaError> get() {
    return provideErrorTypeConverter(module);
  }

  public static CommonModule_ProvideErrorTypeConverterFactory create(CommonModule module) {
    return new CommonModule_ProvideErrorTypeConverterFactory(module);
  }

  public static Function1<Throwable, EgaError> provideErrorTypeConverter(CommonModule instance) {
    // Ensures the converter function itself is non-null, throwing a `NullPointerException`
    // otherwise. What the function returns for a given `Throwable` is decided by the module.
    return Preconditions.checkNotNullFromProvides(instance.provideErrorTypeConverter());
  }
}
