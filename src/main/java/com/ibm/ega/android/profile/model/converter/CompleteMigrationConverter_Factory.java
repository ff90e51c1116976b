/*
 * Creates CompleteMigrationConverter objects with no dependencies, and exposes one shared factory
 * through a lazily loaded holder class.
 */
package com.ibm.ega.android.profile.model.converter;

import dagger.internal.Factory;

public final class CompleteMigrationConverter_Factory implements Factory<CompleteMigrationConverter> {
  @Override
  public CompleteMigrationConverter get() {
    return newInstance();
  }

  /**
   * InstanceHolder is initialised once, on first access, so every create() call returns the same
   * factory object.
   */
  public static CompleteMigrationConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompleteMigrationConverter newInstance() {
    return new CompleteMigrationConverter();
  }

  /**
   * The JVM runs a class initializer once, which makes this a lazy singleton without explicit
   * locking.
   */
  private static final class InstanceHolder {
    private static final CompleteMigrationConverter_Factory INSTANCE = new CompleteMigrationConverter_Factory();
  }
}
