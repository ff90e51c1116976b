/*
 * Supplies MedicationAdministrationModelTransformer objects to Dagger with no dependencies: create
 * always returns the one shared factory from InstanceHolder, while get and newInstance build a new
 * transformer on every call.
 */
package com.ibm.ega.android.medication.data.repositories.medicationadministration;

import dagger.internal.Factory;

public final class MedicationAdministrationModelTransformer_Factory
    implements Factory<MedicationAdministrationModelTransformer> {
  @Override
  public MedicationAdministrationModelTransformer get() {
    return newInstance();
  }

  public static MedicationAdministrationModelTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MedicationAdministrationModelTransformer newInstance() {
    return new MedicationAdministrationModelTransformer();
  }

  /**
   * Lazy holder: the shared factory is built only when create first reads INSTANCE, and class
   * initialization runs that step once even when first calls overlap.
   */
  private static final class InstanceHolder {
    private static final MedicationAdministrationModelTransformer_Factory INSTANCE =
        new MedicationAdministrationModelTransformer_Factory();
  }
}
