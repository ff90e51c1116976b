/*
 * Supplies CompositionTrackingModelTransformer objects, which need no dependencies, through one
 * lazily created factory. Every call to create returns that same factory, and every get or
 * newInstance call makes a new transformer.
 */
package com.ibm.ega.android.medication.data.repositories.compositiontracking;

import dagger.internal.Factory;

public final class CompositionTrackingModelTransformer_Factory implements Factory<CompositionTrackingModelTransformer> {
  @Override
  public CompositionTrackingModelTransformer get() {
    return newInstance();
  }

  public static CompositionTrackingModelTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompositionTrackingModelTransformer newInstance() {
    return new CompositionTrackingModelTransformer();
  }

  /**
   * Loading this nested class on first use of create gives lazy, thread-safe creation of the
   * single factory.
   */
  private static final class InstanceHolder {
    private static final CompositionTrackingModelTransformer_Factory INSTANCE = new CompositionTrackingModelTransformer_Factory();
  }
}
