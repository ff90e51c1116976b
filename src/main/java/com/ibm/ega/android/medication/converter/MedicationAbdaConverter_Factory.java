/*
 * Dagger factory for MedicationAbdaConverter, which needs no constructor arguments. create returns
 * a single shared factory, and get() makes a new converter each time.
 */
package com.ibm.ega.android.medication.converter;

import dagger.internal.Factory;

public final class MedicationAbdaConverter_Factory implements Factory<MedicationAbdaConverter> {
  @Override
  public MedicationAbdaConverter get() {
    return newInstance();
  }

  public static MedicationAbdaConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MedicationAbdaConverter newInstance() {
    return new MedicationAbdaConverter();
  }

  /**
   * Initialized by the JVM once, when create first touches INSTANCE.
   */
  private static final class InstanceHolder {
    private static final MedicationAbdaConverter_Factory INSTANCE = new MedicationAbdaConverter_Factory();
  }
}
