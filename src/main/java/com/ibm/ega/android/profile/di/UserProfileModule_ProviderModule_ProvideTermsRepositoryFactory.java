/*
 * Supplies the TermsRepository, which the ProviderModule assembles from a TermsNetworkDataSource
 * and a ProfilePreferencesDataSource. create stores the module and both providers. Each get
 * resolves the network source and then the preferences source, and hands both to the static
 * provideTermsRepository, which throws a NullPointerException if the module returns null.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.profile.data.repositories.preferences.ProfilePreferencesDataSource;
import com.ibm.ega.android.profile.data.repositories.terms.TermsNetworkDataSource;
import com.ibm.ega.android.profile.data.repositories.terms.TermsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ProviderModule_ProvideTermsRepositoryFactory implements Factory<TermsRepository> {
    private final UserProfileModule.ProviderModule module;

    /**
     * This provider of the network data source is resolved anew on every get, so the repository
     * receives whatever instance it yields at that moment.
     */
    private final Provider<TermsNetworkDataSource> provideTermsNetworkProvider;

    private final Provider<ProfilePreferencesDataSource> profilePreferencesDataSourceProvider;

    public UserProfileModule_ProviderModule_ProvideTermsRepositoryFactory(UserProfileModule.ProviderModule module,
                                                                          Provider<TermsNetworkDataSource> provideTermsNetworkProvider,
                                                                          Provider<ProfilePreferencesDataSource> profilePreferencesDataSourceProvider) {
        this.module = module;
        this.provideTermsNetworkProvider = provideTermsNetworkProvider;
        this.profilePreferencesDataSourceProvider = profilePreferencesDataSourceProvider;
    }

    @Override
    public TermsRepository get() {
        // Java evaluates these arguments left to right, so on every call the network data source
        // is resolved before the preferences data source.
        return provideTermsRepository(module, provideTermsNetworkProvider.get(), profilePreferencesDataSourceProvider.get());
    }

    public static UserProfileModule_ProviderModule_ProvideTermsRepositoryFactory create(UserProfileModule.ProviderModule module,
                                                                                        Provider<TermsNetworkDataSource> provideTermsNetworkProvider,
                                                                                        Provider<ProfilePreferencesDataSource> profilePreferencesDataSourceProvider) {
        return new UserProfileModule_ProviderModule_ProvideTermsRepositoryFactory(module, provideTermsNetworkProvider, profilePreferencesDataSourceProvider);
    }

    public static TermsRepository provideTermsRepository(UserProfileModule.ProviderModule instance,
                                                         TermsNetworkDataSource termsNetworkDataSource,
                                                         ProfilePreferencesDataSource profilePreferencesDataSource) {
        // Both data sources are passed unchanged, and the module alone decides how the repository
        // combines them.
        return Preconditions.checkNotNullFromProvides(instance.provideTermsRepository(termsNetworkDataSource, profilePreferencesDataSource));
    }
}
