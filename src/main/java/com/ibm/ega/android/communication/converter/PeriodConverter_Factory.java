/*
 * Supplies PeriodConverter objects for Dagger. PeriodConverter takes no dependencies, so get just
 * returns a new one.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

public final class PeriodConverter_Factory implements Factory<PeriodConverter> {
  @Override
  public PeriodConverter get() {
    return newInstance();
  }

  public static PeriodConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PeriodConverter newInstance() {
    return new PeriodConverter();
  }

  /**
   * INSTANCE is created only when create first touches this holder, and class initialization runs
   * that step only once.
   */
  private static final class InstanceHolder {
    private static final PeriodConverter_Factory INSTANCE = new PeriodConverter_Factory();
  }
}
