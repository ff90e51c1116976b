/*
 * Supplies a TermConverter from the ProviderModule, with no upstream dependencies. create stores
 * the module, and get delegates to the static provideTermConverter, which calls the module's
 * provideTermConverter and throws a NullPointerException rather than return null.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.profile.model.converter.TermConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserProfileModule_ProviderModule_ProvideTermConverterFactory implements Factory<TermConverter> {
    private final UserProfileModule.ProviderModule module;

    public UserProfileModule_ProviderModule_ProvideTermConverterFactory(UserProfileModule.ProviderModule module) {
        this.module = module;
    }

    @Override
    public TermConverter get() {
        return provideTermConverter(module);
    }

    public static UserProfileModule_ProviderModule_ProvideTermConverterFactory create(UserProfileModule.ProviderModule module) {
        return new UserProfileModule_ProviderModule_ProvideTermConverterFactory(module);
    }

    public static TermConverter provideTermConverter(UserProfileModule.ProviderModule instance) {
        // Because this method is public and static, a caller holding a module can build a
        // TermConverter without first creating this factory.
        return Preconditions.checkNotNullFromProvides(instance.provideTermConverter());
    }
}
