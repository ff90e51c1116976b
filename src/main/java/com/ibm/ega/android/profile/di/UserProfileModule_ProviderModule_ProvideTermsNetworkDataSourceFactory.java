/*
 * Supplies the TermsNetworkDataSource that the ProviderModule builds from a CommunicationProvider,
 * two URL strings, a ProfileProvider.Configuration and a TermConverter. create records the module
 * and the five dependency providers. Each get resolves all five in constructor order and passes
 * them with the module to the static provideTermsNetworkDataSource, which forwards them to the
 * module and rejects a null result. Both URL providers have the type Provider<String>, so only
 * their position tells them apart, and the argument order in the constructor, create and the
 * module call must stay aligned.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.profile.ProfileProvider;
import com.ibm.ega.android.profile.data.repositories.terms.TermsNetworkDataSource;
import com.ibm.ega.android.profile.model.converter.TermConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ProviderModule_ProvideTermsNetworkDataSourceFactory implements Factory<TermsNetworkDataSource> {
    private final UserProfileModule.ProviderModule module;

    private final Provider<CommunicationProvider> communicationProvider;

    /**
     * This static content URL provider is the first of the two Provider<String> arguments;
     * swapping it with the next one would still compile.
     */
    private final Provider<String> staticContentUrlProvider;

    /**
     * This static web content URL provider is the second String argument, and its value reaches
     * the module as staticWebContentUrl.
     */
    private final Provider<String> staticWebContentUrlProvider;

    private final Provider<ProfileProvider.Configuration> configurationProvider;

    private final Provider<TermConverter> termConverterProvider;

    public UserProfileModule_ProviderModule_ProvideTermsNetworkDataSourceFactory(UserProfileModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
                                                                                 Provider<String> staticContentUrlProvider, Provider<String> staticWebContentUrlProvider,
                                                                                 Provider<ProfileProvider.Configuration> configurationProvider,
                                                                                 Provider<TermConverter> termConverterProvider) {
        this.module = module;
        this.communicationProvider = communicationProvider;
        this.staticContentUrlProvider = staticContentUrlProvider;
        this.staticWebContentUrlProvider = staticWebContentUrlProvider;
        this.configurationProvider = configurationProvider;
        this.termConverterProvider = termConverterProvider;
    }

    @Override
    public TermsNetworkDataSource get() {
        // All five providers are queried on every call and none of their values is kept, so any
        // reuse of the URLs, configuration or converter depends entirely on the upstream
        // providers.
        return provideTermsNetworkDataSource(module, communicationProvider.get(), staticContentUrlProvider.get(),
                staticWebContentUrlProvider.get(),
                configurationProvider.get(), termConverterProvider.get());
    }

    public static UserProfileModule_ProviderModule_ProvideTermsNetworkDataSourceFactory create(UserProfileModule.ProviderModule module,
                                                                                               Provider<CommunicationProvider> communicationProvider,
                                                                                               Provider<String> staticContentUrlProvider,
                                                                                               Provider<String> staticWebContentUrlProvider,
                                                                                               Provider<ProfileProvider.Configuration> configurationProvider,
                                                                                               Provider<TermConverter> termConverterProvider) {
        return new UserProfileModule_ProviderModule_ProvideTermsNetworkDataSourceFactory(module, communicationProvider, staticContentUrlProvider,
                staticWebContentUrlProvider, configurationProvider, termConverterProvider);
    }

    public static TermsNetworkDataSource provideTermsNetworkDataSource(UserProfileModule.ProviderModule instance,
                                                                       CommunicationProvider communicationProvider,
                                                                       String staticContentUrl, String staticWebContentUrl, ProfileProvider.Configuration configuration,
                                                                       TermConverter termConverter) {
        // Arguments go through in the order they arrive, with the static content URL before the
        // static web content URL. A null TermsNetworkDataSource from the module ends in a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideTermsNetworkDataSource(communicationProvider, staticContentUrl,
                staticWebContentUrl, configuration, termConverter));
    }
}
