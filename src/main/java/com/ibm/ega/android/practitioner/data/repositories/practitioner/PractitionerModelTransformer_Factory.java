/*
 * Dagger factory for PractitionerModelTransformer, which takes no dependencies.
 */
package com.ibm.ega.android.practitioner.data.repositories.practitioner;

import dagger.internal.Factory;

public final class PractitionerModelTransformer_Factory implements Factory<PractitionerModelTransformer> {
  @Override
  public PractitionerModelTransformer get() {
    return newInstance();
  }

  public static PractitionerModelTransformer_Factory create() {
    // Always returns the same holder-held factory instance, since it keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static PractitionerModelTransformer newInstance() {
    return new PractitionerModelTransformer();
  }

  /**
   * The holder class is loaded, and INSTANCE created, only when create() first touches it.
   */
  private static final class InstanceHolder {
    private static final PractitionerModelTransformer_Factory INSTANCE = new PractitionerModelTransformer_Factory();
  }
}
