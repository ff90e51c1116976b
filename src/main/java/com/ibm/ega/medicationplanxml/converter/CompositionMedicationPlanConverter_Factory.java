/*
 * Supplies CompositionMedicationPlanConverter objects for Dagger: create() returns one shared
 * factory, yet get() builds a new converter on every call.
 */
package com.ibm.ega.medicationplanxml.converter;

import dagger.internal.Factory;

public final class CompositionMedicationPlanConverter_Factory implements Factory<CompositionMedicationPlanConverter> {
  @Override
  public CompositionMedicationPlanConverter get() {
    return newInstance();
  }

  public static CompositionMedicationPlanConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompositionMedicationPlanConverter newInstance() {
    return new CompositionMedicationPlanConverter();
  }

  /**
   * Lazy holder: the shared factory is built on the first create() call, and JVM class
   * initialisation makes that construction thread-safe.
   */
  private static final class InstanceHolder {
    private static final CompositionMedicationPlanConverter_Factory INSTANCE = new CompositionMedicationPlanConverter_Factory();
  }
}
