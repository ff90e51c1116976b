/*
 * Supplies MedicationAdministrationIdentifierProvider objects, which need no dependencies. The
 * factory itself is one shared object kept in a holder class, while get builds a fresh identifier
 * provider on every call.
 */
package com.ibm.ega.android.medication.interactor.medicationadministration;

import dagger.internal.Factory;

public final class MedicationAdministrationIdentifierProvider_Factory implements Factory<MedicationAdministrationIdentifierProvider> {
  @Override
  public MedicationAdministrationIdentifierProvider get() {
    return newInstance();
  }

  public static MedicationAdministrationIdentifierProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MedicationAdministrationIdentifierProvider newInstance() {
    return new MedicationAdministrationIdentifierProvider();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes the holder class once, on its first use in create, so the single factory
     * instance is created lazily without explicit locking.
     */
    private static final MedicationAdministrationIdentifierProvider_Factory INSTANCE = new MedicationAdministrationIdentifierProvider_Factory();
  }
}
