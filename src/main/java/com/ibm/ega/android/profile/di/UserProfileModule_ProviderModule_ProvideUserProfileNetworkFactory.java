/*
 * Supplies the UserProfileNetworkDataSource, which the ProviderModule assembles from a
 * CommunicationProvider, the profile URL string, a UserProfileConverter, a ConsentConverter and an
 * ExtendedCoreDataConverter. create stores the module with the five dependency providers. Every
 * get resolves them left to right and passes them to the static provideUserProfileNetwork, which
 * forwards them to the module and throws a NullPointerException if the module returns null. The
 * String dependency is told apart only by its position, so the argument order in the constructor,
 * create and the module call must stay aligned.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ConsentConverter;
import com.ibm.ega.android.profile.data.repositories.userprofile.UserProfileNetworkDataSource;
import com.ibm.ega.android.profile.model.converter.ExtendedCoreDataConverter;
import com.ibm.ega.android.profile.model.converter.UserProfileConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ProviderModule_ProvideUserProfileNetworkFactory implements Factory<UserProfileNetworkDataSource> {
    private final UserProfileModule.ProviderModule module;

    private final Provider<CommunicationProvider> communicationProvider;

    /**
     * This provider of the profile URL is a plain Provider<String>, so nothing in its type ties it
     * to the profile URL, and the wiring must pass the right one.
     */
    private final Provider<String> profileUrlProvider;

    /**
     * This provider of the UserProfileConverter is resolved on every get, after the URL and before
     * the consent converter.
     */
    private final Provider<UserProfileConverter> userProfileConverterProvider;

    /**
     * This provider of the ConsentConverter comes from the communication package rather than from
     * the profile converters.
     */
    private final Provider<ConsentConverter> consentConverterProvider;

    /**
     * This type is requested here directly, and also by the factory that builds the
     * UserProfileConverter, so the data source gets an ExtendedCoreDataConverter by two routes.
     */
    private final Provider<ExtendedCoreDataConverter> extendedCoreDataConverterProvider;

    public UserProfileModule_ProviderModule_ProvideUserProfileNetworkFactory(UserProfileModule.ProviderModule module,
                                                                             Provider<CommunicationProvider> communicationProvider,
                                                                             Provider<String> profileUrlProvider, Provider<UserProfileConverter> userProfileConverterProvider,
                                                                             Provider<ConsentConverter> consentConverterProvider,
                                                                             Provider<ExtendedCoreDataConverter> extendedCoreDataConverterProvider) {
        this.module = module;
        this.communicationProvider = communicationProvider;
        this.profileUrlProvider = profileUrlProvider;
        this.userProfileConverterProvider = userProfileConverterProvider;
        this.consentConverterProvider = consentConverterProvider;
        this.extendedCoreDataConverterProvider = extendedCoreDataConverterProvider;
    }

    @Override
    public UserProfileNetworkDataSource get() {
        // All five dependencies are fetched on every call and none is kept, so each get builds a
        // complete data source from whatever the providers return at that moment.
        return provideUserProfileNetwork(module, communicationProvider.get(), profileUrlProvider.get(),
                userProfileConverterProvider.get(),
                consentConverterProvider.get(), extendedCoreDataConverterProvider.get());
    }

    public static UserProfileModule_ProviderModule_ProvideUserProfileNetworkFactory create(UserProfileModule.ProviderModule module,
                                                                                           Provider<CommunicationProvider> communicationProvider,
                                                                                           Provider<String> profileUrlProvider,
                                                                                           Provider<UserProfileConverter> userProfileConverterProvider,
                                                                                           Provider<ConsentConverter> consentConverterProvider,
                                                                                           Provider<ExtendedCoreDataConverter> extendedCoreDataConverterProvider) {
        return new UserProfileModule_ProviderModule_ProvideUserProfileNetworkFactory(module, communicationProvider,
                profileUrlProvider, userProfileConverterProvider, consentConverterProvider, extendedCoreDataConverterProvider);
    }

    public static UserProfileNetworkDataSource provideUserProfileNetwork(UserProfileModule.ProviderModule instance,
                                                                          CommunicationProvider communicationProvider,
                                                                          String profileUrl, UserProfileConverter userProfileConverter, ConsentConverter consentConverter,
                                                                          ExtendedCoreDataConverter extendedCoreDataConverter) {
        // The arguments are forwarded in the order communication provider, profile URL, profile
        // converter, consent converter, extended converter. A null data source from the module
        // ends in a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideUserProfileNetwork(communicationProvider, profileUrl, userProfileConverter,
                consentConverter, extendedCoreDataConverter));
    }
}
