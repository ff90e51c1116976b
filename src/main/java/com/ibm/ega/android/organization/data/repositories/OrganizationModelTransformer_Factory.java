/*
 * Supplies OrganizationModelTransformer objects with no dependencies, using one shared factory
 * instance from a holder class and building a new transformer on each get call.
 */
package com.ibm.ega.android.organization.data.repositories;

import dagger.internal.Factory;

public final class OrganizationModelTransformer_Factory implements Factory<OrganizationModelTransformer> {
  @Override
  public OrganizationModelTransformer get() {
    return newInstance();
  }

  public static OrganizationModelTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrganizationModelTransformer newInstance() {
    return new OrganizationModelTransformer();
  }

  private static final class InstanceHolder {
    /**
     * Created once, when create first reads InstanceHolder, so create returns the same factory
     * object every time.
     */
    private static final OrganizationModelTransformer_Factory INSTANCE = new OrganizationModelTransformer_Factory();
  }
}
