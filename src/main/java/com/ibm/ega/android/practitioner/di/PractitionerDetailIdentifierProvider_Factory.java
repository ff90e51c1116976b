/*
 * Supplies PractitionerDetailIdentifierProvider objects: create() returns one lazily built shared
 * factory, and get() returns a new instance on every call.
 */
package com.ibm.ega.android.practitioner.di;

import dagger.internal.Factory;

public final class PractitionerDetailIdentifierProvider_Factory
    implements Factory<PractitionerDetailIdentifierProvider> {

    private static final class InstanceHolder {
        private static final PractitionerDetailIdentifierProvider_Factory INSTANCE =
            new PractitionerDetailIdentifierProvider_Factory();
    }

    public static PractitionerDetailIdentifierProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PractitionerDetailIdentifierProvider newInstance() {
        return new PractitionerDetailIdentifierProvider();
    }

    /**
     * Creates a new object each time; the component wraps this factory in DoubleCheck to keep one
     * per component.
     */
    @Override
    public PractitionerDetailIdentifierProvider get() {
        return newInstance();
    }
}
