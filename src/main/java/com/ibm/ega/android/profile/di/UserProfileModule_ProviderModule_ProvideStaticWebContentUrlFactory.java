/*
 * Supplies the static web content URL string from the ProviderModule, which needs no other
 * dependency for it. get calls the static provideStaticWebContentUrl, which asks the module for
 * the URL and throws a NullPointerException if the module returns null.
 */
package com.ibm.ega.android.profile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserProfileModule_ProviderModule_ProvideStaticWebContentUrlFactory implements Factory<String> {
    private final UserProfileModule.ProviderModule module;

    public UserProfileModule_ProviderModule_ProvideStaticWebContentUrlFactory(UserProfileModule.ProviderModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideStaticWebContentUrl(module);
    }

    public static UserProfileModule_ProviderModule_ProvideStaticWebContentUrlFactory create(UserProfileModule.ProviderModule module) {
        return new UserProfileModule_ProviderModule_ProvideStaticWebContentUrlFactory(module);
    }

    public static String provideStaticWebContentUrl(UserProfileModule.ProviderModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideStaticWebContentUrl());
    }
}
