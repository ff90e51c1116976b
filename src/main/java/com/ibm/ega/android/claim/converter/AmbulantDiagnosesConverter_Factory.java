/*
 * Creates AmbulantDiagnosesConverter, which takes no dependencies. create() returns one shared
 * factory held in a lazily initialized nested class, while each get() or newInstance() call still
 * builds a new converter.
 */
package com.ibm.ega.android.claim.converter;

import dagger.internal.Factory;

public final class AmbulantDiagnosesConverter_Factory implements Factory<AmbulantDiagnosesConverter> {
  @Override
  public AmbulantDiagnosesConverter get() {
    return newInstance();
  }

  public static AmbulantDiagnosesConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AmbulantDiagnosesConverter newInstance() {
    return new AmbulantDiagnosesConverter();
  }

  private static final class InstanceHolder {
    private static final AmbulantDiagnosesConverter_Factory INSTANCE = new AmbulantDiagnosesConverter_Factory();
  }
}
