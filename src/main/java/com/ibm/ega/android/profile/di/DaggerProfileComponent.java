/*
 * Wires the profile feature's object graph with Dagger: the builder takes the one required
 * configuration, makes fresh module instances and hands everything to the component
 * implementation. Its constructor only links providers together, in dependency order, so no
 * repository, data source or interactor is built until a getter's Lazy is first read. Most
 * providers are wrapped so each object is created once per component and then shared, which is why
 * the communication provider, user profile repository and preferences data source are the same
 * instances across authentication, key recovery, key reset and terms handling. Callers receive the
 * interactors and use cases as Lazy values typed by their public interfaces.
 */
package com.ibm.ega.android.profile.di;

import android.content.Context;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.LocalUser;
import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter;
import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter_Factory;
import com.ibm.ega.android.communication.converter.ConsentConverter;
import com.ibm.ega.android.communication.converter.ConsentLogEntryConverter;
import com.ibm.ega.android.communication.converter.coding.CodingPlainConverter;
import com.ibm.ega.android.communication.converter.coding.CodingPlainConverter_Factory;
import com.ibm.ega.android.communication.session.EgaRefreshTokenUseCase;
import com.ibm.ega.android.communication.session.SessionInteractor;
import com.ibm.ega.android.profile.EgaAuthenticationInteractor;
import com.ibm.ega.android.profile.EgaCancelAccountUseCase;
import com.ibm.ega.android.profile.EgaClearProfileUseCase;
import com.ibm.ega.android.profile.EgaGetOrGenerateKeyUseCase;
import com.ibm.ega.android.profile.EgaKeyRecoveryInteractor;
import com.ibm.ega.android.profile.EgaKeyResetUseCase;
import com.ibm.ega.android.profile.EgaLoadOrStoreTermsUseCase;
import com.ibm.ega.android.profile.EgaTermsConsentInteractor;
import com.ibm.ega.android.profile.EgaTermsInteractor;
import com.ibm.ega.android.profile.EgaUserProfileInteractor;
import com.ibm.ega.android.profile.ProfileProvider;
import com.ibm.ega.android.profile.data.repositories.authentication.AuthenticationRepository;
import com.ibm.ega.android.profile.data.repositories.authentication.AuthenticationRepository_Factory;
import com.ibm.ega.android.profile.data.repositories.authentication.KeycloakNetworkDatasource;
import com.ibm.ega.android.profile.data.repositories.cancellation.CancellationNetworkDataSource;
import com.ibm.ega.android.profile.data.repositories.cancellation.CancellationRepository;
import com.ibm.ega.android.profile.data.repositories.cancellation.CancellationRepository_Factory;
import com.ibm.ega.android.profile.data.repositories.keyreset.KeyResetNetworkDataSource;
import com.ibm.ega.android.profile.data.repositories.keyreset.KeyResetRepository;
import com.ibm.ega.android.profile.data.repositories.keyreset.KeyResetRepository_Factory;
import com.ibm.ega.android.profile.data.repositories.keystore.EncryptionKeysRepository;
import com.ibm.ega.android.profile.data.repositories.keystore.KeystoreDataSource;
import com.ibm.ega.android.profile.data.repositories.preferences.ProfilePreferencesDataSource;
import com.ibm.ega.android.profile.data.repositories.preferences.ProfilePreferencesDataSource_Factory;
import com.ibm.ega.android.profile.data.repositories.terms.TermsNetworkDataSource;
import com.ibm.ega.android.profile.data.repositories.terms.TermsRepository;
import com.ibm.ega.android.profile.data.repositories.userprofile.UserProfileNetworkDataSource;
import com.ibm.ega.android.profile.data.repositories.userprofile.UserProfileRepository;
import com.ibm.ega.android.profile.data.repositories.userprofile.UserProfileRepository_Factory;
import com.ibm.ega.android.profile.interactor.AuthenticationInteractor;
import com.ibm.ega.android.profile.interactor.AuthenticationInteractor_Factory;
import com.ibm.ega.android.profile.interactor.CancelAccountUseCase;
import com.ibm.ega.android.profile.interactor.CancelAccountUseCase_Factory;
import com.ibm.ega.android.profile.interactor.GetOrGenerateKeyUseCase;
import com.ibm.ega.android.profile.interactor.GetOrGenerateKeyUseCase_Factory;
import com.ibm.ega.android.profile.interactor.KeyRecoveryInteractorImpl;
import com.ibm.ega.android.profile.interactor.KeyResetInteractor;
import com.ibm.ega.android.profile.interactor.KeyResetInteractor_Factory;
import com.ibm.ega.android.profile.interactor.TermsConsentInteractor;
import com.ibm.ega.android.profile.interactor.TermsConsentInteractor_Factory;
import com.ibm.ega.android.profile.interactor.UserProfileInteractor;
import com.ibm.ega.android.profile.interactor.UserProfileInteractor_Factory;
import com.ibm.ega.android.profile.model.converter.CoreDataConverter;
import com.ibm.ega.android.profile.model.converter.ExtendedCoreDataConverter;
import com.ibm.ega.android.profile.model.converter.TermConverter;
import com.ibm.ega.android.profile.model.converter.UserProfileConverter;
import com.ibm.ega.android.profile.model.item.userprofile.UserProfile;
import com.ibm.ega.android.profile.usecase.ClearProfileUseCase;
import com.ibm.ega.android.profile.usecase.ClearProfileUseCase_Factory;
import com.ibm.ega.android.profile.usecase.KeyResetUseCase;
import com.ibm.ega.android.profile.usecase.KeyResetUseCase_Factory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.security.KeyStore;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Generated implementation of the component
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerProfileComponent {
  // Not instantiable; the static builder is the only way to get a component.
  private DaggerProfileComponent() {
  }

  // Each call returns a new builder, so each built component has its own modules and its own set
  // of cached objects.
  public static ProfileComponent.ProfileComponentBuilder builder() {
    return new Builder();
  }

  // Holds the configuration until build; nothing else can be set, because every module is made
  // with its no-argument constructor.
  private static final class Builder implements ProfileComponent.ProfileComponentBuilder {
    /**
     * Stays null until the setter runs, and build refuses to proceed in that state.
     */
    private ProfileProvider.Configuration configuration;

    @Override
    public Builder configuration(ProfileProvider.Configuration configuration) {
      // Rejects null immediately with a NullPointerException, so a bad value fails at the call
      // site rather than at build time.
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    @Override
    public ProfileComponent build() {
      // Throws IllegalStateException when configuration was never set, because most of the graph
      // (URLs, context, communication) is derived from it.
      Preconditions.checkBuilderRequirement(configuration, ProfileProvider.Configuration.class);
      // Module instances are created here rather than passed in, so calling build twice gives two
      // independent graphs that share nothing except the configuration object.
      return new ProfileComponentImpl(new CommonModule(), new AuthenticationModule.ProviderModule(), new CancellationModule.ProviderModule(), new KeyRecoveryModule.ProviderModule(), new KeyResetModule.ProviderModule(), new KeystoreModule.ProviderModule(), new UserProfileModule.ProviderModule(), configuration);
    }
  }

  // Holds one provider per graph node; all fields are written once during construction and only
  // read afterwards.
  private static final class ProfileComponentImpl implements ProfileComponent {
    private final ProfileComponentImpl profileComponentImpl = this;

    /**
     * Wraps the builder's configuration; the factories that take it (communication, context,
     * profile and Keycloak URLs, terms data source) read it only when their own object is built.
     */
    private Provider<ProfileProvider.Configuration> configurationProvider;

    /**
     * Shared communication provider: feeds the session interactor, keystore data source, local
     * user, converters and every network data source, so all of them see one instance.
     */
    private Provider<CommunicationProvider> provideCommunicationProvider;

    private Provider<AuthenticationRepository> authenticationRepositoryProvider;

    /**
     * Not cached: each get asks the common module again for a context from the configuration.
     */
    private Provider<Context> provideContextProvider;

    private Provider<KeyStore> provideKeystoreProvider;

    private Provider<KeystoreDataSource> provideKeystoreDataSourceProvider;

    /**
     * Not cached: each get goes back to the user profile module, reading through the shared
     * communication provider.
     */
    private Provider<LocalUser> provideLocalUserProvider;

    private Provider<ProfilePreferencesDataSource> profilePreferencesDataSourceProvider;

    private Provider<EncryptionKeysRepository> provideEncryptedKeysRepositoryProvider;

    private Provider<AuthenticationInteractor> authenticationInteractorProvider;

    /**
     * Profile base URL from the common module; feeds the cancellation, user profile and key reset
     * network data sources. It is distinct from the user profile module's URL provider used for
     * terms.
     */
    private Provider<String> provideProfileUrlProvider;

    private Provider<CancellationNetworkDataSource> provideCancellationNetworkProvider;

    private Provider<CancellationRepository> cancellationRepositoryProvider;

    private Provider<CancelAccountUseCase> cancelAccountUseCaseProvider;

    private Provider<CoreDataConverter> provideCoreDataConverterProvider;

    private Provider<ExtendedCoreDataConverter> provideExtendedCoreDataConverterProvider;

    private Provider<UserProfileConverter> provideUserProfileConverterProvider;

    private Provider<ConsentLogEntryConverter> provideConsentLogEntryConverterProvider;

    private Provider<CodingPlainConverter> codingPlainConverterProvider;

    private Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider;

    private Provider<ConsentConverter> provideConsentHistoryConverterProvider;

    private Provider<UserProfileNetworkDataSource> provideUserProfileNetworkProvider;

    private Provider<Cache<? super String, UserProfile>> provideUserProfileCacheProvider;

    private Provider<UserProfileRepository> userProfileRepositoryProvider;

    private Provider<KeyRecoveryInteractorImpl> provideKeyRecoveryInteractorImplProvider;

    private Provider<KeyResetNetworkDataSource> provideKeyResetNetworkDataSourceProvider;

    private Provider<KeyResetRepository> keyResetRepositoryProvider;

    private Provider<KeyResetInteractor> keyResetInteractorProvider;

    /**
     * Not cached, so each request calls the common module's dispatcher method anew.
     */
    private Provider<CoroutineDispatcher> provideCoroutineDispatcherProvider;

    private Provider<KeyResetUseCase> keyResetUseCaseProvider;

    private Provider<UserProfileInteractor> userProfileInteractorProvider;

    private Provider<GetOrGenerateKeyUseCase> getOrGenerateKeyUseCaseProvider;

    private Provider<ClearProfileUseCase> clearProfileUseCaseProvider;

    private Provider<EgaRefreshTokenUseCase> provideRefreshTokenUseCaseProvider;

    private Provider<SessionInteractor> provideSessionInteractorProvider;

    private Provider<KeycloakNetworkDatasource> provideKeycloakNetworkDataSourceProvider;

    private Provider<String> provideKeycloakUrlProvider;

    /**
     * URL from the user profile module, used only by the terms network data source.
     */
    private Provider<String> provideUserProfileUrlProvider;

    private Provider<String> provideStaticWebContentUrlProvider;

    private Provider<TermsNetworkDataSource> provideTermsNetworkDataSourceProvider;

    private Provider<TermsRepository> provideTermsRepositoryProvider;

    private Provider<TermConverter> provideTermConverterProvider;

    private Provider<EgaTermsInteractor> provideTermsInteractorProvider;

    private Provider<EgaLoadOrStoreTermsUseCase> provideLoadTermsUseCaseProvider;

    private Provider<TermsConsentInteractor> termsConsentInteractorProvider;

    private ProfileComponentImpl(CommonModule commonModuleParam,
        AuthenticationModule.ProviderModule providerModuleParam,
        CancellationModule.ProviderModule providerModuleParam2,
        KeyRecoveryModule.ProviderModule providerModuleParam3,
        KeyResetModule.ProviderModule providerModuleParam4,
        KeystoreModule.ProviderModule providerModuleParam5,
        UserProfileModule.ProviderModule providerModuleParam6,
        ProfileProvider.Configuration configurationParam) {

      // All wiring is delegated to initialize; the constructor itself creates no domain objects.
      initialize(commonModuleParam, providerModuleParam, providerModuleParam2, providerModuleParam3, providerModuleParam4, providerModuleParam5, providerModuleParam6, configurationParam);
    }

    /**
     * Each provider must be assigned before any later factory receives it, because factories keep
     * the provider reference they are given; passing a field that is still null would fail when
     * that object is first built. The order therefore follows dependencies, not field declaration
     * order; for example, the session interactor is set up right after communication because
     * authentication, cancellation, key reset and token refresh all depend on it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CommonModule commonModuleParam,
        final AuthenticationModule.ProviderModule providerModuleParam,
        final CancellationModule.ProviderModule providerModuleParam2,
        final KeyRecoveryModule.ProviderModule providerModuleParam3,
        final KeyResetModule.ProviderModule providerModuleParam4,
        final KeystoreModule.ProviderModule providerModuleParam5,
        final UserProfileModule.ProviderModule providerModuleParam6,
        final ProfileProvider.Configuration configurationParam) {
      // Wraps an existing instance instead of building one, so every consumer gets the exact
      // configuration object passed to the builder.
      this.configurationProvider = InstanceFactory.create(configurationParam);
      // DoubleCheck caches the first result with thread-safe locking, so concurrent first calls
      // still yield one communication provider.
      this.provideCommunicationProvider = DoubleCheck.provider(CommonModule_ProvideCommunicationProviderFactory.create(commonModuleParam, configurationProvider));
      this.provideSessionInteractorProvider = DoubleCheck.provider(CommonModule_ProvideSessionInteractorFactory.create(commonModuleParam, provideCommunicationProvider));
      // The Keycloak URL is resolved once and passed both here and to the Keycloak data source,
      // together with the raw configuration.
      this.provideKeycloakUrlProvider = DoubleCheck.provider(AuthenticationModule_ProviderModule_ProvideKeycloakUrlFactory.create(providerModuleParam, configurationProvider));
      this.provideKeycloakNetworkDataSourceProvider = DoubleCheck.provider(AuthenticationModule_ProviderModule_ProvideKeycloakNetworkDataSourceFactory.create(providerModuleParam, configurationProvider, provideKeycloakUrlProvider));
      // The authentication repository depends only on the Keycloak data source; it is later shared
      // by the authentication interactor and the refresh token use case.
      this.authenticationRepositoryProvider = DoubleCheck.provider(AuthenticationRepository_Factory.create(provideKeycloakNetworkDataSourceProvider));
      // The key store comes from the keystore module alone, with no configuration, and is cached
      // so the keystore data source and everything above it share it.
      this.provideKeystoreProvider = DoubleCheck.provider(KeystoreModule_ProviderModule_ProvideKeystoreFactory.create(providerModuleParam5));
      this.provideKeystoreDataSourceProvider = DoubleCheck.provider(KeystoreModule_ProviderModule_ProvideKeystoreDataSourceFactory.create(providerModuleParam5, provideKeystoreProvider, provideCommunicationProvider));
      this.provideContextProvider = CommonModule_ProvideContextFactory.create(commonModuleParam, configurationProvider);
      this.provideLocalUserProvider = UserProfileModule_ProviderModule_ProvideLocalUserFactory.create(providerModuleParam6, provideCommunicationProvider);
      // Cached even though its context and local user inputs are not, so those inputs are fetched
      // once, when this data source is first built.
      this.profilePreferencesDataSourceProvider = DoubleCheck.provider(ProfilePreferencesDataSource_Factory.create(provideContextProvider, provideLocalUserProvider));
      // The encrypted keys repository combines the keystore data source with the preferences data
      // source; the authentication interactor, key recovery, key generation and profile clearing
      // all reuse this one instance.
      this.provideEncryptedKeysRepositoryProvider = DoubleCheck.provider(KeystoreModule_ProviderModule_ProvideEncryptedKeysRepositoryFactory.create(providerModuleParam5, provideCommunicationProvider, provideKeystoreDataSourceProvider, profilePreferencesDataSourceProvider));
      // Authentication needs session, Keycloak repository and encrypted keys, so reading this Lazy
      // first builds the communication provider, Keycloak URL, key store, context and preferences
      // chains.
      this.authenticationInteractorProvider = DoubleCheck.provider(AuthenticationInteractor_Factory.create(provideSessionInteractorProvider, authenticationRepositoryProvider, provideEncryptedKeysRepositoryProvider));
      this.provideProfileUrlProvider = DoubleCheck.provider(CommonModule_ProvideProfileUrlFactory.create(commonModuleParam, configurationProvider));
      this.provideCancellationNetworkProvider = DoubleCheck.provider(CancellationModule_ProviderModule_ProvideCancellationNetworkFactory.create(providerModuleParam2, provideCommunicationProvider, provideProfileUrlProvider));
      this.cancellationRepositoryProvider = DoubleCheck.provider(CancellationRepository_Factory.create(provideCancellationNetworkProvider));
      this.cancelAccountUseCaseProvider = DoubleCheck.provider(CancelAccountUseCase_Factory.create(cancellationRepositoryProvider, provideSessionInteractorProvider));
      this.provideCoreDataConverterProvider = DoubleCheck.provider(UserProfileModule_ProviderModule_ProvideCoreDataConverterFactory.create(providerModuleParam6, provideCommunicationProvider));
      this.provideExtendedCoreDataConverterProvider = DoubleCheck.provider(UserProfileModule_ProviderModule_ProvideExtendedCoreDataConverterFactory.create(providerModuleParam6, provideCommunicationProvider));
      // The user profile converter is composed from the core and extended core converters; the
      // extended converter is also passed separately to the network data source, and caching keeps
      // both uses on one instance.
      this.provideUserProfileConverterProvider = DoubleCheck.provider(UserProfileModule_ProviderModule_ProvideUserProfileConverterFactory.create(providerModuleParam6, provideCoreDataConverterProvider, provideExtendedCoreDataConverterProvider));
      this.provideConsentLogEntryConverterProvider = DoubleCheck.provider(UserProfileModule_ProviderModule_ProvideConsentLogEntryConverterFactory.create(providerModuleParam6));
      // Chain of plain converters: coding feeds codeable concept, which together with the consent
      // log entry converter feeds the consent history converter.
      this.codingPlainConverterProvider = DoubleCheck.provider(CodingPlainConverter_Factory.create());
      this.codeableConceptPlainConverterProvider = DoubleCheck.provider(CodeableConceptPlainConverter_Factory.create(codingPlainConverterProvider));
      this.provideConsentHistoryConverterProvider = DoubleCheck.provider(UserProfileModule_ProviderModule_ProvideConsentHistoryConverterFactory.create(providerModuleParam6, provideConsentLogEntryConverterProvider, codeableConceptPlainConverterProvider));
      // The user profile network data source receives the profile URL and three converters, so
      // building it builds the whole converter tree above.
      this.provideUserProfileNetworkProvider = DoubleCheck.provider(UserProfileModule_ProviderModule_ProvideUserProfileNetworkFactory.create(providerModuleParam6, provideCommunicationProvider, provideProfileUrlProvider, provideUserProfileConverterProvider, provideConsentHistoryConverterProvider, provideExtendedCoreDataConverterProvider));
      this.provideUserProfileCacheProvider = DoubleCheck.provider(UserProfileModule_ProviderModule_ProvideUserProfileCacheFactory.create(providerModuleParam6));
      // Pairs the network source with a cache of user profiles from the user profile module; key
      // recovery, the user profile interactor and terms consent all read the same repository and
      // therefore the same cache.
      this.userProfileRepositoryProvider = DoubleCheck.provider(UserProfileRepository_Factory.create(provideUserProfileNetworkProvider, provideUserProfileCacheProvider));
      // Key recovery pulls together communication, the user profile repository, encrypted keys,
      // the keystore data source and preferences, making it the widest consumer of shared state in
      // this graph.
      this.provideKeyRecoveryInteractorImplProvider = DoubleCheck.provider(KeyRecoveryModule_ProviderModule_ProvideKeyRecoveryInteractorImplFactory.create(providerModuleParam3, provideCommunicationProvider, userProfileRepositoryProvider, provideEncryptedKeysRepositoryProvider, provideKeystoreDataSourceProvider, profilePreferencesDataSourceProvider));
      this.provideKeyResetNetworkDataSourceProvider = DoubleCheck.provider(KeyResetModule_ProviderModule_ProvideKeyResetNetworkDataSourceFactory.create(providerModuleParam4, provideCommunicationProvider, provideProfileUrlProvider));
      this.keyResetRepositoryProvider = DoubleCheck.provider(KeyResetRepository_Factory.create(provideKeyResetNetworkDataSourceProvider));
      this.keyResetInteractorProvider = DoubleCheck.provider(KeyResetInteractor_Factory.create(keyResetRepositoryProvider));
      // Left unwrapped, unlike its neighbours, so nothing here caches the dispatcher.
      this.provideCoroutineDispatcherProvider = CommonModule_ProvideCoroutineDispatcherFactory.create(commonModuleParam);
      // The raw cast lets the key recovery implementation provider stand in for the provider type
      // the key reset use case expects; this compiles only unchecked, so that implementation has
      // to match the expected type or a ClassCastException surfaces when it is used.
      this.keyResetUseCaseProvider = DoubleCheck.provider(KeyResetUseCase_Factory.create(keyResetInteractorProvider, (Provider) provideKeyRecoveryInteractorImplProvider, provideSessionInteractorProvider, provideCoroutineDispatcherProvider));
      this.userProfileInteractorProvider = DoubleCheck.provider(UserProfileInteractor_Factory.create(userProfileRepositoryProvider));
      this.getOrGenerateKeyUseCaseProvider = DoubleCheck.provider(GetOrGenerateKeyUseCase_Factory.create(provideEncryptedKeysRepositoryProvider));
      // Clearing the profile touches all three local stores (keystore data source, preferences,
      // encrypted keys), and they are the same cached instances the other use cases hold.
      this.clearProfileUseCaseProvider = DoubleCheck.provider(ClearProfileUseCase_Factory.create(provideKeystoreDataSourceProvider, profilePreferencesDataSourceProvider, provideEncryptedKeysRepositoryProvider));
      this.provideRefreshTokenUseCaseProvider = DoubleCheck.provider(AuthenticationModule_ProviderModule_ProvideRefreshTokenUseCaseFactory.create(providerModuleParam, authenticationRepositoryProvider, provideSessionInteractorProvider));
      // Built from configuration by the user profile module, separately from the common module's
      // profile URL above.
      this.provideUserProfileUrlProvider = DoubleCheck.provider(UserProfileModule_ProviderModule_ProvideProfileUrlFactory.create(providerModuleParam6, configurationProvider));
      this.provideStaticWebContentUrlProvider = DoubleCheck.provider(UserProfileModule_ProviderModule_ProvideStaticWebContentUrlFactory.create(providerModuleParam6));
      this.provideTermConverterProvider = DoubleCheck.provider(UserProfileModule_ProviderModule_ProvideTermConverterFactory.create(providerModuleParam6));
      // The terms data source takes the configuration directly as well as two URLs and the term
      // converter, so each of those must already be assigned here.
      this.provideTermsNetworkDataSourceProvider = DoubleCheck.provider(UserProfileModule_ProviderModule_ProvideTermsNetworkDataSourceFactory.create(providerModuleParam6, provideCommunicationProvider, provideUserProfileUrlProvider, provideStaticWebContentUrlProvider, configurationProvider, provideTermConverterProvider));
      this.provideTermsRepositoryProvider = DoubleCheck.provider(UserProfileModule_ProviderModule_ProvideTermsRepositoryFactory.create(providerModuleParam6, provideTermsNetworkDataSourceProvider, profilePreferencesDataSourceProvider));
      this.provideTermsInteractorProvider = DoubleCheck.provider(UserProfileModule_ProviderModule_ProvideTermsInteractorFactory.create(providerModuleParam6, provideTermsRepositoryProvider));
      this.provideLoadTermsUseCaseProvider = DoubleCheck.provider(UserProfileModule_ProviderModule_ProvideLoadTermsUseCaseFactory.create(providerModuleParam6, provideTermsInteractorProvider));
      // Terms consent reads through the shared user profile repository rather than the terms
      // repository.
      this.termsConsentInteractorProvider = DoubleCheck.provider(TermsConsentInteractor_Factory.create(userProfileRepositoryProvider));
    }

    @Override
    public Lazy<EgaAuthenticationInteractor> getAuthenticationInteractor() {
      // The raw cast presents the concrete interactor provider as the public interface type.
      // Reading the Lazy goes through the cached provider, so every caller, and every other object
      // in the graph, gets the same interactor.
      return DoubleCheck.lazy((Provider) authenticationInteractorProvider);
    }

    @Override
    public Lazy<EgaCancelAccountUseCase> getCancelAccountUseCase() {
      return DoubleCheck.lazy((Provider) cancelAccountUseCaseProvider);
    }

    @Override
    public Lazy<EgaKeyRecoveryInteractor> getKeyRecoveryInteractor() {
      return DoubleCheck.lazy((Provider) provideKeyRecoveryInteractorImplProvider);
    }

    @Override
    public Lazy<EgaKeyResetUseCase> getKeyResetUseCase() {
      return DoubleCheck.lazy((Provider) keyResetUseCaseProvider);
    }

    @Override
    public Lazy<EgaUserProfileInteractor> getUserProfileInteractor() {
      return DoubleCheck.lazy((Provider) userProfileInteractorProvider);
    }

    @Override
    public Lazy<EgaGetOrGenerateKeyUseCase> getGetOrGenerateKeyUseCase() {
      return DoubleCheck.lazy((Provider) getOrGenerateKeyUseCaseProvider);
    }

    @Override
    public Lazy<EgaClearProfileUseCase> getClearProfileUseCase() {
      return DoubleCheck.lazy((Provider) clearProfileUseCaseProvider);
    }

    @Override
    public Lazy<EgaRefreshTokenUseCase> getRefreshTokenUseCase() {
      // No cast needed here and in the next three getters, because those providers already produce
      // the declared interface types.
      return DoubleCheck.lazy(provideRefreshTokenUseCaseProvider);
    }

    @Override
    public Lazy<SessionInteractor> getSessionInteractor() {
      return DoubleCheck.lazy(provideSessionInteractorProvider);
    }

    @Override
    public Lazy<EgaTermsInteractor> getTermsInteractor() {
      return DoubleCheck.lazy(provideTermsInteractorProvider);
    }

    @Override
    public Lazy<EgaLoadOrStoreTermsUseCase> getLoadTermsUseCase() {
      return DoubleCheck.lazy(provideLoadTermsUseCaseProvider);
    }

    @Override
    public Lazy<EgaTermsConsentInteractor> getTermsConsentInteractor() {
      // Same cast pattern as the other concrete-typed getters; the consent interactor it yields
      // shares the user profile repository with the user profile interactor.
      return DoubleCheck.lazy((Provider) termsConsentInteractorProvider);
    }
  }
}
