/*
 * Supplies the UserProfileConverter, which the ProviderModule builds from a CoreDataConverter and
 * an ExtendedCoreDataConverter. create stores the module and the two converter providers. Each get
 * resolves the core converter, then the extended one, and passes both to the static
 * provideUserProfileConverter, which throws a NullPointerException rather than return null. The
 * ExtendedCoreDataConverter type is also requested directly by the user profile network factory,
 * alongside the converter made here.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.profile.model.converter.CoreDataConverter;
import com.ibm.ega.android.profile.model.converter.ExtendedCoreDataConverter;
import com.ibm.ega.android.profile.model.converter.UserProfileConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ProviderModule_ProvideUserProfileConverterFactory implements Factory<UserProfileConverter> {
    private final UserProfileModule.ProviderModule module;

    /**
     * This provider of the core data converter is queried on each get and never at construction.
     */
    private final Provider<CoreDataConverter> coreDataConverterProvider;

    /**
     * This provider of the extended core data converter is queried after the core one on each get,
     * following Java's left-to-right argument evaluation.
     */
    private final Provider<ExtendedCoreDataConverter> extendedCoreDataConverterProvider;

    public UserProfileModule_ProviderModule_ProvideUserProfileConverterFactory(UserProfileModule.ProviderModule module,
                                                                               Provider<CoreDataConverter> coreDataConverterProvider,
                                                                               Provider<ExtendedCoreDataConverter> extendedCoreDataConverterProvider) {
        this.module = module;
        this.coreDataConverterProvider = coreDataConverterProvider;
        this.extendedCoreDataConverterProvider = extendedCoreDataConverterProvider;
    }

    @Override
    public UserProfileConverter get() {
        return provideUserProfileConverter(module, coreDataConverterProvider.get(), extendedCoreDataConverterProvider.get());
    }

    public static UserProfileModule_ProviderModule_ProvideUserProfileConverterFactory create(UserProfileModule.ProviderModule module,
                                                                                             Provider<CoreDataConverter> coreDataConverterProvider,
                                                                                             Provider<ExtendedCoreDataConverter> extendedCoreDataConverterProvider) {
        return new UserProfileModule_ProviderModule_ProvideUserProfileConverterFactory(module, coreDataConverterProvider,
                extendedCoreDataConverterProvider);
    }

    public static UserProfileConverter provideUserProfileConverter(UserProfileModule.ProviderModule instance,
                                                                   CoreDataConverter coreDataConverter,
                                                                   ExtendedCoreDataConverter extendedCoreDataConverter) {
        // The module receives the two converters in core-then-extended order. A null result
        // surfaces here as a NullPointerException, instead of at the first conversion.
        return Preconditions.checkNotNullFromProvides(instance.provideUserProfileConverter(coreDataConverter, extendedCoreDataConverter));
    }
}
