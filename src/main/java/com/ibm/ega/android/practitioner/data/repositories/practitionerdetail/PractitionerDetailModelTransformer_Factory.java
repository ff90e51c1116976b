/*
 * Dagger factory for PractitionerDetailModelTransformer, which needs no dependencies.
 */
package com.ibm.ega.android.practitioner.data.repositories.practitionerdetail;

import dagger.internal.Factory;

public final class PractitionerDetailModelTransformer_Factory implements Factory<PractitionerDetailModelTransformer> {
  @Override
  public PractitionerDetailModelTransformer get() {
    return newInstance();
  }

  public static PractitionerDetailModelTransformer_Factory create() {
    // Hands out one shared factory; it keeps no state, while get() still creates a new transformer
    // each time.
    return InstanceHolder.INSTANCE;
  }

  public static PractitionerDetailModelTransformer newInstance() {
    return new PractitionerDetailModelTransformer();
  }

  /**
   * INSTANCE is created on first access of this holder class.
   */
  private static final class InstanceHolder {
    private static final PractitionerDetailModelTransformer_Factory INSTANCE = new PractitionerDetailModelTransformer_Factory();
  }
}
