/*
 * Hands Dagger MedicationPlanCompositionConverter objects; the factory itself is a shared
 * singleton, but each get() constructs a fresh converter.
 */
package com.ibm.ega.medicationplanxml.converter;

import dagger.internal.Factory;

public final class MedicationPlanCompositionConverter_Factory implements Factory<MedicationPlanCompositionConverter> {
  @Override
  public MedicationPlanCompositionConverter get() {
    return newInstance();
  }

  public static MedicationPlanCompositionConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MedicationPlanCompositionConverter newInstance() {
    return new MedicationPlanCompositionConverter();
  }

  /**
   * Holder defers building the shared factory until create() first runs, and the JVM guarantees
   * that happens once.
   */
  private static final class InstanceHolder {
    private static final MedicationPlanCompositionConverter_Factory INSTANCE = new MedicationPlanCompositionConverter_Factory();
  }
}
