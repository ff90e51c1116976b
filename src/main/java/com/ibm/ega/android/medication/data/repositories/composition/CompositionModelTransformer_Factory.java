/*
 * Supplies CompositionModelTransformer objects, which take no dependencies, through one shared
 * factory. create returns that same factory each time, while get and newInstance build a new
 * transformer on every call.
 */
package com.ibm.ega.android.medication.data.repositories.composition;

import dagger.internal.Factory;

public final class CompositionModelTransformer_Factory implements Factory<CompositionModelTransformer> {
  @Override
  public CompositionModelTransformer get() {
    return newInstance();
  }

  public static CompositionModelTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompositionModelTransformer newInstance() {
    return new CompositionModelTransformer();
  }

  /**
   * The holder defers building the shared factory until create first touches it, and JVM class
   * initialization makes that setup thread-safe.
   */
  private static final class InstanceHolder {
    private static final CompositionModelTransformer_Factory INSTANCE = new CompositionModelTransformer_Factory();
  }
}
