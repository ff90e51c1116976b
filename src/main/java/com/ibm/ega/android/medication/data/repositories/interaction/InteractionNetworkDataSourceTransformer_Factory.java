/*
 * Supplies InteractionNetworkDataSourceTransformer objects, which take no dependencies. Every call
 * to create returns one shared factory, while get and newInstance each construct a new
 * transformer.
 */
package com.ibm.ega.android.medication.data.repositories.interaction;

import dagger.internal.Factory;

public final class InteractionNetworkDataSourceTransformer_Factory implements Factory<InteractionNetworkDataSourceTransformer> {
  @Override
  public InteractionNetworkDataSourceTransformer get() {
    return newInstance();
  }

  public static InteractionNetworkDataSourceTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InteractionNetworkDataSourceTransformer newInstance() {
    return new InteractionNetworkDataSourceTransformer();
  }

  /**
   * Class initialization of this holder creates the single factory on first use and is
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final InteractionNetworkDataSourceTransformer_Factory INSTANCE = new InteractionNetworkDataSourceTransformer_Factory();
  }
}
