/*
 * Supplies the profile URL string, derived by the ProviderModule's provideProfileUrl from a
 * ProfileProvider.Configuration. create wires the module and the configuration provider; each get
 * fetches the current configuration and delegates to the static provideProfileUrl, which throws a
 * NullPointerException rather than return a null URL.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.profile.ProfileProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ProviderModule_ProvideProfileUrlFactory implements Factory<String> {
    private final UserProfileModule.ProviderModule module;

    private final Provider<ProfileProvider.Configuration> configurationProvider;

    public UserProfileModule_ProviderModule_ProvideProfileUrlFactory(UserProfileModule.ProviderModule module, Provider<ProfileProvider.Configuration> configurationProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public String get() {
        // The configuration is read on every call, so the URL follows whatever Configuration the
        // provider yields at that moment.
        return provideProfileUrl(module, configurationProvider.get());
    }

    public static UserProfileModule_ProviderModule_ProvideProfileUrlFactory create(UserProfileModule.ProviderModule module, Provider<ProfileProvider.Configuration> configurationProvider) {
        return new UserProfileModule_ProviderModule_ProvideProfileUrlFactory(module, configurationProvider);
    }

    public static String provideProfileUrl(UserProfileModule.ProviderModule instance, ProfileProvider.Configuration configuration) {
        return Preconditions.checkNotNullFromProvides(instance.provideProfileUrl(configuration));
    }
}
