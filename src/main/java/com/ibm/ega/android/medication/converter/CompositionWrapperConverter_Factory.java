/*
 * Dagger factory for the argument-free CompositionWrapperConverter. create always returns one
 * shared factory, and get() builds a new converter on every call.
 */
package com.ibm.ega.android.medication.converter;

import dagger.internal.Factory;

public final class CompositionWrapperConverter_Factory implements Factory<CompositionWrapperConverter> {
  @Override
  public CompositionWrapperConverter get() {
    return newInstance();
  }

  public static CompositionWrapperConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompositionWrapperConverter newInstance() {
    return new CompositionWrapperConverter();
  }

  /**
   * The JVM initializes this holder, and so INSTANCE, once on first access from create.
   */
  private static final class InstanceHolder {
    private static final CompositionWrapperConverter_Factory INSTANCE = new CompositionWrapperConverter_Factory();
  }
}
