/*
 * Supplies InteractionModelTransformer objects, which need no dependencies, through one shared
 * factory. create always returns it, and get or newInstance build a new transformer each call.
 */
package com.ibm.ega.android.medication.data.repositories.interaction;

import dagger.internal.Factory;

public final class InteractionModelTransformer_Factory implements Factory<InteractionModelTransformer> {
  @Override
  public InteractionModelTransformer get() {
    return newInstance();
  }

  public static InteractionModelTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InteractionModelTransformer newInstance() {
    return new InteractionModelTransformer();
  }

  /**
   * The nested holder builds the shared factory lazily and thread-safely when create is first
   * called.
   */
  private static final class InstanceHolder {
    private static final InteractionModelTransformer_Factory INSTANCE = new InteractionModelTransformer_Factory();
  }
}
