/*
 * Provides PeriodPlainConverter instances for Dagger with no dependencies; each get makes a new
 * converter.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

public final class PeriodPlainConverter_Factory implements Factory<PeriodPlainConverter> {
  @Override
  public PeriodPlainConverter get() {
    return newInstance();
  }

  public static PeriodPlainConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PeriodPlainConverter newInstance() {
    return new PeriodPlainConverter();
  }

  /**
   * The nested holder delays building the shared factory until create is first called, and the JVM
   * initializes it exactly once.
   */
  private static final class InstanceHolder {
    private static final PeriodPlainConverter_Factory INSTANCE = new PeriodPlainConverter_Factory();
  }
}
