/*
 * Creates CompositionWrapperIdentifierProvider objects, which need no dependencies. Because the
 * factory holds no state, create() returns one shared factory, while get() builds a new provider
 * object each time.
 */
package com.ibm.ega.android.medication.interactor.composition;

import dagger.internal.Factory;

public final class CompositionWrapperIdentifierProvider_Factory implements Factory<CompositionWrapperIdentifierProvider> {
  @Override
  public CompositionWrapperIdentifierProvider get() {
    return newInstance();
  }

  public static CompositionWrapperIdentifierProvider_Factory create() {
    // The same factory object is returned on every call; the holder class delays creating it until
    // first use.
    return InstanceHolder.INSTANCE;
  }

  public static CompositionWrapperIdentifierProvider newInstance() {
    return new CompositionWrapperIdentifierProvider();
  }

  private static final class InstanceHolder {
    private static final CompositionWrapperIdentifierProvider_Factory INSTANCE = new CompositionWrapperIdentifierProvider_Factory();
  }
}
