/*
 * Hands Dagger new PeriodUnitConverter objects. No dependencies are needed, so get forwards
 * straight to newInstance.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

public final class PeriodUnitConverter_Factory implements Factory<PeriodUnitConverter> {
  @Override
  public PeriodUnitConverter get() {
    return newInstance();
  }

  public static PeriodUnitConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PeriodUnitConverter newInstance() {
    return new PeriodUnitConverter();
  }

  /**
   * create returns this single factory, built lazily on first access to the holder class.
   */
  private static final class InstanceHolder {
    private static final PeriodUnitConverter_Factory INSTANCE = new PeriodUnitConverter_Factory();
  }
}
