/*
 * Supplies CompositionWrapperModelTransformer objects, which take no dependencies, through a
 * single shared factory. create always returns that factory, while get and newInstance construct a
 * new transformer on each call.
 */
package com.ibm.ega.android.medication.data.repositories.compositionwrapper;

import dagger.internal.Factory;

public final class CompositionWrapperModelTransformer_Factory implements Factory<CompositionWrapperModelTransformer> {
  @Override
  public CompositionWrapperModelTransformer get() {
    return newInstance();
  }

  public static CompositionWrapperModelTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompositionWrapperModelTransformer newInstance() {
    return new CompositionWrapperModelTransformer();
  }

  /**
   * The holder pattern creates the shared factory lazily on first access to create, with thread
   * safety guaranteed by class initialization.
   */
  private static final class InstanceHolder {
    private static final CompositionWrapperModelTransformer_Factory INSTANCE = new CompositionWrapperModelTransformer_Factory();
  }
}
