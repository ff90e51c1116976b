/*
 * Supplies MedicationForMedicationPlanIdentifierProvider objects, which need no dependencies. A
 * single factory instance lives in a lazily loaded holder class, and get constructs a new
 * identifier provider on every call.
 */
package com.ibm.ega.android.medication.interactor.medicationformedicationplan;

import dagger.internal.Factory;

public final class MedicationForMedicationPlanIdentifierProvider_Factory implements Factory<MedicationForMedicationPlanIdentifierProvider> {
  @Override
  public MedicationForMedicationPlanIdentifierProvider get() {
    return newInstance();
  }

  public static MedicationForMedicationPlanIdentifierProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MedicationForMedicationPlanIdentifierProvider newInstance() {
    return new MedicationForMedicationPlanIdentifierProvider();
  }

  private static final class InstanceHolder {
    /**
     * The JVM runs this initializer once, when create first touches InstanceHolder, so every call
     * to create returns this same factory.
     */
    private static final MedicationForMedicationPlanIdentifierProvider_Factory INSTANCE = new MedicationForMedicationPlanIdentifierProvider_Factory();
  }
}
