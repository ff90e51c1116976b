/*
 * Supplies VaccineCodePlainMapper objects for Dagger. The mapper needs no dependencies, so one
 * shared factory serves all callers, though each get() builds a new mapper.
 */
package com.ibm.ega.immunization.models.vaccine;

import dagger.internal.Factory;

public final class VaccineCodePlainMapper_Factory implements Factory<VaccineCodePlainMapper> {
  @Override
  public VaccineCodePlainMapper get() {
    return newInstance();
  }

  public static VaccineCodePlainMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VaccineCodePlainMapper newInstance() {
    return new VaccineCodePlainMapper();
  }

  /**
   * The JVM initializes this holder once, on first access, so create() returns one shared factory
   * without locking.
   */
  private static final class InstanceHolder {
    private static final VaccineCodePlainMapper_Factory INSTANCE = new VaccineCodePlainMapper_Factory();
  }
}
