/*
 * Supplies a Cache of UserProfile values keyed by String or a supertype of it, taken from the
 * ProviderModule with no other dependency. get delegates to the static provideUserProfileCache,
 * which throws a NullPointerException if the module yields null.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.profile.model.item.userprofile.UserProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The ? super String key type means the module may return, for example, a Cache<Object,
 * UserProfile>, since Object is a supertype of String.
 */
public final class UserProfileModule_ProviderModule_ProvideUserProfileCacheFactory implements Factory<Cache<? super String, UserProfile>> {
    private final UserProfileModule.ProviderModule module;

    public UserProfileModule_ProviderModule_ProvideUserProfileCacheFactory(UserProfileModule.ProviderModule module) {
        this.module = module;
    }

    @Override
    public Cache<? super String, UserProfile> get() {
        return provideUserProfileCache(module);
    }

    public static UserProfileModule_ProviderModule_ProvideUserProfileCacheFactory create(UserProfileModule.ProviderModule module) {
        return new UserProfileModule_ProviderModule_ProvideUserProfileCacheFactory(module);
    }

    public static Cache<? super String, UserProfile> provideUserProfileCache(UserProfileModule.ProviderModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideUserProfileCache());
    }
}
