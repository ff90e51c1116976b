/*
 * Creates CompositionIdentifierProvider objects, which need no dependencies. create() hands out
 * one shared factory, and get() builds a new instance on each call.
 */
package com.ibm.ega.android.medication.interactor.composition;

import dagger.internal.Factory;

public final class CompositionIdentifierProvider_Factory implements Factory<CompositionIdentifierProvider> {
  @Override
  public CompositionIdentifierProvider get() {
    return newInstance();
  }

  public static CompositionIdentifierProvider_Factory create() {
    // The holder class is initialised only on first use, and the JVM makes that initialisation
    // thread safe.
    return InstanceHolder.INSTANCE;
  }

  public static CompositionIdentifierProvider newInstance() {
    return new CompositionIdentifierProvider();
  }

  private static final class InstanceHolder {
    private static final CompositionIdentifierProvider_Factory INSTANCE = new CompositionIdentifierProvider_Factory();
  }
}
