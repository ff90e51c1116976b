/*
 * Supplies the EgaTermsInteractor, which the ProviderModule builds on top of a TermsRepository.
 * create wires the module and the repository provider. Each get resolves the repository first and
 * passes it to the static provideTermsInteractor, which throws a NullPointerException if the
 * module returns null.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.profile.EgaTermsInteractor;
import com.ibm.ega.android.profile.data.repositories.terms.TermsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ProviderModule_ProvideTermsInteractorFactory implements Factory<EgaTermsInteractor> {
    private final UserProfileModule.ProviderModule module;

    private final Provider<TermsRepository> termsRepositoryProvider;

    public UserProfileModule_ProviderModule_ProvideTermsInteractorFactory(UserProfileModule.ProviderModule module, Provider<TermsRepository> termsRepositoryProvider) {
        this.module = module;
        this.termsRepositoryProvider = termsRepositoryProvider;
    }

    @Override
    public EgaTermsInteractor get() {
        // Whether each call yields a new repository depends on how the TermsRepository provider is
        // scoped; this factory keeps no value between calls.
        return provideTermsInteractor(module, termsRepositoryProvider.get());
    }

    public static UserProfileModule_ProviderModule_ProvideTermsInteractorFactory create(UserProfileModule.ProviderModule module, Provider<TermsRepository> termsRepositoryProvider) {
        return new UserProfileModule_ProviderModule_ProvideTermsInteractorFactory(module, termsRepositoryProvider);
    }

    public static EgaTermsInteractor provideTermsInteractor(UserProfileModule.ProviderModule instance, TermsRepository termsRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideTermsInteractor(termsRepository));
    }
}
