/*
 * Supplies MedicationForMedicationPlanModelTransformer objects to Dagger with no dependencies:
 * create always returns one shared factory from InstanceHolder, and get and newInstance each build
 * a new transformer per call.
 */
package com.ibm.ega.android.medication.data.repositories.medicationplan;

import dagger.internal.Factory;

public final class MedicationForMedicationPlanModelTransformer_Factory
    implements Factory<MedicationForMedicationPlanModelTransformer> {
  @Override
  public MedicationForMedicationPlanModelTransformer get() {
    return newInstance();
  }

  public static MedicationForMedicationPlanModelTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MedicationForMedicationPlanModelTransformer newInstance() {
    return new MedicationForMedicationPlanModelTransformer();
  }

  /**
   * The holder class defers creating the shared factory until create first reads INSTANCE, and
   * class initialization makes that creation happen exactly once.
   */
  private static final class InstanceHolder {
    private static final MedicationForMedicationPlanModelTransformer_Factory INSTANCE =
        new MedicationForMedicationPlanModelTransformer_Factory();
  }
}
